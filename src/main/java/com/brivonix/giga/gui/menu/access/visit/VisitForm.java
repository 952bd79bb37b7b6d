/*
 * Builds a Swing form for recording a visit: a data panel with visit and responsible search fields
 * and start and end date and hour fields, a photo pane on the right, a description pane below, and
 * save and cancel buttons across the bottom. Each getter creates its component on first call and
 * caches it in its field, so init builds the whole tree just by calling getters. All button
 * actions, field filling and clearing go through one VisitFormControl, which getControl creates
 * lazily with this form. Search dialogs are parented to the owning VisitFormDialog, which is null
 * when the no-argument constructor is used.
 */
package com.brivonix.giga.gui.menu.access.visit;

import com.brivonix.giga.custom.ui.DateFieldGiga;
import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.JFormattedTextFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.PhotoManagerPane;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.SearchFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.visit.control.ResponsableSearchDialogControl;
import com.brivonix.giga.gui.menu.access.visit.control.VisitFormControl;
import com.brivonix.giga.gui.menu.access.visit.control.VisitSearchDialogControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

public class VisitForm extends JPanel implements ICrudForm {

	private static final long serialVersionUID = -4559327023452741489L;
	private JPanel _panelData = null;
	private JLabelTitleGiga _titleData = null;

	private JLabelGiga _labelVisit = null;
	private SearchFieldGiga _fieldVisit = null;

	private JLabelGiga _labelResponsable = null;
	private SearchFieldGiga _fieldResponsable = null;

	private JLabelGiga _labelStartHour = null;
	private JLabelGiga _labelStartDate = null;

	private DateFieldGiga _fieldStartDate = null;
	private JFormattedTextFieldGiga _fieldStartHour = null;

	private JLabelGiga _labelEndDate = null;
	private DateFieldGiga _fieldEndDate = null;
	private JFormattedTextFieldGiga _fieldEndHour = null;
	private JLabelGiga _labelEndHour = null;

	private PhotoManagerPane _photoPanel = null;
	private DescriptionPane _descriptionPanel = null;
	private JPanelSaveCancelGiga _panelButtons = null;

	private SearchDialog _visitSearchDialog = null;
	private SearchDialog _responsableSearchDialog = null;

	/**
	 * Owning dialog, used as the parent of both search dialogs; it stays null after the
	 * no-argument constructor, so those dialogs then get a null parent.
	 */
	private VisitFormDialog _dialog;

	/**
	 * The controller shared by every listener this form registers; always reach it through
	 * getControl so it exists before first use.
	 */
	private VisitFormControl _c;
	
	public VisitForm(VisitFormDialog dialog) {
		_dialog = dialog;
		init();
	}

	/**
	 * Leaves _dialog null; main uses this to preview the form without an owning dialog.
	 */
	public VisitForm() {
		init();
	}
	/**
	 * getControl is first reached from getFieldVisit inside getPanelData, so the controller is
	 * built while init is still running; because every getter creates its part on demand, anything
	 * it asks the form for is created then.
	 */
	private void init() {

		this.setBackground(GigaContantsUI.BACKGROUND);
		GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
		// Column 1 holds the photo and is at least 215 pixels wide, enough for the 171-pixel image
		// plus its 20-pixel right inset; column 0 takes the spare width through weightx 1.
		gridBagLayout.columnWidths = new int[] { 0, 215 };
		this.setLayout(gridBagLayout);

		GridBagConstraints gbcData = new GridBagConstraints();
		gbcData.gridx = 0;
		gbcData.gridy = 0;
		gbcData.weightx = 1.0;
		gbcData.fill = GridBagConstraints.HORIZONTAL;
		gbcData.insets = new Insets(20, 20, 0, 10);
		this.add(getPanelData(), gbcData);

		GridBagConstraints gbcPhoto = new GridBagConstraints();
		gbcPhoto.insets = new Insets(20, 0, 0, 20);
		gbcPhoto.gridy = 0;
		gbcPhoto.gridx = 1;
		// Spanning rows 0 and 1 puts the photo beside both the data panel and the description;
		// with NORTH anchor and no fill it keeps its own size at the top.
		gbcPhoto.gridheight = 2;
		gbcPhoto.weightx = 0.0D;
		gbcPhoto.anchor = GridBagConstraints.NORTH;
		gbcPhoto.fill = GridBagConstraints.NONE;
		this.add(getPhotoPanel(), gbcPhoto);

		GridBagConstraints gbcDescription = new GridBagConstraints();
		gbcDescription.insets = new Insets(10, 20, 0, 10);
		gbcDescription.gridy = 1;
		gbcDescription.gridx = 0;
		// This is the only constraint with weighty, so all extra vertical space goes to the
		// description pane.
		gbcDescription.weighty = 1.0D;
		gbcDescription.weightx = 1.0D;
		gbcDescription.fill = GridBagConstraints.BOTH;
		this.add(getDescriptionPanel(), gbcDescription);

		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 2;
		getPanelButtoms.gridx = 0;
		// Row 2 spans both columns so the buttons run under the data, description and photo.
		getPanelButtoms.gridwidth = 2;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		this.add(getPanelButtoms(), getPanelButtoms);
	}

