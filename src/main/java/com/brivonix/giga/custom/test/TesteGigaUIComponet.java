/*
 * Builds a demo window that shows the custom widgets. main sizes, centers and closes-on-exit the
 * frame, fills it through initComponent, then shows it. initComponent puts a left-aligned row of
 * controls in a panel: a combo box, a spinner panel, an enabled and a disabled check box, two
 * grouped radio buttons, a button and a search field. It also opens a separate dialog holding a
 * table of 30 random samples. initComponent must run after _frame is assigned, because it adds the
 * panel to _frame's content pane.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.ui.JSpinnerGigaPanel;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.JTablePaneGiga;
import com.brivonix.giga.custom.ui.SearchFieldGiga;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TesteGigaUIComponet extends JFrame {

    private static TesteGigaUIComponet _frame = null;

    public static void main(String[] args) {
	_frame = new TesteGigaUIComponet();
	_frame.setSize(600, 600);
	_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	_frame.setLocationRelativeTo(null);
	// Components are added before setVisible, so the frame first appears with the panel already in
	// place.
	initComponent();
	_frame.setVisible(true);
    }

    private static void initComponent() {
	JComboBoxGiga combo = new JComboBoxGiga();
	combo.addItem("Nenhum");
	combo.addItem("primeiro");
	combo.addItem("segundo");
	combo.addItem("terceiro com texto grande");

	JPanel pane = new JPanel();

	((FlowLayout) pane.getLayout()).setAlignment(FlowLayout.LEFT);

	pane.add(combo);

	JSpinnerGigaPanel spinPane = new JSpinnerGigaPanel();
	spinPane.setText("TEMPO");
	pane.add(spinPane);

	JCheckBoxGiga checkbox = new JCheckBoxGiga();
	checkbox.setText("teste de check box");
	pane.add(checkbox);
	JCheckBoxGiga checkboxDisable = new JCheckBoxGiga("teste de check box disable");
	checkboxDisable.setEnabled(false);
	pane.add(checkboxDisable);

	JRadioButtonGiga radio1 = new JRadioButtonGiga();
	radio1.setText("Radio Alternativa A");
	pane.add(radio1);
	JRadioButtonGiga radio2 = new JRadioButtonGiga();
	radio2.setText("Radio Alternativa B");
	pane.add(radio2);

	// Grouping makes the two radio buttons mutually exclusive, so selecting one clears the other.
	ButtonGroup group = new ButtonGroup();
	group.add(radio1);
	group.add(radio2);

	JButtonGiga button = new JButtonGiga();
	button.setText("CANCELAR");
	pane.add(button);

	SearchFieldGiga jPanelSearch = new SearchFieldGiga();
	pane.add(jPanelSearch);

	// The dialog is its own window and becomes visible inside initComponent, before the main frame
	// is shown.
	JDialog dialog = new JDialog();
	
	List<Object> TestSourceSampleList = new ArrayList<>();
	int fakeIdIndex = 1;
	for (int i = 0; i < 30; i++) {
	    // The code is the text of a random double below 100 and keeps its fraction. The name and
	    // age are cast to int first.
	    String code = "" + (Math.random() * 100);
	    String id = "" + fakeIdIndex;
	    String name = "User" + (int) (Math.random() * 100);
	    String description = "Have " + (int) (Math.random() * 60) + " years old.";
	    Sample vo = new Sample(id, name, code, description, false, false);
	    // Inserting at index 0 reverses the order, so the ids run from 30 at the top down to 1.
	    TestSourceSampleList.add(0, vo);
	    fakeIdIndex++;
	}
	SampleTableModelGiga model = new SampleTableModelGiga(TestSourceSampleList);
	JTableGiga table = new JTableGiga(model, "Editar" , "Deletar");	
	JTablePaneGiga tablePane = new JTablePaneGiga("LISTAGEM", table);
	dialog.getContentPane().add(tablePane);
	dialog.setSize(300, 300);
	dialog.setVisible(true);

	_frame.getContentPane().add(pane);
    }

}
