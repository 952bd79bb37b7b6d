/*
 * Restyles the standard Swing file chooser dialog. When the dialog is created, every component in
 * it is walked recursively and decorated. Buttons, labels and toggle buttons are collected into
 * lists, and the path combo, file-type combo, file-name field and the panels holding them are
 * remembered. The top bar and bottom panel are then rebuilt from what was collected, so the walk
 * must run before either rearrangement. Toggle backgrounds are kept in step with selection,
 * through an item listener on each toggle and a listener on the path combo.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileSystemView;

public class FileChooserGiga extends JFileChooser {

	private static final long serialVersionUID = -2061593067818960715L;

	private List<JButton> _buttons;
	private List<JToggleButton> _toogleButtons;
	private List<JLabel> _labels;

	private Container _topMenu;
	private Container _leftMenu;
	private Container _bottomMenu;

	private JComboBox _pathCombo;
	private JComboBox _fileTypeCombo;
	private JTextField _pathField;

	
	/**
	 * Demo entry point: upper-cases the open and save button texts through UIManager, installs the
	 * system look and feel, and shows an open dialog.
	 */
	public static void main(String[] args) {
		UIManager.put("FileChooser.directoryOpenButtonText", UIManager.get( "FileChooser.directoryOpenButtonText" ).toString().toUpperCase());
		UIManager.put("FileChooser.openButtonText", UIManager.get( "FileChooser.openButtonText" ).toString().toUpperCase());
		UIManager.put("FileChooser.saveButtonText", UIManager.get( "FileChooser.saveButtonText" ).toString().toUpperCase());
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());			 
		} catch (UnsupportedLookAndFeelException e) {
		e.printStackTrace();		
		} catch (ClassNotFoundException e) {
		e.printStackTrace();
		} catch (InstantiationException e) {
		e.printStackTrace();
		} catch (IllegalAccessException e) {
		e.printStackTrace();
		}

		FileChooserGiga fileChooserGiga = new FileChooserGiga();
		fileChooserGiga.showOpenDialog(null);
	}
	
	
	public FileChooserGiga() {
		super();
	}

	public FileChooserGiga(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
	}

	public FileChooserGiga(File currentDirectory) {
		super(currentDirectory);
	}

	public FileChooserGiga(FileSystemView fsv) {
		super(fsv);
	}

	public FileChooserGiga(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
	}

	public FileChooserGiga(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	@Override
	protected JDialog createDialog(Component parent) throws HeadlessException {
		JDialog createDialog = super.createDialog(parent);
		decorateFileChooserFields(createDialog.getComponents());

		// The top bar is rebuilt around the places bar (five toggle buttons) of the Windows look
		// and feel; a look and feel without it keeps its own top bar.
		if (getToggleButtons().size() >= 5) {
			arrangeTopBar();
		}
		arrangeBottomMenu();	
		
		createDialog.pack();
		createDialog.setResizable(false);
		updateColorToggles();
		
		createDialog.setLocationRelativeTo(parent);
		return createDialog;
	}

	/**
	 * Takes a snapshot of the top bar's children before removing any of them, so indexes 1, 3 and
	 * the last one refer to the original order rather than shifting after each removal.
	 */
	private void arrangeTopBar() {
		List<Component> asList = Arrays.asList(_topMenu.getComponents());

		_topMenu.remove(asList.get(1));
		_topMenu.remove(asList.get(3));

		_topMenu.remove(asList.get(asList.size() - 1));

		GridBagLayout gridLayout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The first remaining component goes in column 0 and the path combo in column 1 with
		// weight 1.0, so the combo absorbs all spare width.
		gridLayout.setConstraints(asList.get(0), gbc);

		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gridLayout.setConstraints(_pathCombo, gbc);

		// `setConstraints` stores a copy, so changing the insets afterwards for the second button
		// leaves the first button's 10-pixel side margins unchanged.
		GridBagConstraints constraints = gridLayout.getConstraints(getButtons().get(0));
		constraints.insets = new Insets(0, 10, 0, 10);
		gridLayout.setConstraints(getButtons().get(0), constraints);

		constraints.insets = new Insets(0, 0, 0, 10);
		gridLayout.setConstraints(getButtons().get(1), constraints);

		// Icons are assigned by position in traversal order: the first three collected buttons and
		// the first five toggles get fixed icons.
		getButtons().get(0).setIcon(GigaContantsUI.FILECHOOSER_GO_UP_ICON);
		getButtons().get(1).setIcon(GigaContantsUI.FILECHOOSER_NEW_FOLDER_ICON);
		getButtons().get(2).setIcon(GigaContantsUI.FILECHOOSER_SHOW_VIEW_ICON);

		getToggleButtons().get(0).setIcon(
				GigaContantsUI.FILECHOOSER_RECENT_ITEMS_ICON);
		getToggleButtons().get(1).setIcon(
				GigaContantsUI.FILECHOOSER_DESKTOP_ICON);
		getToggleButtons().get(2).setIcon(
				GigaContantsUI.FILECHOOSER_DOCUMENTS_ICON);
		getToggleButtons().get(3).setIcon(
				GigaContantsUI.FILECHOOSER_COMPUTER_ICON);
		getToggleButtons().get(3).setFont(GigaContantsUI.FONT_BUTTON_11);
		getToggleButtons().get(4).setIcon(
				GigaContantsUI.FILECHOOSER_NETWORK_ICON);

		// Installed after the constraints are registered; the layout applies them to components
		// already in the bar.
		_topMenu.setLayout(gridLayout);

		// Selecting a path can change which places toggle is selected, so the colours are
		// refreshed after each combo action.
		_pathCombo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				updateColorToggles();
			}

		});

	}

	/**
	 * Assumes the last two collected labels sit in the bottom panel. Their parent is emptied, and
	 * they are laid out in a 2x2 grid of label and file-name field, then label and file-type
	 * combo. The labels get weight 0.5 and the inputs 1.0, so the inputs get two thirds of the
	 * spare width. The grid then replaces the content of the panel that holds the second combo.
	 */
	private void arrangeBottomMenu() {
		int openButtonIndex = _labels.size() - 2;
		int cancelButtonIndex = _labels.size() - 1;

		Container panel = _labels.get(cancelButtonIndex).getParent();
		panel.removeAll();

		JPanel newPanel = new JPanel();
		GridBagLayout gridLayout = new GridBagLayout();
		newPanel.setLayout(gridLayout);
		newPanel.setBackground(GigaContantsUI.BACKGROUND);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5, 0, 5, 0);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		newPanel.add(_labels.get(openButtonIndex), gbc);
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		newPanel.add(_pathField, gbc);
		
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.weightx = 0.5;
		newPanel.add(_labels.get(cancelButtonIndex), gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		newPanel.add(_fileTypeCombo, gbc);
		_bottomMenu.removeAll();
		_bottomMenu.add(newPanel);
	}

	/**
	 * Type checks go from specific to general: `JButton` and `JToggleButton` are separate
	 * `AbstractButton` subclasses, and every Swing component is a `Container`. As a result, only
	 * components matched by no earlier branch are recursed into, and scroll panes are decorated
	 * but not entered.
	 */
	public void decorateFileChooserField(Component comp) {
		if (comp instanceof JButton) {
			JButton button = (JButton) comp;
			
			// Text-only buttons get a 135x35 size. Icon buttons are 35x35 squares whose background
			// follows their enabled state on each change event.
			if(button.getIcon()==null){
				button.setMinimumSize(new Dimension(135, 35));
				button.setPreferredSize(new Dimension(135, 35));
			}else{				
				button.setMinimumSize(new Dimension(35, 35));
				button.setPreferredSize(new Dimension(35, 35));
				
				button.addChangeListener(new ChangeListener() {
					
					@Override
					public void stateChanged(ChangeEvent e) {
						JButton button = (JButton) e.getSource();
						
						if(!button.isEnabled()){
							button.setBackground(GigaContantsUI.GREEN_GIGA_DISABLE);
						}else{
							button.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
						}
					}
				});
			}
			

			GigaDecoratorUI.decoratorButton(button);
			getButtons().add(button);
		} else if (comp instanceof JLabel) {
			JLabel label = (JLabel) comp;
			GigaDecoratorUI.decoratorLabel(label);
			String text = label.getText();
			if (text != null) {
				label.setText(text.toUpperCase());
			}
			getLabels().add(label);
		} else if (comp instanceof JToggleButton) {
			JToggleButton toggleButton = (JToggleButton) comp;
			GigaDecoratorUI.decorateToggleButton(toggleButton);
			toggleButton.addItemListener(new ToggleButtonListener());
			getToggleButtons().add(toggleButton);

			// The first toggle found determines the left menu container.
			if (_leftMenu == null) {
				Container panel = toggleButton.getParent();
				_leftMenu = panel;
			}
		} else if (comp instanceof JTextField) {
			JTextField textField = (JTextField) comp;
			GigaDecoratorUI.decoratorTextField(textField);
			_pathField = textField;
		} else if (comp instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) comp;
			// The renderer is captured before decoration so that the second combo, the file-type
			// selector, can get back its original renderer.
			ListCellRenderer renderer = comboBox.getRenderer();
			GigaDecoratorUI.decoratorComboBox(comboBox);

			// first combo is the path selector, the second one the file type selector
			if (_pathCombo == null) {
				_pathCombo = comboBox;
			} else {
				comboBox.setRenderer(renderer);
				_fileTypeCombo = comboBox;
			}

			Container panel = comboBox.getParent();

			// The first combo's parent becomes the top bar and every later combo's parent the
			// bottom panel; with the usual two combos that is the file-type combo's panel.
			if (_topMenu == null) {
				_topMenu = panel;
			} else {
				_bottomMenu = panel;
			}

		}  else if (comp instanceof JScrollPane) {
			GigaDecoratorUI.decorateScrollPane((JScrollPane) comp);
		} else if (comp instanceof Container) {
			comp.setBackground(GigaContantsUI.BACKGROUND);
			Container container = (Container) comp;
			decorateFileChooserFields(container.getComponents());
		}
	}

	public void decorateFileChooserFields(Component[] c) {
		for (Component comp : c) {
			decorateFileChooserField(comp);
		}
	}

	/**
	 * This list and the two below are created on first access and filled during the decoration
	 * walk.
	 */
	public List<JToggleButton> getToggleButtons() {
		if (_toogleButtons == null) {
			_toogleButtons = new ArrayList<JToggleButton>();
		}
		return _toogleButtons;
	}

	public List<JLabel> getLabels() {
		if (_labels == null) {
			_labels = new ArrayList<JLabel>();
		}
		return _labels;
	}

	public List<JButton> getButtons() {
		if (_buttons == null) {
			_buttons = new ArrayList<JButton>();
		}
		return _buttons;
	}

	/**
	 * Sets selected toggles to the dark colour and all others to the light one; used after packing
	 * and on path changes.
	 */
	private void updateColorToggles() {
		for (JToggleButton tb : getToggleButtons()) {
			if (tb.isSelected()) {
				tb.setBackground(GigaContantsUI.BTN_DARK_GREEN);
			} else {
				tb.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
			}
		}
	}

	public void setToogleButtons(List<JToggleButton> toogleButtons) {
		_toogleButtons = toogleButtons;
	}

	/**
	 * Resets every toggle to light, then darkens the source only on a SELECTED event, so a
	 * deselection leaves all toggles light.
	 */
	class ToggleButtonListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {

			for (JToggleButton tb : getToggleButtons()) {
				tb.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
			}

			JToggleButton tb = (JToggleButton) e.getSource();

			if (e.getStateChange() == ItemEvent.SELECTED) {
				tb.setBackground(GigaContantsUI.BTN_DARK_GREEN);
			}
		}

	}

}
