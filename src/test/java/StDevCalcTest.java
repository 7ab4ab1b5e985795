import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.List;
import java.awt.Point;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// one test a job, each driving the real window that StDevCalc.main opens
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class StDevCalcTest {
	
	private Frame frame;
	private JTextField box;
	private List list;
	
	@BeforeEach
	public void start() throws Exception {
		StDevCalc.main(new String[0]);
		// the newest showing frame is the one main just opened
		for(Frame f : Frame.getFrames())
			if(f.isShowing())
				frame = f;
		box = find(JTextField.class, null);
		list = find(List.class, null);
	}
	
	@AfterEach
	public void close() {
		frame.dispose();
	}
	
	// first: with no window manager, Xvfb now and then leaves a later frame of the same JVM at 0,0
	@Test
	@Order(1)
	public void startOpensCentredWindow() throws Exception {
		assertEquals("Standard Deviation Calculator", frame.getTitle());
		Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		Point centred = new Point(center.x - frame.getWidth() / 2, center.y - frame.getHeight() / 2);
		// the X server may report the frame at 0,0 for a moment after it shows
		for(int i = 0; i < 100 && !centred.equals(frame.getLocation()); i++)
			Thread.sleep(20);
		assertEquals(centred, frame.getLocation());
	}
	
	@Test
	public void addTakesNumbersOnly() throws Exception {
		enter("2");
		run(() -> {
			box.setText("4.5");
			button("Add").doClick();
		});
		assertArrayEquals(new String[] {"2", "4.5"}, list.getItems());
		assertEquals("", box.getText());
		
		assertEquals("Please enter a number.", message(() -> button("Add").doClick()));
		run(() -> box.setText("abc"));
		assertEquals("Please enter a number.", message(() -> box.postActionEvent()));
		assertArrayEquals(new String[] {"2", "4.5"}, list.getItems());
	}
	
	@Test
	public void removeTakesSelectedValues() throws Exception {
		enter("1", "2", "3", "4");
		run(() -> {
			// Both selections must stay, so the list takes multiple selections; indexes 1 and 3
			// hold "2" and "4".
			list.select(1);
			list.select(3);
			button("Remove").doClick();
		});
		assertArrayEquals(new String[] {"1", "3"}, list.getItems());
		
		assertEquals("Please select an item to remove.", message(() -> button("Remove").doClick()));
		assertArrayEquals(new String[] {"1", "3"}, list.getItems());
	}
	
	@Test
	public void clearEmptiesList() throws Exception {
		enter("1", "2");
		run(() -> button("Clear").doClick());
		assertEquals(0, list.getItemCount());
	}
	
	@Test
	public void calculateGivesPopulationAndSample() throws Exception {
		enter("2", "4", "4", "4", "5", "5", "7", "9");
		// the result label stands last beside the Calculate button
		JLabel result = (JLabel) button("Calculate").getParent().getComponent(2);
		
		assertEquals("Please select either Population or Sample.", message(() -> button("Calculate").doClick()));
		// Without a chosen mode, the label reads "Error" after the message.
		assertEquals("Error", result.getText());
		
		run(() -> {
			button("Population").doClick();
			button("Calculate").doClick();
		});
		// Population: the mean is 5 and the squared deviations sum to 32; 32 / 8 = 4, and its root
		// is 2.
		assertEquals(String.format("%.4f", 2.0), result.getText());
		
		run(() -> {
			button("Sample").doClick();
			button("Calculate").doClick();
		});
		// Sample: 32 / 7 is about 4.5714, and its root is about 2.1381.
		assertEquals(String.format("%.4f", 2.1381), result.getText());
	}
	
	// types each value in the box and presses ENTER
	private void enter(String... values) throws Exception {
		for(String value : values)
			run(() -> {
				box.setText(value);
				box.postActionEvent();
			});
	}
	
	private AbstractButton button(String text) {
		return find(AbstractButton.class, text);
	}
	
	// finds the first component of the given type (and button text, if any) in the frame
	private <T> T find(Class<T> type, String text) {
		Component found = find(frame, type, text);
		// On failure, the message names the type and button text that were not found.
		assertTrue(found != null, type.getSimpleName() + " " + text);
		return type.cast(found);
	}
	
	private Component find(Component c, Class<?> type, String text) {
		// The cast to AbstractButton happens only when text is given, so a text must come with a
		// button type.
		if(type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return c;
		if(c instanceof Container)
			for(Component child : ((Container) c).getComponents()) {
				Component found = find(child, type, text);
				if(found != null)
					return found;
			}
		return null;
	}
	
	private void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
	
	// does the action that shows a message dialog, reads the message and closes the dialog
	private String message(Runnable r) throws Exception {
		// invokeLater, not run: the message dialog is modal and blocks the event thread until it
		// closes, so waiting on the action would hang.
		SwingUtilities.invokeLater(r);
		long end = System.currentTimeMillis() + 10000;
		while(System.currentTimeMillis() < end) {
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing()) {
					Object text = ((JOptionPane) find(w, JOptionPane.class, null)).getMessage();
					run(w::dispose);
					// let the listener finish what follows the dialog
					run(() -> {});
					return String.valueOf(text);
				}
			Thread.sleep(20);
		}
		// After 10 seconds without a dialog, this text makes the caller's assertEquals fail
		// instead of the test hanging.
		return "no dialog";
	}
}
