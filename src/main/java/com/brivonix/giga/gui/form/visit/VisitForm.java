/*
 * Builds the Swing panel for entering one visit: a data block with the visit and responsible
 * search fields and start/end date and hour fields, a photo column on the right, a description
 * area and save/cancel buttons. Each child component is built once by its lazy getter, and init()
 * lays them out on a GridBagLayout. A single VisitFormControl, created on first use by
 * getControl(), listens to the buttons and search dialogs and also fills, clears and initialises
 * the fields. The owning VisitFormDialog must be given before either search dialog is first
 * requested, because that dialog becomes their owner.
 */
package com.brivonix.giga.gui.form.visit;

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
import com.brivonix.giga.gui.control.ResponsableSearchDialogControl;
import com.brivonix.giga.gui.control.VisitFormControl;
import com.brivonix.giga.gui.control.VisitSearchDialogControl;
import com.brivonix.giga.gui.dialog.VisitFormDialog;
import com.brivonix.giga.gui.interfaces.ICrudForm;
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
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

/**
 * The Class VisitForm.
 */
public class VisitForm extends JPanel implements ICrudForm {

	/** Identifier of serializable */
	private static final long serialVersionUID = -4559327023452741489L;

	/** The panel data. */
	private JPanel _panelData = null;

	/** The title data. */
	private JLabelTitleGiga _titleData = null;

	/** The label visit. */
	private JLabelGiga _labelVisit = null;

	/**
	 * The field visita.
	 */
	private SearchFieldGiga _fieldVisit = null;

	/**
	 * The label responsavel.
	 */
	private JLabelGiga _labelResponsable = null;

	/**
	 * The field responsavel.
	 */
	private SearchFieldGiga _fieldResponsable = null;

	/**
	 * The label Start hour.
	 */
	private JLabelGiga _labelStartHour = null;

	/**
	 * The label Start Date.
	 */
	private JLabelGiga _labelStartDate = null;

	/**
	 * The field Start date.
	 */
	private DateFieldGiga _fieldStartDate = null;

	/**
	 * The field Start hour.
	 */
	private JFormattedTextFieldGiga _fieldStartHour = null;

	/**
	 * The label End date.
	 */
	private JLabelGiga _labelEndDate = null;

	/**
	 * The field End date.
	 */
	private DateFieldGiga _fieldEndDate = null;

	/**
	 * The field End hour.
	 */
	private JFormattedTextFieldGiga _fieldEndHour = null;

	/**
	 * The label End hour.
	 */
	private JLabelGiga _labelEndHour = null;

	/** The photo panel. */
	private PhotoManagerPane _photoPanel = null;

	/**
	 * The description panel.
	 */
	private DescriptionPane _descriptionPanel = null;

	/**
	 * Buttons panel.
	 */
	private JPanelSaveCancelGiga _panelButtons = null;

	/**
	 * Visit Search dialog.
	 */
	private SearchDialog _visitSearchDialog = null;

	/**
	 * The responsavel search dialog.
	 */
	private SearchDialog _responsableSearchDialog = null;

	/**
	 * The dialog.
	 */
	private VisitFormDialog _dialog;

	/** The form control. */
	private VisitFormControl _c;

	/**
	 * The main method.
	 * 
	 * @param args the arguments
	 */
	public static void main(String[] args) {
		// Standalone preview: the form is built with no owning VisitFormDialog, so _dialog stays
		// null and any search dialog opened from it gets a null owner.
		JDialog dialog = new JDialog();
		VisitForm form = new VisitForm();
		dialog.setSize(750, 600);
		dialog.getContentPane().add(form);
		dialog.setVisible(true);
	}

	/**
	 * Instantiates a new visit form.
	 * 
	 * @param dialog the dialog
	 */
	public VisitForm(VisitFormDialog dialog) {
		// _dialog is stored before init() so it is already in place whenever a search dialog is
		// later built from it.
		_dialog = dialog;
		init();
	}

	/**
	 * Instantiates a new visit form.
	 */
	public VisitForm() {
		// Leaves _dialog null; getDialog() returns null for forms built this way.
		init();
	}

