/*
 * Lays out the group editing card: a panel with a title, a name label and field, and a parent
 * label and combo box, stacked above a description pane that takes all spare height. Each
 * component is created lazily by its getter and returned as the same instance afterwards.
 * GroupDialogControl reads and writes the form only through these getters. The combo box starts
 * empty and is filled by the control's fillCombo.
 */
package com.brivonix.giga.gui.menu.access.group;

import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Form to insert Group.
 * 
 */
public class GroupForm extends JPanel {

	private static final long serialVersionUID = 1637009835814297482L;

	private JPanel _panelInsertGroup = null;

	private JLabelTitleGiga _titleInsertGroup = null;

	private JLabelGiga _labelName = null;

	private JTextFieldGiga _fieldName = null;

	private JLabelGiga _labelComboParent = null;

	private JComboBoxGiga _comboParent = null;

	private DescriptionPane _descriptionPane = null;

	public GroupForm() {
		super();
		this.init();
	}

	public void init() {
		this.setLayout(new GridBagLayout());
		this.setBackground(GigaContantsUI.BACKGROUND);
		// One constraints object is reused for both rows, so row 1 keeps fill BOTH, gridx 0 and
		// weightx 1 from row 0.
		final GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0D;
		gbc.insets = new Insets(20, 20, 0, 20);
		this.add(this.getPanelInsertGroup(), gbc);

		// Only the description row has vertical weight, so extra height goes to it and the upper
		// panel keeps its preferred height.
		gbc.weighty = 1.0D;
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 20, 20, 20);
		this.add(this.getDescriptionPane(), gbc);

	}

	/**
	 * This method initializes _panelInsertGroup
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getPanelInsertGroup() {
		if (_panelInsertGroup == null) {
			_panelInsertGroup = new JPanel();
			_panelInsertGroup.setLayout(new GridBagLayout());
			_panelInsertGroup.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			// This constraints object is also reused, so each row below resets just the fields
			// that differ from the row before.
			final GridBagConstraints gbc = new GridBagConstraints();

			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The title spans both columns of the two-column grid.
			gbc.gridwidth = 2;
			gbc.weightx = 1.0D;
			gbc.insets = new Insets(10, 10, 10, 10);
			_panelInsertGroup.add(this.getTitleInsertGroup(), gbc);

			// The weights 0.1 and 0.9 give the label column a tenth of the spare width and the
			// input column the rest. gridwidth drops back to 1 for these rows.
			gbc.weightx = 0.1D;
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			gbc.insets = new Insets(0, 10, 10, 0);
			_panelInsertGroup.add(this.getLabelName(), gbc);
			gbc.weightx = 0.9D;
			gbc.gridx = 1;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelInsertGroup.add(this.getFieldName(), gbc);

			// gridx must go back to 0 because the name field left it at 1.
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.weightx = 0.1D;
			gbc.insets = new Insets(0, 10, 10, 0);
			_panelInsertGroup.add(this.getLabelComboParent(), gbc);
			gbc.gridx = 1;
			gbc.weightx = 0.9D;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelInsertGroup.add(this.getComboParent(), gbc);
		}
		return _panelInsertGroup;
	}

	public JLabelTitleGiga getTitleInsertGroup() {
		if (_titleInsertGroup == null) {
			_titleInsertGroup = new JLabelTitleGiga();
			_titleInsertGroup.setText(BundleUtil.getString("ipass.group.form.title.insert"));
		}
		return _titleInsertGroup;
	}

	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			_labelName = new JLabelGiga();
			_labelName.setText(BundleUtil.getString("ipass.group.form.label.name"));
		}
		return _labelName;
	}

	public JTextFieldGiga getFieldName() {
		if (_fieldName == null) {
			_fieldName = new JTextFieldGiga();
			// Links the field to the same shared label that getPanelInsertGroup adds to the panel.
			_fieldName.setLabelComponent(this.getLabelName());
		}
		return _fieldName;
	}

	public JLabelGiga getLabelComboParent() {
		if (_labelComboParent == null) {
			_labelComboParent = new JLabelGiga();
			_labelComboParent.setText(BundleUtil.getString("ipass.group.form.label.parent"));
		}
		return _labelComboParent;
	}

	public JComboBoxGiga getComboParent() {
		if (_comboParent == null) {
			// Created empty; fillCombo later puts a blank Group first and then the groups allowed
			// as parents.
			_comboParent = new JComboBoxGiga();
		}
		return _comboParent;
	}

	public DescriptionPane getDescriptionPane() {
		if (_descriptionPane == null) {
			_descriptionPane = new DescriptionPane();
		}
		return _descriptionPane;
	}

}