	/**
	 * Four columns with minimum widths 110, 0, 125 and 25: labels, date fields, hour labels and
	 * hour fields. Row 0 is the title across all four, rows 1 and 2 put the visit and responsible
	 * fields across columns 1 to 3, and rows 3 and 4 hold start and end date and hour. Every cell
	 * leaves a 10-pixel bottom gap.
	 */
	public JPanel getPanelData() {
		if (_panelData == null) {
			_panelData = new JPanel();
			GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
			gridBagLayout.columnWidths = new int[] { 110, 0, 125, 25 };
			_panelData.setLayout(gridBagLayout);
			_panelData.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelData.setOpaque(true);
			_panelData.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.gridwidth = 4;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelData.add(getTitleData(), gbc);

			GridBagConstraints gbcl = new GridBagConstraints();
			gbcl.anchor = GridBagConstraints.EAST;
			gbcl.fill = GridBagConstraints.BOTH;
			gbcl.insets = new Insets(0, 0, 10, 0);
			gbcl.gridx = 0;
			gbcl.gridy = 1;
			_panelData.add(getLabelVisit(), gbcl);

			GridBagConstraints gbcf = new GridBagConstraints();
			gbcf.gridwidth = 3;
			gbcf.anchor = GridBagConstraints.EAST;
			gbcf.fill = GridBagConstraints.BOTH;
			gbcf.insets = new Insets(0, 0, 10, 0);
			gbcf.gridx = 1;
			gbcf.gridy = 1;
			_panelData.add(getFieldVisit(), gbcf);

			GridBagConstraints gbclR = new GridBagConstraints();
			gbclR.anchor = GridBagConstraints.EAST;
			gbclR.fill = GridBagConstraints.BOTH;
			gbclR.insets = new Insets(0, 0, 10, 0);
			gbclR.gridx = 0;
			gbclR.gridy = 2;
			_panelData.add(getLabelResponsable(), gbclR);

			GridBagConstraints gbcfR = new GridBagConstraints();
			gbcfR.gridwidth = 3;
			gbcfR.anchor = GridBagConstraints.EAST;
			gbcfR.fill = GridBagConstraints.BOTH;
			gbcfR.insets = new Insets(0, 0, 10, 0);
			gbcfR.gridx = 1;
			gbcfR.gridy = 2;
			_panelData.add(getFieldResponsable(), gbcfR);

			GridBagConstraints gbcdsl = new GridBagConstraints();
			gbcdsl.anchor = GridBagConstraints.EAST;
			gbcdsl.fill = GridBagConstraints.BOTH;
			gbcdsl.insets = new Insets(0, 0, 10, 0);
			gbcdsl.gridx = 0;
			gbcdsl.gridy = 3;
			_panelData.add(getLabelStartDate(), gbcdsl);

			GridBagConstraints gbcdsf = new GridBagConstraints();
			gbcdsf.anchor = GridBagConstraints.EAST;
			gbcdsf.fill = GridBagConstraints.BOTH;
			// The 10-pixel right inset separates the date field from the hour label next to it;
			// the end date field repeats it.
			gbcdsf.insets = new Insets(0, 0, 10, 10);
			gbcdsf.gridx = 1;
			gbcdsf.gridy = 3;
			_panelData.add(getFieldStartDate(), gbcdsf);

			GridBagConstraints gbcdshl = new GridBagConstraints();
			gbcdshl.anchor = GridBagConstraints.EAST;
			gbcdshl.fill = GridBagConstraints.BOTH;
			gbcdshl.insets = new Insets(0, 0, 10, 0);
			gbcdshl.gridx = 2;
			gbcdshl.gridy = 3;
			_panelData.add(getLabelStartHour(), gbcdshl);

			GridBagConstraints gbcdshf = new GridBagConstraints();
			gbcdshf.anchor = GridBagConstraints.EAST;
			gbcdshf.fill = GridBagConstraints.BOTH;
			gbcdshf.insets = new Insets(0, 0, 10, 0);
			gbcdshf.gridx = 3;
			gbcdshf.gridy = 3;
			_panelData.add(getFieldStartHour(), gbcdshf);

			GridBagConstraints gbcdel = new GridBagConstraints();
			gbcdel.anchor = GridBagConstraints.EAST;
			gbcdel.fill = GridBagConstraints.BOTH;
			gbcdel.insets = new Insets(0, 0, 10, 0);
			gbcdel.gridx = 0;
			gbcdel.gridy = 4;
			_panelData.add(getLabelEndDate(), gbcdel);

			GridBagConstraints gbcdef = new GridBagConstraints();
			gbcdef.anchor = GridBagConstraints.EAST;
			gbcdef.fill = GridBagConstraints.BOTH;
			gbcdef.insets = new Insets(0, 0, 10, 10);
			gbcdef.gridx = 1;
			gbcdef.gridy = 4;
			_panelData.add(getFieldEndDate(), gbcdef);

			GridBagConstraints gbcdehl = new GridBagConstraints();
			gbcdehl.anchor = GridBagConstraints.EAST;
			gbcdehl.fill = GridBagConstraints.BOTH;
			gbcdehl.insets = new Insets(0, 0, 10, 0);
			gbcdehl.gridx = 2;
			gbcdehl.gridy = 4;
			_panelData.add(getLabelEndHour(), gbcdehl);

			GridBagConstraints gbcdehf = new GridBagConstraints();
			gbcdehf.anchor = GridBagConstraints.EAST;
			gbcdehf.fill = GridBagConstraints.BOTH;
			gbcdehf.insets = new Insets(0, 0, 10, 0);
			gbcdehf.gridx = 3;
			gbcdehf.gridy = 4;
			_panelData.add(getFieldEndHour(), gbcdehf);
		}
		return _panelData;
	}
	
