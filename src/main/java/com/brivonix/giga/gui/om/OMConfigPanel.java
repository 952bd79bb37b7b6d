/*
 * Builds the online monitoring settings form in three GridBagLayout rows: a checkbox for automatic
 * event removal, a row with a time label, a seconds spinner and a seconds label, and a checkbox
 * for ordering events by severity. Label texts come from the resource bundle through BundleUtil.
 * Every component and the spinner model are created lazily by getters and cached, so the layout
 * code and the controller work on the same instances. The constructor builds the layout before it
 * creates the controller with this panel, and the frame passed in is stored and returned by
 * getFrame.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JSpinnerGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.giga.gui.om.control.OMConfigPanelControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;

/**
 * Configuração do Monitoramento On-Line.
 */
public class OMConfigPanel extends JPanel {

	private static final long serialVersionUID = 5119232222012647794L;
	private JCheckBoxGiga _checkRemoveEvents = null;
	private JCheckBoxGiga _checkOrderEventsForSeverity = null;
	private JLabelTitleGiga _labelSeconds = null;
	private JLabelGiga _labelTime = null;
	private JSpinnerGiga _timeToRemoveEvent = null;
	private SpinnerNumberModel _spinnerNumberModel = null;

	private OMConfigPanelControl _omConfigPanelControl = null;
	private JFrame _frame = null;

	/**
	 * Construtor.
	 */
	public OMConfigPanel(JFrame frame) {
		this._frame = frame;
		init();
		// Called after init, so the controller receives a panel whose components already exist.
		getOmConfigPanelControl();
	}

	/**
	 * Inicializar componentes.
	 */
	private void init() {
		this.setBackground(new Color(236, 234, 234));

		this.setLayout(new GridBagLayout());
		this.setVisible(true);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = 2;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 3;
		// The checkbox spans all three columns of the spinner row below and, with weightx 1, takes
		// the spare width.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.insets = new Insets(20, 0, 20, 20);
		add(getCheckRemoveEvents(), gbc);

		// N° 01
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		// weightx drops to 0 so the three cells of the spinner row do not claim extra width on
		// their own.
		gbc.weightx = 0;
		gbc.insets = new Insets(0, 10, 20, 0);
		add(getLabelTime(), gbc);

		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.weightx = 0;
		gbc.insets = new Insets(0, 0, 20, 0);
		add(getTimeToRemoveEvent(), gbc);

		gbc.gridy = 1;
		gbc.gridx = 2;
		gbc.insets = new Insets(0, 10, 20, 20);
		add(getLabelSeconds(), gbc);

		// N° 02
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.weightx = 1;
		// Spans the same three columns as the first checkbox, so both checkboxes line up across
		// the form.
		gbc.gridwidth = 3;
		gbc.insets = new Insets(0, 0, 20, 20);
		add(getCheckOrderEventsForSeverity(), gbc);

	}

	/**
	 * @return checkbox de remoção automática de eventos.
	 */
	public JCheckBoxGiga getCheckRemoveEvents() {
		if (_checkRemoveEvents == null) {
			_checkRemoveEvents = new JCheckBoxGiga(
					BundleUtil.getString("ipass.filter.check.automatic.remove.events"));
			_checkRemoveEvents.setForeground(Color.gray);
		}
		return _checkRemoveEvents;
	}

	/**
	 * @return checkbox de ordenação dos eventos pela severidade.
	 */
	public JCheckBoxGiga getCheckOrderEventsForSeverity() {
		if (_checkOrderEventsForSeverity == null) {
			_checkOrderEventsForSeverity = new JCheckBoxGiga(
					BundleUtil.getString("ipass.filter.check.automatic.order.events.for.severity"));
			_checkOrderEventsForSeverity.setForeground(Color.gray);
		}
		return _checkOrderEventsForSeverity;
	}

	/**
	 * Remover este evento automaticamente em xxx segundos.
	 * 
	 * @return _timeToRemoveEvent.
	 */
	public JSpinnerGiga getTimeToRemoveEvent() {
		if (_timeToRemoveEvent == null) {
			_timeToRemoveEvent = new JSpinnerGiga();
			// The model sets the range: a minimum of 1 second, steps of 1 and no upper bound.
			_timeToRemoveEvent.setModel(getSpinnerNumberModel());
			_timeToRemoveEvent.setMinimumSize(new Dimension(120, 35));
			_timeToRemoveEvent.setPreferredSize(new Dimension(120, 35));
			// getLabelTime returns the cached label, the same instance that init placed in row 1.
			_timeToRemoveEvent.setLabelComponent(getLabelTime());

			// The cast needs the spinner's editor to be a JSpinner.DefaultEditor; any other editor
			// type throws ClassCastException here.
			JTextField tf = ((JSpinner.DefaultEditor) _timeToRemoveEvent.getEditor()).getTextField();
			GigaDecoratorUI.decoratorTextField(tf);
			tf.setFont(GigaContantsUI.FONT_TEXT_SPINNER);
			// The compound border replaces the text field's own border with empty space, adding 10
			// pixels of padding on the right.
			tf.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 10)));
		}
		return _timeToRemoveEvent;
	}

	/**
	 * @return label do tempo.
	 */
	public JLabelGiga getLabelTime() {
		if (_labelTime == null) {
			_labelTime = new JLabelGiga();
			_labelTime.setText(BundleUtil.getString("ipass.filter.label.time"));
			_labelTime.setPreferredSize(new Dimension(100, 35));
			_labelTime.setMinimumSize(new Dimension(100, 35));
		}
		return _labelTime;
	}

	/**
	 * @return label dos segundos.
	 */
	public JLabelTitleGiga getLabelSeconds() {
		if (_labelSeconds == null) {
			_labelSeconds = new JLabelTitleGiga();
			_labelSeconds.setText(BundleUtil.getString("ipass.filter.label.seconds"));
		}
		return _labelSeconds;
	}

	/**
	 * @return the _omConfigPanelControl
	 */
	public OMConfigPanelControl getOmConfigPanelControl() {
		if (_omConfigPanelControl == null) {
			_omConfigPanelControl = new OMConfigPanelControl(this);
		}
		return _omConfigPanelControl;
	}

	/**
	 * @return the _frame
	 */
	public JFrame getFrame() {
		return _frame;
	}

	/**
	 * @return the _spinnerNumberModel
	 */
	public SpinnerNumberModel getSpinnerNumberModel() {
		if (_spinnerNumberModel == null) {
			// The no-argument model starts at 0 with no bounds; the minimum and value are then
			// raised to 1, so the spinner runs 1, 2, 3 and upward.
			_spinnerNumberModel = new SpinnerNumberModel();
			_spinnerNumberModel.setMinimum(1);
			_spinnerNumberModel.setStepSize(1);
			_spinnerNumberModel.setValue(1);
		}
		return _spinnerNumberModel;
	}

}
