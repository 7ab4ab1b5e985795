import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * each row is a FlowLayout panel stacked in a one-column grid; all behaviour lives in the shared
 * StDevEvent listener
 */
public class StDevCalc extends JFrame {
	
	// rows of the frame
	// each row is placed in a separate panel with FlowLayout() as the layout
	// the number of rows per column will remain 1
	
	private JTextField inputField;
	private JButton addButton;
	private List list;
	private JButton calcButton;
	private JLabel stDevLabel;
	private JButton removeButton;
	private JButton clearButton;
	private JRadioButton populationButton;
	private JRadioButton sampleButton;
	
	public StDevCalc() {
		super("Standard Deviation Calculator");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// zero rows lets the grid grow with each add(), giving one column of equal-height rows
		setLayout(new GridLayout(0, 1));
		
		inputField = new JTextField(5);
		addButton = new JButton("Add");
		// this is java.awt.List; true turns on multiple selection so Remove can take several
		// values at once, with 10 rows visible
		list = new List(10, true);
		stDevLabel = new JLabel();
		stDevLabel.setFont(new Font("SansSerif", Font.BOLD, 24));
		removeButton = new JButton("Remove");
		clearButton = new JButton("Clear");
		calcButton = new JButton("Calculate");
		populationButton = new JRadioButton("Population");
		sampleButton = new JRadioButton("Sample");
		// the group keeps at most one of the two selected, but neither starts selected, so
		// Calculate has to check for that
		ButtonGroup group = new ButtonGroup();
		group.add(populationButton);
		group.add(sampleButton);
		
		// create the StDevEvent listener shared by the components
		StDevEvent event = new StDevEvent(inputField, addButton, list, calcButton, stDevLabel, removeButton, clearButton, populationButton, sampleButton);
		
		// add the event listeners
		inputField.addActionListener(event);
		addButton.addActionListener(event);
		removeButton.addActionListener(event);
		clearButton.addActionListener(event);
		calcButton.addActionListener(event);
		populationButton.addActionListener(event);
		sampleButton.addActionListener(event);
		
		// add the components to the frame
		addComponents();
		
		// set the size of the frame
		pack();
		// set focus to the input text box
		inputField.requestFocus();
		
		// center the frame on the screen
		// we'll use the center point of the screen in which to base the center point of our window
		// then we'll take the top left corner of the window coordinates into a new setLocation() call
		// the two lines below set up the x and y values for the window location
		int centerX = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint().getX();
		int centerY = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint().getY();
		// this line actually centers the frame
		setLocation(centerX - getWidth() / 2, centerY - getHeight() / 2);
		
		// pack() runs before the location math because getWidth() and getHeight() are zero until
		// then; a screen center of (960, 540) and a 600x400 frame put the top-left corner at (660,
		// 340)
		setVisible(true);
	}
	
	private void addComponents() {
		// 1st row
		JPanel row1 = new JPanel(new FlowLayout());
		// HTML is used to format the text for the label
		JLabel instructions = new JLabel("<html>Add values to the list by typing them (numbers only!) in the text box and pressing either your ENTER key or the Add button.<br/>"
									+ "To remove values from the list, select as many values as you want by clicking each one, then click Remove.<br/>"
									+ "To clear the list completely, press the Clear button.<br/>"
									+ "Once you are satisfied with your list of numbers, press the Calculate button to get the standard deviation of the numbers.</html>");
		// positions the instructions in the center of the frame
		instructions.setHorizontalAlignment(JLabel.CENTER);
		
		// add the instructions to the first panel
		row1.add(instructions);
		// add this panel to the frame
		add(row1);
		
		// 2nd row
		JPanel row2 = new JPanel(new FlowLayout());
		row2.add(populationButton);
		row2.add(sampleButton);
		add(row2);
		
		// 3rd row
		JPanel row3 = new JPanel(new FlowLayout());
		row3.add(inputField);
		row3.add(addButton);
		row3.add(removeButton);
		row3.add(clearButton);
		row3.add(list);
		add(row3);
		
		// 4th row
		JPanel row4 = new JPanel(new FlowLayout());
		row4.add(calcButton);
		row4.add(new JLabel("Standard Deviation:"));
		row4.add(stDevLabel);
		add(row4);
	}
	
	public static void main(String[] args) {
		new StDevCalc();
	}
}