	/**
	 * initDate runs on every call, whether the form is being shown or hidden, and before the panel
	 * changes visibility.
	 */
	@Override
	public void setVisible(boolean visible) {
		getControl().initDate();
		super.setVisible(visible);
	}

	/**
	 * Shows a 171 by 171 image, starting from the large default profile picture, with its own
	 * button row hidden, so this form offers no photo buttons.
	 */
	public PhotoManagerPane getPhotoPanel() {
		if (_photoPanel == null) {
			_photoPanel = new PhotoManagerPane(getControl(),
					GigaContantsUI.PROFILE_USER_LARGE.getImage(), 171, 171);
			_photoPanel.getButtonsPanel().setVisible(false);
		}
		return _photoPanel;
	}

	public JLabelTitleGiga getTitleData() {
		if (_titleData == null) {
			_titleData = new JLabelTitleGiga(
					BundleUtil.getString("ipass.visit.title"));
		}
		return _titleData;
	}

	public JLabelGiga getLabelVisit() {
		if (_labelVisit == null) {
			_labelVisit = new JLabelGiga(BundleUtil.getString("ipass.visit.visit"));
		}
		return _labelVisit;
	}

	/**
	 * The text is not editable, so a visit can only be chosen through the search button, which
	 * sends the SEARCH_VISIT command to the controller.
	 */
	public SearchFieldGiga getFieldVisit() {
		if (_fieldVisit == null) {
			_fieldVisit = new SearchFieldGiga();
			_fieldVisit.getTextFieldSearch().setLabelComponent(getLabelVisit());
			_fieldVisit.getTextFieldSearch().setPlaceholder("");
			_fieldVisit.getTextFieldSearch().setEditable(false);
			_fieldVisit.getButtonSearch().setActionCommand("SEARCH_VISIT");
			_fieldVisit.getButtonSearch().addActionListener(getControl());
		}
		return _fieldVisit;
	}

