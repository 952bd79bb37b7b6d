/*
 * Shows a left-aligned panel of the custom Giga widgets in one frame and, separately, a dialog
 * with a JTableGiga over 30 random TestSourceSample rows. main must create the shared frame first,
 * because the static initComponent adds its panel to _frame. The frame becomes visible only after
 * that, while the dialog is shown from inside initComponent, before the frame.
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

public class TesteGigaUIComponet extends JFrame 
{
	private static TesteGigaUIComponet _frame = null;
	
	
	public static void main(String[] args) 
	{
		_frame = new TesteGigaUIComponet();
		_frame.setSize(600, 600);
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		_frame.setLocationRelativeTo(null);
		TesteGigaUIComponet.initComponent();
		_frame.setVisible(true);
		
	}
	/**
	 * Inicializa o componente;
	 */
	private static void initComponent() 
	{
		
		JComboBoxGiga combo  = new JComboBoxGiga();
		  
	        combo.addItem("Nenhum");
	        combo.addItem("primeiro");
	        combo.addItem("segundo");
	        combo.addItem("terceiro com texto grande");
	      
	     JPanel pane = new JPanel();
	     ((FlowLayout)pane.getLayout()).setAlignment(FlowLayout.LEFT);
	     pane.add(combo);
	     
	     JSpinnerGigaPanel spinPane = new JSpinnerGigaPanel();
	     spinPane.setText("TEMPO");
	     pane.add(spinPane);
	     
	     //CHRECKBOX COM TRUE
	     JCheckBoxGiga checkbox = new JCheckBoxGiga();
	     checkbox.setText("teste de check box");
	     pane.add(checkbox);
	     //CHECK BOX COM DISABLE
	     JCheckBoxGiga checkboxDisable = new JCheckBoxGiga("teste de check box disable");
	     checkboxDisable.setEnabled(false);
	     pane.add(checkboxDisable);
	     
	     //Radio button
	     
	     JRadioButtonGiga radio1 = new JRadioButtonGiga();
	     radio1.setText("Radio Alternativa A");
	     pane.add(radio1);
	     
	     JRadioButtonGiga radio2 = new JRadioButtonGiga();
	     radio2.setText("Radio Alternativa B");
	     pane.add(radio2);
	     
	     // Grouping makes the two radio buttons mutually exclusive.
	     ButtonGroup group = new ButtonGroup();
	     group.add(radio1);
	     group.add(radio2);
	     
	     
	     JButtonGiga buttonGiga = new JButtonGiga();
	     buttonGiga.setText("CANCELAR");
	     pane.add(buttonGiga);
	     
	     //search field
	     SearchFieldGiga jPanelSearch = new SearchFieldGiga();
	     pane.add(jPanelSearch);
	     
	     //TABELA 
	     //DIALOGO CONTAINER PARA TABELA NOJTABLE
	     JDialog dialog = new JDialog();
	     
		  List<Object> TestSourceSampleList = new ArrayList<Object>();
		  {
				int fakeIdIndex=1;
				for (int i = 0; i < 30; i++) 
				{
					// code is a random double in the range 0 to under 100, turned into text. The
					// name suffix runs from 0 to 99 and the age from 0 to 59.
					String code = (Math.random()*100)+"";
					String id = fakeIdIndex+"";
					String name ="User"+(int)(Math.random()*100);
					String description="Have "+(int)(Math.random()*60)+" years old.";
					TestSourceSample vo = 
							new TestSourceSample(id, name, code, description,false,false);
					// Inserting at index 0 reverses the order, so the first row gets id 30 and the
					// last row gets id 1.
					TestSourceSampleList.add(0,vo);
					fakeIdIndex++;
				}
		 }
		 
		 //inicializado model
		  
		  final TestSourceSampleModelGiga model = new TestSourceSampleModelGiga(TestSourceSampleList);
		  final JTableGiga table = new JTableGiga(model,"Editar", "Deletar");
		  JTablePaneGiga tablePane = new JTablePaneGiga("LISTAGEM",table);
		//associa a dialog um hansdler de tabela paner
		 
		   dialog.getContentPane().add(tablePane);
		   // The dialog gets a fixed 300 by 300 size and opens at once, before main shows the
		   // frame.
		   dialog.setSize(300, 300);
		   dialog.setVisible(true);
	     
	     
	     // The panel is added before main calls setVisible, so it is part of the frame's first
	     // layout.
	     _frame.getContentPane().add(pane);
	     
 	}
}