	/**
	 * Inits components.
	 */
	private void init() {
		// The first getter that needs the control (getPhotoPanel here) creates it while the form
		// is still being assembled, so the control's constructor sees a form whose later
		// components do not exist yet.
		setBackground(GigaContantsUI.BACKGROUND);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Column 0 has no minimum width and takes all extra width (weightx 1 below); column 1
		// keeps at least 215 px for the 171 px photo plus its 20 px right inset.
		gridBagLayout.columnWidths = new int[] { 0, 215 };
		setLayout(gridBagLayout);

		// panel data
		GridBagConstraints gbcData = new GridBagConstraints();
		gbcData.gridx = 0;
		gbcData.gridy = 0;
		gbcData.weightx = 1;
		gbcData.fill = GridBagConstraints.HORIZONTAL;
		gbcData.insets = new Insets(20, 20, 0, 10);
		add(getPanelData(), gbcData);

		// panel photo
		GridBagConstraints gbcPhoto = new GridBagConstraints();
		// The photo spans rows 0 and 1 with weightx 0 and no fill, so it stays at its own size
		// beside both the data block and the description, pinned to the top.
		gbcPhoto.insets = new Insets(20, 0, 0, 20);
		gbcPhoto.gridy = 0;
		gbcPhoto.gridx = 1;
		gbcPhoto.gridheight = 2;
		gbcPhoto.weightx = 0;
		gbcPhoto.anchor = GridBagConstraints.NORTH;
		gbcPhoto.fill = GridBagConstraints.NONE;
		add(getPhotoPanel(), gbcPhoto);

		// panel description
		GridBagConstraints gbcDescription = new GridBagConstraints();
		gbcDescription.insets = new Insets(10, 20, 0, 10);
		gbcDescription.gridy = 1;
		gbcDescription.gridx = 0;
		// Only the description has weighty, so it absorbs all extra vertical space when the dialog
		// is resized.
		gbcDescription.weighty = 1;
		gbcDescription.weightx = 1;
		gbcDescription.fill = GridBagConstraints.BOTH;
		add(getDescriptionPanel(), gbcDescription);

		// panel buttom
		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 2;
		getPanelButtoms.gridx = 0;
		// The buttons row spans both columns, under the photo as well as the data.
		getPanelButtoms.gridwidth = 2;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		add(getPanelButtoms(), getPanelButtoms);
	}

