import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * one listener serves every component: adding is picked by event source, everything else by action
 * command
 */
public class StDevEvent implements ActionListener {
	
	private JTextField inputField;
	private JButton addButton;
	private List list;
	private JButton calcButton;
	private JLabel stDevLabel;
	private JButton removeButton;
	private JButton clearButton;
	private JRadioButton populationButton;
	private JRadioButton sampleButton;
	
	private ArrayList<Double> numbers;
	
	public StDevEvent(JTextField tf, JButton ab, List l, JButton cb, JLabel sdl, JButton rb, JButton clb, JRadioButton pb, JRadioButton sb) {
		inputField = tf;
		addButton = ab;
		list = l;
		calcButton = cb;
		stDevLabel = sdl;
		populationButton = pb;
		sampleButton = sb;
		
		numbers = new ArrayList<Double>();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// determine if enter was pressed or a button was clicked
		if(e.getSource() == inputField || e.getSource() == addButton)
			addToList();
		
		// a button's action command defaults to its label, so these cases only match while the
		// labels stay "Remove", "Clear" and "Calculate"
		switch(e.getActionCommand()) {
		case "Remove":
			removeFromList();
			numbers.clear();
			break;
		case "Clear":
			list.removeAll();
			numbers.clear();
			inputField.requestFocus();
			break;
		case "Calculate":
			// if the Population or Sample radio button isn't selected, don't calculate the standard deviation
			if(!(populationButton.isSelected() || sampleButton.isSelected())) {
				JOptionPane.showMessageDialog(null, "Please select either Population or Sample.");
				stDevLabel.setText("Error");
			}
			else
				stDevLabel.setText(String.format("%.4f", (calcStDev())));
			numbers.clear();
		}
	}
	
	private void addToList() {
		if(inputField.getText().isEmpty()) {
			JOptionPane.showMessageDialog(null, "Please enter a number.");
			inputField.requestFocus();
		}
		else if(isNumber()) {
			list.add(inputField.getText());
			inputField.setText("");
		}
	}
	
	/**
	 * the loop body runs once: true if the text parses as a double, otherwise a message, a cleared
	 * field and false; focus returns to the field either way
	 */
	private boolean isNumber() {
		boolean test = true;
		while(test) {
			try {
				Double.parseDouble(inputField.getText());
				return true;
			}
			catch(NumberFormatException nfe) {
				JOptionPane.showMessageDialog(null, "Please enter a number.");
				inputField.setText("");
			}
			finally {
				inputField.requestFocus();
			}
			test = false;
		}
		return test;
	}
	
	/**
	 * removal goes by text, so each call drops the first item with that text; with duplicates
	 * another row may go, but the values left are the same
	 */
	private void removeFromList() {
		// if there's no selection for removing, display an error message
		if(list.getSelectedIndexes().length == 0) {
			JOptionPane.showMessageDialog(null, "Please select an item to remove.");
			inputField.requestFocus();
		}
		else {
			// get the selected items from the list
			String[] str = list.getSelectedItems();
			// loop through all the selected items and remove them from the list
			for(int i = 0; i < str.length; i++)
				list.remove(str[i]);
			
			// refocus the input box
			inputField.requestFocus();
		}
	}
	
	/**
	 * only called once a radio button is selected, so one of the variance branches always runs
	 */
	private double calcStDev() {
		// clear the ArrayList to prevent values being stored from previous attempts
		numbers.clear();
		// set the values of all the variables to start the calculation
		double stDev = 0;
		double total = 0;
		double mean = 0;
		double[] differences;
		double differenceTotal = 0;
		double variance = 0;
		
		// loop through the list and add the values to the ArrayList
		// while the numbers are added to the ArrayList, they will be added to the total sum of the numbers
		for(int i = 0; i < list.getItemCount(); i++) {
			numbers.add(Double.parseDouble(list.getItem(i)));
			total += numbers.get(i);
		}
		// determine the mean of the numbers
		mean = total / numbers.size();
		
		// create an array to store the differences
		// it will be the size of ArrayList to get the exact number of values for the differences
		differences = new double[numbers.size()];
		// subtract the mean from each number and square the result
		// while the difference-squares are added to the array, they will be added to the total sum of the difference-squares
		for(int i = 0; i < differences.length; i++) {
			differences[i] = Math.pow((numbers.get(i) - mean), 2);
			differenceTotal += differences[i];
		}
		
		// check the radio button to see what type of standard deviation is being determined
		// if population is selected...
		if(populationButton.isSelected())
			variance = differenceTotal / differences.length;
		// if sample is selected...
		else if(sampleButton.isSelected())
			variance = differenceTotal / (differences.length - 1);
		
		// for 2, 4, 4, 4, 5, 5, 7, 9 the mean is 5 and differenceTotal is 32; population gives 32
		// / 8 = 4 and 2.0000, sample gives 32 / 7 and 2.1381
		stDev = Math.sqrt(variance);
		
		return stDev;
	}
}
