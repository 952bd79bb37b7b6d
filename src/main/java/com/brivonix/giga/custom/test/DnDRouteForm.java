/*
 * Lays out a drag-and-drop route editor in two columns: on the left a panel holding a one-row
 * DnDRouteTable, and on the right an empty route panel that accepts transfers of a "button"
 * property. Four port buttons and a label are built by lazy getters, but the constructor does not
 * place them. Every port button shares one DnDRouteDragControl, which can move the button and
 * re-add it to the route panel when it is clicked. The route panel is created during construction,
 * which update relies on.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.vo.Controller;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

/**
 * DnDRouteForm Class
 */
public class DnDRouteForm extends JPanel {
	private static final long serialVersionUID = 6219728386427459896L;
	// Private variables
	private JPanel _panelPorts = null;
	private JButtonGiga _buttonPort1 = null;
	private JButtonGiga _buttonPort2 = null;
	private JButtonGiga _buttonPort3 = null;
	private JButtonGiga _buttonPort4 = null;
	private DnDRouteTable _routeTable = null;
	private JPanel _panelRoute = null;
	private JLabelGiga _labelHere = null;
	private DnDRouteDragControl _dragControl = null;
	
	/**
	 * Opens the form in an 850 by 850 dialog that is disposed, not just hidden, when it is closed.
	 */
	public static void main(String[] args){
		JDialog dialog = new JDialog();
		dialog.setSize(new Dimension(850, 850));
		DnDRouteForm form = new DnDRouteForm();
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.add(form);
		dialog.setVisible(true);
	}
	
	public DnDRouteForm() {
		this.setLayout(new GridBagLayout());
		this.setBackground(GigaContantsUI.BACKGROUND);
		
		// One constraints object is reused for both columns. Both fill their cells and share
		// weightx 0.5, so extra width divides evenly; the second column changes only gridx and the
		// insets, which add a 20 pixel right margin.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.5d;
		gbc.insets = new Insets(0, 20, 0, 0);
		
		this.add(getPanelPorts(), gbc);
		
		gbc.insets = new Insets(0, 20, 0, 20);
		gbc.gridx = 1;
		this.add(getPanelRoute(), gbc);
	}


	public JPanel getPanelPorts() {
		if(_panelPorts == null){
			_panelPorts = new JPanel();
			_panelPorts.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelPorts.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1d;
			gbc.insets = new Insets(10, 20, 0, 20);
			
			_panelPorts.add(getRouteTable(), gbc);
		}
		return _panelPorts;
	}
	
	public JPanel getPanelRoute() {
		if(_panelRoute == null){
			_panelRoute = new JPanel();
			_panelRoute.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelRoute.setLayout(new GridBagLayout());
			// setSize gives only an initial size; once the panel sits in this form's GridBag
			// layout, the layout sets its bounds.
			_panelRoute.setSize(400, 400);
			
			// A property-based TransferHandler: it moves values of the bean property named
			// "button" through that property's getter and setter.
			_panelRoute.setTransferHandler(new TransferHandler("button"));
		}
		return _panelRoute;
	}
	
	public DnDRouteTable getRouteTable() {
		if(_routeTable == null){
			// The model starts from an empty list and gets one Controller row before the table is
			// created, so the table shows that row from the start.
			DnDRouteTableModel model = new DnDRouteTableModel(new ArrayList<Object>());
			model.addVo(new Controller(1, "", "localhost" , "" , 1 , 1 , "teste", "" , ""));
			_routeTable = new DnDRouteTable(model);			
		}
		return _routeTable;
	}
	
	@Override
	public void update(Graphics g) {
		_panelRoute.paint(g);
	}
	
	/**
	 * Built once. The shared drag control is attached as both mouse listener and motion listener,
	 * because press and release arrive through one interface and drag through the other.
	 */
	public JButtonGiga getButtonPort1() {
		if(_buttonPort1 == null){
			_buttonPort1 = new JButtonGiga();
			_buttonPort1.setText("PORTA 1");
			_buttonPort1.setTransferHandler(new TransferHandler("button"));
			_buttonPort1.addMouseListener(this.getDragControl());
			_buttonPort1.addMouseMotionListener(this.getDragControl());
		}
		return _buttonPort1;
	}

	public JButtonGiga getButtonPort2() {
		if(_buttonPort2 == null){
			_buttonPort2 = new JButtonGiga();
			_buttonPort2.setText("PORTA 2");
			_buttonPort2.setTransferHandler(new TransferHandler("button"));
			_buttonPort2.addMouseListener(this.getDragControl());
			_buttonPort2.addMouseMotionListener(this.getDragControl());
		}
		return _buttonPort2;
	}
	
	public JButtonGiga getButtonPort3() {
		if(_buttonPort3 == null){
			_buttonPort3 = new JButtonGiga();
			_buttonPort3.setText("PORTA 3");
			_buttonPort3.setTransferHandler(new TransferHandler("button"));
			_buttonPort3.addMouseListener(this.getDragControl());
			_buttonPort3.addMouseMotionListener(this.getDragControl());
		}
		return _buttonPort3;
	}
	
	public JButtonGiga getButtonPort4() {
		if(_buttonPort4 == null){
			_buttonPort4 = new JButtonGiga();
			_buttonPort4.setText("PORTA 4");
			_buttonPort4.setTransferHandler(new TransferHandler("button"));
			_buttonPort4.addMouseListener(this.getDragControl());
			_buttonPort4.addMouseMotionListener(this.getDragControl());
		}
		return _buttonPort4;
	}
	
	public JLabelGiga getLabelHere() {
		if(_labelHere == null){
			_labelHere = new JLabelGiga();
			_labelHere.setText("AQUI");
			_labelHere.setTransferHandler(new TransferHandler("button"));
		}
		return _labelHere;
	}
	
	/**
	 * One drag control per form, created on first use and shared by every port button, so its
	 * single drag state follows whichever button is being dragged.
	 */
	public DnDRouteDragControl getDragControl() {
		if(_dragControl == null){
			_dragControl = new DnDRouteDragControl(this);
		}
		return _dragControl;
	}
	
}