	/**
	 * Gets the panel.
	 * 
	 * @return JPanel
	 */
	public JPanel getPanelData() {
		if (_panelData == null) {
			_panelData = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Minimum widths: 110 px for the labels, 125 px for the hour labels and 25 px for the
			// hour fields; column 1, holding the date fields, has no minimum.
			gridBagLayout.columnWidths = new int[] { 110, 0, 125, 25 };
			_panelData.setLayout(gridBagLayout);
			_panelData.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelData.setOpaque(true);
			_panelData.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc.gridy = 0;
			gbc.gridx = 0;
			// The title spans all four columns of the data block.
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
			// The visit search field starts in column 1 and spans the three remaining columns, so
			// it lines up with the date field, hour label and hour field below.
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
			// The 10 px right inset separates the date field from the hour label in column 2; the
			// end-date row below uses the same gap.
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

	@Override
	public void setVisible(boolean visible) {
		// The control's date initialisation runs on every call, for hiding as well as showing, and
		// before the panel's visibility actually changes.
		getControl().initDate();
		super.setVisible(visible);
	}

	/**
	 * Gets the photo panel.
	 * 
	 * @return the photo panel
	 */
	public PhotoManagerPane getPhotoPanel() {
		if (_photoPanel == null) {
			// The photo pane is given the control, a default profile image and a 171 by 171 size;
			// its buttons are hidden, so in this form the photo is only displayed.
			_photoPanel = new PhotoManagerPane(getControl(), GigaContantsUI.PROFILE_USER_LARGE.getImage(), 171, 171);
			_photoPanel.getButtonsPanel().setVisible(false);
		}
		return _photoPanel;
	}

	/**
	 * Gets the title data.
	 * 
	 * @return the title data
	 */
	public JLabelTitleGiga getTitleData() {
		if (_titleData == null) {
			_titleData = new JLabelTitleGiga(BundleUtil.getString("ipass.visit.title"));
		}
		return _titleData;
	}

	/**
	 * Gets the label visit.
	 * 
	 * @return the label visit
	 */
	public JLabelGiga getLabelVisit() {
		if (_labelVisit == null) {
			_labelVisit = new JLabelGiga(BundleUtil.getString("ipass.visit.visit"));
		}
		return _labelVisit;
	}

	/**
	 * Gets the field visit.
	 * 
	 * @return the field visit
	 */
	public SearchFieldGiga getFieldVisit() {
		if (_fieldVisit == null) {
			_fieldVisit = new SearchFieldGiga();
			// The text box is read-only, so the visit can only be chosen through the search
			// button, whose "SEARCH_VISIT" command tells the shared control which search to open.
			_fieldVisit.getTextFieldSearch().setLabelComponent(getLabelVisit());
			_fieldVisit.getTextFieldSearch().setPlaceholder("");
			_fieldVisit.getTextFieldSearch().setEditable(false);
			_fieldVisit.getButtonSearch().setActionCommand("SEARCH_VISIT");
			_fieldVisit.getButtonSearch().addActionListener(getControl());
		}
		return _fieldVisit;
	}

	/**
	 * Gets the label responsavel.
	 * 
	 * @return the label responsavel
	 */
	public JLabelGiga getLabelResponsable() {
		if (_labelResponsable == null) {
			_labelResponsable = new JLabelGiga(BundleUtil.getString("ipass.visit.responsable"));
		}
		return _labelResponsable;
	}

	/**
	 * Gets the field responsavel.
	 * 
	 * @return the field responsavel
	 */
	public SearchFieldGiga getFieldResponsable() {
		// Mirrors the visit field: read-only text, filled through the search button, with
		// "SEARCH_RESPONSABLE" as the command the control receives.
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

	/**
	 * Gets the label Start Date.
	 * 
	 * @return the label Start Date
	 */
	public JLabelGiga getLabelStartDate() {
		if (_labelStartDate == null) {
			_labelStartDate = new JLabelGiga();
			_labelStartDate.setText(BundleUtil.getString("ipass.visit.start.date"));
		}
		return _labelStartDate;
	}

	/**
	 * Gets label Start hour.
	 * 
	 * @return the label Start hour
	 */
	public JLabelGiga getLabelStartHour() {
		if (_labelStartHour == null) {
			_labelStartHour = new JLabelGiga();
			_labelStartHour.setText(BundleUtil.getString("ipass.visit.preview.hour"));
		}
		return _labelStartHour;
	}

	/**
	 * Gets the label End Date.
	 * 
	 * @return the label End Date
	 */
	public JLabelGiga getLabelEndDate() {
		if (_labelEndDate == null) {
			_labelEndDate = new JLabelGiga();
			_labelEndDate.setText(BundleUtil.getString("ipass.visit.end.date"));
		}
		return _labelEndDate;
	}

	/**
	 * Gets label End hour.
	 * 
	 * @return the label End hour
	 */
	public JLabelGiga getLabelEndHour() {
		if (_labelEndHour == null) {
			_labelEndHour = new JLabelGiga();
			_labelEndHour.setText(BundleUtil.getString("ipass.visit.preview.hour"));
		}
		return _labelEndHour;
	}

	/**
	 * Gets the field Start Date.
	 * 
	 * @return the field Start Date
	 */
	public DateFieldGiga getFieldStartDate() {
		if (_fieldStartDate == null) {
			_fieldStartDate = new DateFieldGiga();
			_fieldStartDate.setLabelComponent(getLabelStartDate());
		}
		return _fieldStartDate;
	}

	/**
	 * Gets the field Start hour.
	 * 
	 * @return the field Start hour
	 */
	public JFormattedTextFieldGiga getFieldStartHour() {
		if (_fieldStartHour == null) {
			// The field parses and formats "HH:mm" and starts at midnight; the document is limited
			// to 5 characters, exactly the length of "HH:mm" such as "09:30".
			_fieldStartHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
			_fieldStartHour.setValue(ParserUtil.createDateHour("00", "00"));
			_fieldStartHour.setDocument(new TextFieldSize(5));
			// The size-limited document is set first because the mask attaches its filter to the
			// field's current document when installed. A ParseException only arises from a
			// malformed mask; it is logged at debug level and the field then works without the
			// mask.
			try {
				MaskFormatter dateMask = new MaskFormatter("##:##");
				dateMask.install(_fieldStartHour);
			} catch (ParseException ex) {
				Log.LOGGER.debug(ex);
			}
			_fieldStartHour.setHorizontalAlignment(JFormattedTextField.CENTER);
			_fieldStartHour.setLabelComponent(getLabelStartHour());
		}
		return _fieldStartHour;
	}

	/**
	 * Gets the field End Date.
	 * 
	 * @return the field End Date
	 */
	public DateFieldGiga getFieldEndDate() {
		if (_fieldEndDate == null) {
			_fieldEndDate = new DateFieldGiga();
			_fieldEndDate.setLabelComponent(getLabelEndDate());
		}
		return _fieldEndDate;
	}

	/**
	 * Gets the field End hour.
	 * 
	 * @return the field End hour
	 */
	public JFormattedTextFieldGiga getFieldEndHour() {
		if (_fieldEndHour == null) {
			// Built the same way as the start hour field: "HH:mm" format, midnight default,
			// 5-character document, then the "##:##" mask.
			_fieldEndHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
			_fieldEndHour.setValue(ParserUtil.createDateHour("00", "00"));
			_fieldEndHour.setDocument(new TextFieldSize(5));
			try {
				MaskFormatter dateMask = new MaskFormatter("##:##");
				dateMask.install(_fieldEndHour);
			} catch (ParseException ex) {
				Log.LOGGER.debug(ex);
			}
			_fieldEndHour.setHorizontalAlignment(JFormattedTextField.CENTER);
			_fieldEndHour.setLabelComponent(getLabelEndHour());
		}
		return _fieldEndHour;
	}

	/**
	 * Gets the description panel.
	 * 
	 * @return the description panel
	 */
	public DescriptionPane getDescriptionPanel() {
		if(_descriptionPanel == null) {
			_descriptionPanel = new DescriptionPane();
			// The description area's label is replaced with the visit reason text.
			_descriptionPanel.getLabelDescription().setText(BundleUtil.getString("ipass.visit.reason"));
		}
		return _descriptionPanel;
	}

	/**
	 * Gets the panel buttoms.
	 * 
	 * @return the panel buttoms
	 */
	public JPanel getPanelButtoms() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			// Save and cancel both go to the same control, which must tell them apart from the
			// events it receives.
			_panelButtons.getButtonSave().addActionListener(getControl());
			_panelButtons.getButtonCancel().addActionListener(getControl());
		}
		return _panelButtons;
	}

	/**
	 * Gets the dialog de pesquisa visit.
	 * 
	 * @return the dialog de pesquisa visit
	 */
	public SearchDialog getVisitSearchDialog() {
		if (_visitSearchDialog == null) {
			// The visit search dialog is owned by _dialog and allows one selection; its action
			// button is shown with the add text, and its clicks also go to the shared control.
			_visitSearchDialog = new SearchDialog(_dialog, new VisitSearchDialogControl());
			_visitSearchDialog.setSelectionOnlyOne(true);
			_visitSearchDialog.getActionButton().setVisible(true);
			_visitSearchDialog.getActionButton().setText(BundleUtil.getString("ipass.visit.add"));
			_visitSearchDialog.getActionButton().setToolTipText(BundleUtil.getString("ipass.visit.add.tooltip"));
			_visitSearchDialog.getActionButton().addActionListener(getControl());
		}
		return _visitSearchDialog;
	}

	/**
	 * Gets the dialog de pesquisa responsavel.
	 * 
	 * @return the dialog de pesquisa responsavel
	 */
	public SearchDialog getResponsableSearchDialog() {
		if (_responsableSearchDialog == null) {
			// The responsible search dialog is also owned by _dialog and allows a single
			// selection, but gets no action button or listener here.
			_responsableSearchDialog = new SearchDialog(_dialog, new ResponsableSearchDialogControl());
			_responsableSearchDialog.setSelectionOnlyOne(true);
		}
		return _responsableSearchDialog;
	}

	/**
	 * Gets the dialog.
	 * 
	 * @return the dialog
	 */
	public VisitFormDialog getDialog() {
		return _dialog;
	}

	/**
	 * Sets the fields.
	 * 
	 * @param obj the new fields
	 */
	@Override
	public void setFields(Object obj) {
		// Filling and clearing the fields are delegated to the control, which reads and writes the
		// components through this form's getters.
		getControl().setFields(obj);
	}

	/**
	 * Clean fields.
	 */
	@Override
	public void cleanFields() {
		getControl().cleanFields();
	}

	/**
	 * Gets the control.
	 * 
	 * @return the control
	 */
	public VisitFormControl getControl() {
		// One control per form: every listener registered by the getters and every delegated call
		// uses this same instance.
		if (_c == null) {
			_c = new VisitFormControl(this);
		}
		return _c;
	}
}