	public JLabelGiga getLabelResponsable() {
		if (_labelResponsable == null) {
			_labelResponsable = new JLabelGiga(BundleUtil.getString("ipass.visit.responsable"));
		}
		return _labelResponsable;
	}

	/**
	 * Works like the visit field, but the button sends SEARCH_RESPONSABLE instead.
	 */
	public SearchFieldGiga getFieldResponsable() {
		if (_fieldResponsable == null) {
			_fieldResponsable = new SearchFieldGiga();
			_fieldResponsable.getTextFieldSearch().setLabelComponent(getLabelResponsable());
			_fieldResponsable.getTextFieldSearch().setPlaceholder("");
			_fieldResponsable.getTextFieldSearch().setEditable(false);
			_fieldResponsable.getButtonSearch().setActionCommand("SEARCH_RESPONSABLE");
			_fieldResponsable.getButtonSearch().addActionListener(getControl());
		}
		return _fieldResponsable;
	}

	public JLabelGiga getLabelStartDate() {
		if (_labelStartDate == null) {
			_labelStartDate = new JLabelGiga();
			_labelStartDate.setText(BundleUtil.getString("ipass.visit.start.date"));
		}
		return _labelStartDate;
	}

	/**
	 * The start and end hour labels both use the same bundle key, so they show the same text.
	 */
	public JLabelGiga getLabelStartHour() {
		if (_labelStartHour == null) {
			_labelStartHour = new JLabelGiga();
			_labelStartHour.setText(BundleUtil.getString("ipass.visit.preview.hour"));
		}
		return _labelStartHour;
	}

	public JLabelGiga getLabelEndDate() {
		if (_labelEndDate == null) {
			_labelEndDate = new JLabelGiga();
			_labelEndDate.setText(BundleUtil.getString("ipass.visit.end.date"));
		}
		return _labelEndDate;
	}

	public JLabelGiga getLabelEndHour() {
		if (_labelEndHour == null) {
			_labelEndHour = new JLabelGiga();
			_labelEndHour.setText(BundleUtil.getString("ipass.visit.preview.hour"));
		}
		return _labelEndHour;
	}

	public DateFieldGiga getFieldStartDate() {
		if (_fieldStartDate == null) {
			_fieldStartDate = new DateFieldGiga();
			_fieldStartDate.setLabelComponent(getLabelStartDate());
		}
		return _fieldStartDate;
	}

	/**
	 * Shows and parses times as HH:mm and starts at 00:00. The "##:##" mask lets the user type
	 * only digits in two pairs around the colon. A ParseException here can only come from the mask
	 * pattern itself; it is logged at debug level and the field is left without the mask.
	 */
	public JFormattedTextFieldGiga getFieldStartHour() {
		if (_fieldStartHour == null) {
			_fieldStartHour = new JFormattedTextFieldGiga(
					new SimpleDateFormat("HH:mm"));
			_fieldStartHour.setValue(ParserUtil.createDateHour("00", "00"));
			try {
				MaskFormatter dateMask = new MaskFormatter("##:##");
				dateMask.install(_fieldStartHour);
			} catch (ParseException ex) {
				Log.LOGGER.debug(ex);
			}
			_fieldStartHour.setHorizontalAlignment(SwingConstants.CENTER);
			_fieldStartHour.setLabelComponent(getLabelStartHour());
		}
		return _fieldStartHour;
	}

