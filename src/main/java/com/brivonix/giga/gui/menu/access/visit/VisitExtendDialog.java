/*
 * Builds a modal, fixed-size dialog for extending a visit: a date field and an hour-minute field,
 * history and reason text panes, and a save/cancel bar whose save button is relabelled as extend
 * and sends the "EXTEND" command. Each child component is created lazily by its getter. Both
 * buttons report to one VisitExtendDialogControl made with this dialog. The visit table passed in
 * is only stored, for reading through getVisitTableGiga.
 */
package com.brivonix.giga.gui.menu.access.visit;

import com.brivonix.giga.custom.ui.DateFieldGiga;
import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.HourMinuteTextFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.visit.control.VisitExtendDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class VisitExtendDialog extends JDialog
{

	private static final long serialVersionUID = 3202217268479787633L;
	private JPanel _panelExtendVisit = null;
	private JLabelTitleGiga _titleExtendVisit = null;
	private HourMinuteTextFieldGiga _textHour = null;
	private JLabelGiga _labelUntil = null;
	private DateFieldGiga _fieldDate = null;
	private JLabelGiga _labelHour = null;
	private DescriptionPane _textAreaHistory = null;
	private DescriptionPane _textAreaReason = null;
	private JPanelSaveCancelGiga _saveCancelGiga = null;
	private VisitExtendDialogControl _visitExtendDialogControl = null;
	private JTableGiga _visitTableGiga = null;


	public VisitExtendDialog(JTableGiga visitTableGiga) 
	{
		this.setTitle(BundleUtil.getString("ipass.label.visit.extend") );		
		this.setSize(436, 550);
		// Centring comes after setSize, so the dialog is placed using its final 436x550 size.
		this.setLocationRelativeTo(null);
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

		// The table is stored only after init(); the controller is created inside init() and is
		// given the dialog itself, not the table.
		init();

		_visitTableGiga = visitTableGiga;
	}

	private void init()
	{
		this.getContentPane().setLayout(new GridBagLayout() );
		this.getContentPane().setBackground( GigaContantsUI.BACKGROUND_PANEL );

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(20, 20, 10, 20);
		this.getContentPane().add(getPanelExtendVisit(),  gbc);

		// The bar gets no weight, so it keeps its preferred height and the form panel above takes
		// all extra space.
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 20, 20, 20);
		this.getContentPane().add(getSaveCancelGiga(),  gbc);

	}

	public JPanel getPanelExtendVisit()
	{
		if ( _panelExtendVisit == null )
		{
			_panelExtendVisit = new JPanel();
			_panelExtendVisit.setLayout( new GridBagLayout() );
			_panelExtendVisit.setBackground(GigaContantsUI.BACKGROUND);

			// One constraints object is reused for every cell, so each field set here stays in
			// force for the following cells until it is changed again.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets = new Insets(10, 10, 10, 0);
			gbc.gridwidth = 4;
			_panelExtendVisit.add(getTitleExtendVisit(),  gbc);

			gbc.gridwidth = 1;
			gbc.gridy = 1;
			// Extra width in row 1 is split 0.1, 0.2, 0.1 and 0.5 among the until label, date
			// field, hour label and hour field, so the hour field grows most.
			gbc.weightx = 0.1;
			gbc.insets = new Insets(0, 10, 10, 0);
			_panelExtendVisit.add(getLabelUntil(),  gbc);

			gbc.gridx = 1;
			gbc.weightx = 0.2;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelExtendVisit.add(getFieldDate(),  gbc);

			gbc.gridx = 2;
			gbc.weightx = 0.1;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelExtendVisit.add(getLabelHour(),  gbc);

			gbc.gridx = 3;
			gbc.weightx = 0.5;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelExtendVisit.add(getTextHour(),  gbc);

			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.gridwidth = 4;
			// Row 3 inherits gridx 0, gridwidth 4 and weighty 1, so the history and reason panes
			// span all four columns and share extra height equally, while rows 0 and 1 keep
			// weighty 0.
			gbc.weighty = 1;
			gbc.insets = new Insets(0, 10, 10, 10);
			_panelExtendVisit.add(getTextAreaHistory(),  gbc);

			gbc.gridy = 3;
			gbc.insets = new Insets(0, 10, 10, 10);
			_panelExtendVisit.add(getTextAreaReason(),  gbc);
		}
		return _panelExtendVisit;
	}

	public JLabelTitleGiga getTitleExtendVisit()
	{
		if ( _titleExtendVisit == null )
		{
			_titleExtendVisit = new JLabelTitleGiga();
			_titleExtendVisit.setText(BundleUtil.getString("ipass.visit.extend.title") );
		}
		return _titleExtendVisit;
	}

	public JLabelGiga getLabelUntil()
	{
		if ( _labelUntil == null )
		{
			_labelUntil = new JLabelGiga();
			_labelUntil.setText(BundleUtil.getString("ipass.visit.extend.label.until") );
		}
		return _labelUntil;
	}

	public DateFieldGiga getFieldDate()
	{
		if ( _fieldDate == null )
		{
			_fieldDate = new DateFieldGiga();
		}
		return _fieldDate;
	}

	public JLabelGiga getLabelHour()
	{
		if ( _labelHour == null )
		{
			_labelHour = new JLabelGiga();
			_labelHour.setText(BundleUtil.getString("ipass.visit.extend.label.hour") );
		}
		return _labelHour;
	}

	public HourMinuteTextFieldGiga getTextHour()
	{
		if ( _textHour == null )
		{
			_textHour = new HourMinuteTextFieldGiga();
		}
		return _textHour;
	}

	public DescriptionPane getTextAreaHistory()
	{
		if( _textAreaHistory == null )
		{
			_textAreaHistory = new DescriptionPane();
			_textAreaHistory.getLabelDescription().setText(BundleUtil.getString("ipass.visit.extend.label.history") );
		}
		return _textAreaHistory;
	}

	public DescriptionPane getTextAreaReason()
	{
		if( _textAreaReason == null )
		{
			_textAreaReason = new DescriptionPane();
			_textAreaReason.getLabelDescription().setText(BundleUtil.getString("ipass.visit.extend.label.reason") );
		}
		return _textAreaReason;
	}

	public JPanelSaveCancelGiga getSaveCancelGiga()
	{
		if ( _saveCancelGiga == null )
		{
			_saveCancelGiga = new JPanelSaveCancelGiga();

			_saveCancelGiga.getButtonSave().setText(BundleUtil.getString("ipass.visit.extend.label.extend") );
			_saveCancelGiga.getButtonSave().setActionCommand("EXTEND");

			// Both buttons share the one controller instance; the save button's command is
			// "EXTEND" and the cancel button keeps whatever command JPanelSaveCancelGiga gives it.
			_saveCancelGiga.getButtonSave().addActionListener(getVisitExtendDialogControl());
			_saveCancelGiga.getButtonCancel().addActionListener(getVisitExtendDialogControl());
		}

		return _saveCancelGiga;
	}

	/**
	 * Returns null if called while init() is still running, since the table is stored only
	 * afterwards.
	 */
	public JTableGiga getVisitTableGiga()
	{
		return _visitTableGiga;
	}

	public VisitExtendDialogControl getVisitExtendDialogControl()
	{
		if ( _visitExtendDialogControl == null )
		{
			// Receives the dialog itself, whose getters expose the fields and the table.
			_visitExtendDialogControl = new VisitExtendDialogControl(this);
		}
		return _visitExtendDialogControl;
	}
}