	public DateFieldGiga getFieldEndDate() {
		if (_fieldEndDate == null) {
			_fieldEndDate = new DateFieldGiga();
			_fieldEndDate.setLabelComponent(getLabelEndDate());
		}
		return _fieldEndDate;
	}

	/**
	 * Unlike the start hour field, it gets no mask. Its document is a TextFieldSize of 5, which
	 * matches the length of HH:mm text such as 09:30. The document is replaced after setValue.
	 */
	public JFormattedTextFieldGiga getFieldEndHour() {
		if (_fieldEndHour == null) {
			_fieldEndHour = new JFormattedTextFieldGiga(new SimpleDateFormat(
					"HH:mm"));
			_fieldEndHour.setValue(ParserUtil.createDateHour("00", "00"));
			_fieldEndHour.setDocument(new TextFieldSize(5));
			_fieldEndHour.setHorizontalAlignment(SwingConstants.CENTER);
			_fieldEndHour.setLabelComponent(getLabelEndHour());
		}
		return _fieldEndHour;
	}

	/**
	 * Reuses the shared description pane, relabelled with the visit reason text.
	 */
	public DescriptionPane getDescriptionPanel() {
		if (_descriptionPanel == null) {
			_descriptionPanel = new DescriptionPane();
			_descriptionPanel.getLabelDescription().setText(
					BundleUtil.getString("ipass.visit.reason"));
		}
		return _descriptionPanel;
	}

	/**
	 * Save and cancel both report to the same controller, so it must tell the two buttons apart
	 * itself.
	 */
	public JPanel getPanelButtoms() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().addActionListener(getControl());
			_panelButtons.getButtonCancel().addActionListener(getControl());
		}
		return _panelButtons;
	}

	/**
	 * Created on first request and reused after that. The dialog allows only one selection, and it
	 * shows an extra action button labelled "add" with a tooltip, whose clicks also go to this
	 * form's controller.
	 */
	public SearchDialog getVisitSearchDialog() {
		if (_visitSearchDialog == null) {
			_visitSearchDialog = new SearchDialog(_dialog,
					new VisitSearchDialogControl());

			_visitSearchDialog.oneSelectionMode(true);
			_visitSearchDialog.getActionButton().setVisible(true);
			_visitSearchDialog.getActionButton().setText(BundleUtil.getString("ipass.visit.add"));
			_visitSearchDialog.getActionButton().setToolTipText(
					BundleUtil.getString("ipass.visit.add.tooltip"));
			_visitSearchDialog.getActionButton().addActionListener(
					getControl());
		}
		return _visitSearchDialog;
	}

	/**
	 * Like the visit search dialog but with its own control and no extra action button; it also
	 * allows only one selection.
	 */
	public SearchDialog getResponsableSearchDialog() {
		if (_responsableSearchDialog == null) {
			_responsableSearchDialog = new SearchDialog(_dialog,
					new ResponsableSearchDialogControl());
			_responsableSearchDialog.oneSelectionMode(true);
		}
		return _responsableSearchDialog;
	}

	public VisitFormDialog getDialog() {
		return _dialog;
	}

	/**
	 * Filling and clearing are left to the controller; the form only holds the components.
	 */
	@Override
	public void setFields(Object obj) {
		getControl().setFields(obj);
	}

	@Override
	public void cleanFields() {
		getControl().cleanFields();
	}

	/**
	 * Created lazily and not synchronized, so it is meant to be called on the Swing event thread,
	 * as the rest of this form is.
	 */
	public VisitFormControl getControl() {
		if (_c == null)
			_c = new VisitFormControl(this);
		return _c;
	}
	
	/**
	 * Standalone preview using the same 750 by 600 size as VisitFormDialog; the form has no owner,
	 * so its search dialogs would have a null parent.
	 */
	public static void main(String[] args) {
		
		JDialog dialog = new JDialog();
		VisitForm form = new VisitForm();
		
		dialog.setSize(750, 600);
		dialog.getContentPane().add(form);
		dialog.setVisible(true);
		
	}

}
