/*
 * Builds the Swing panel for editing a user record. Breadcrumbs sit across the top, the data grid
 * and the description pane stack in the left column, and the photo pane fills the right column
 * beside both. Each widget is created lazily by its getter on first call and cached in its field,
 * so repeated calls return the same instance, and init wires those instances into the layout.
 * Filling, clearing, card navigation and photo handling are all passed on to the UserFormControl
 * made in the constructor. That controller must exist before init runs, because building the photo
 * pane reads it.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.DateFieldGiga;
import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.PhotoManagerPane;
import com.brivonix.giga.custom.ui.ValidCharTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICam;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.control.UserFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;

/**
 * Form Panel
 * 
 */
public class UserForm extends JPanel implements ICrudForm, ICam, CardLayoutManager.ICardLayoutManager {

	private static final long serialVersionUID = -4559327023452741489L;

	/**
	 * Every component field below starts out null and is filled only by its own getter. Other code
	 * should go through the getters, since a field read directly stays null until its getter has
	 * run at least once.
	 */
	private PhotoManagerPane _photoPanel;
	private DescriptionPane _descriptionPanel;
	private Breadcrumbs _breadcrumbsUser = null;
	private JPanel _panelData = null;
	private JLabelTitleGiga _titleData = null;
	private JLabelGiga _labelName = null;
	private JTextFieldGiga _fieldName = null;
	private JLabelGiga _labelDocument = null;
	private JTextFieldGiga _fieldDocument = null;
	private JLabelGiga _labelType = null;
	private JComboBoxGiga _fieldType = null;
	private JLabelGiga _labelAddress = null;
	private JTextFieldGiga _fieldAddress = null;
	private JLabelGiga _labelPhone = null;
	private ValidCharTextFieldGiga _fieldPhone = null;
	private JLabelGiga _labelHabilitation = null;
	private JTextFieldGiga _fieldHabilitation = null;
	private JLabelGiga _labelValidation = null;
	private DateFieldGiga _fieldValidation = null;
	private JLabelGiga _labelMatric = null;
	private JTextFieldGiga _fieldMatric = null;

	/**
	 * The owning dialog is only stored here and handed back by getUserDialog; this class calls
	 * nothing on it.
	 */
	private UserDialog _userDialog;

	/**
	 * The delegating methods call getControl() each time, so a controller swapped in through
	 * setController handles later calls. The photo pane keeps whichever controller it was built
	 * with.
	 */
	private UserFormControl _c;

	/**
	 * Form constructor
	 * 
	 * @param userDialog {@link UserDialog} Dialog container
	 */
	public UserForm(UserDialog userDialog) {
		_userDialog = userDialog;

		// The controller is built before init because init reaches getPhotoPanel, which passes
		// getControl() into PhotoManagerPane. With these two lines swapped, that pane would
		// receive null.
		_c = new UserFormControl(this);

		init();
	}

	private void init() {
		this.setBackground(GigaContantsUI.BACKGROUND);
		GridBagLayout thisLayout = new GridBagLayout();
		// Column 0 has no minimum width and takes the extra width through its components' weightx.
		// Column 1, which holds the photo pane, is kept at least 215 pixels wide.
		thisLayout.columnWidths = new int[] { 0, 215 };
		this.setLayout(thisLayout);

		// Breadcrumbs
		GridBagConstraints gbcBreadcrumbs = new GridBagConstraints();
		gbcBreadcrumbs.gridx = 0;
		gbcBreadcrumbs.gridy = 0;
		gbcBreadcrumbs.weightx = 1.;
		// Spans both columns so the breadcrumbs stretch across the data side and the photo side.
		gbcBreadcrumbs.gridwidth = 2;
		gbcBreadcrumbs.fill = GridBagConstraints.HORIZONTAL;
		gbcBreadcrumbs.insets = new Insets(20, 20, 0, 20);
		this.add(getBreadcrumbsUser(), gbcBreadcrumbs);

		// Data
		GridBagConstraints gbcData = new GridBagConstraints();
		gbcData.gridx = 0;
		gbcData.gridy = 1;
		gbcData.weightx = 1.;
		gbcData.fill = GridBagConstraints.HORIZONTAL;
		gbcData.insets = new Insets(10, 20, 0, 10);
		this.add(getPanelData(), gbcData);

		// Photos
		GridBagConstraints gbcPhoto = new GridBagConstraints();
		gbcPhoto.insets = new Insets(10, 0, 0, 20);
		gbcPhoto.gridy = 1;
		gbcPhoto.gridx = 1;
		// Spanning rows 1 and 2 keeps the photo beside both the data grid and the description.
		// With weightx 0 and fill NONE it stays at its natural size, and NORTH pins it to the top
		// of that span.
		gbcPhoto.gridheight = 2;
		gbcPhoto.weightx = 0.;
		gbcPhoto.anchor = GridBagConstraints.NORTH;
		gbcPhoto.fill = GridBagConstraints.NONE;
		this.add(getPhotoPanel(), gbcPhoto);

		// Observations
		GridBagConstraints gbcDescription = new GridBagConstraints();
		gbcDescription.insets = new Insets(10, 20, 0, 10);
		gbcDescription.gridy = 2;
		gbcDescription.gridx = 0;
		// This is the only constraint with a vertical weight, so any extra height goes to the
		// description row and the data panel keeps its preferred height.
		gbcDescription.weighty = 1.;
		gbcDescription.weightx = 1.;
		gbcDescription.fill = GridBagConstraints.BOTH;
		this.add(getDescriptionPanel(), gbcDescription);
	}

	/**
	 * Returns the component Breadcrumbs that makes form sections navigation
	 * 
	 * @return {@link Breadcrumbs}
	 */
	public Breadcrumbs getBreadcrumbsUser() {
		if (_breadcrumbsUser == null) {
			// The order of this array is the order of the sections shown. The keys are resolved
			// once, on first call, so the titles are not looked up again later.
			String[] breadcrumbsTitles = { BundleUtil.getString("ipass.user.breadcrumbs.data"),
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy"),
					BundleUtil.getString("ipass.user.breadcrumbs.access"),
					BundleUtil.getString("ipass.user.breadcrumbs.groups"),
					BundleUtil.getString("ipass.user.breadcrumbs.vehicles") };
			_breadcrumbsUser = new Breadcrumbs(breadcrumbsTitles, 0);
		}
		return _breadcrumbsUser;
	}

	/**
	 * Returns the Data panel
	 * 
	 * @return {@link JPanel}
	 */
	public JPanel getPanelData() {
		if (_panelData == null) {
			// Panel
			_panelData = new JPanel();
			JPanel panelData = _panelData;
			GridBagLayout panelDataLayout = new GridBagLayout();
			// These are the per-column minimum widths and weights for the data grid's seven
			// configured columns. Rows 1 to 3 each fill columns 0 through 6 exactly. For example,
			// row 2 puts the document field in columns 1 and 2, the type label in column 3 and the
			// type combo in columns 4 to 6.
			panelDataLayout.columnWidths = new int[] { 110, 0, 0, 50, 85, 25, 25 };
			panelDataLayout.columnWeights = new double[] { 0.5, 1., 0.1, 0., 0.1, 0.5, 0.5 };
			panelData.setLayout(panelDataLayout);
			panelData.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			panelData.setOpaque(true);
			panelData.setBorder(GigaContantsUI.MARGIN_BORDER);

			// GridBagConstraints
			GridBagConstraints gbcTitle = new GridBagConstraints();
			gbcTitle.anchor = GridBagConstraints.FIRST_LINE_START;
			gbcTitle.gridy = 0;
			gbcTitle.gridx = 0;
			// Spans every column so the title sits alone on row 0. The 10 pixel bottom inset
			// separates it from the first field row.
			gbcTitle.gridwidth = 8;
			gbcTitle.weightx = 1.;
			gbcTitle.insets = new Insets(0, 0, 10, 0);
			panelData.add(getTitleData(), gbcTitle);

			// Name Label
			GridBagConstraints gbcNameL = new GridBagConstraints();
			gbcNameL.anchor = GridBagConstraints.EAST;
			gbcNameL.fill = GridBagConstraints.BOTH;
			gbcNameL.insets = new Insets(0, 0, 10, 0);
			gbcNameL.gridx = 0;
			gbcNameL.gridy = 1;
			panelData.add(getLabelName(), gbcNameL);

			// Name Field
			GridBagConstraints gbcNameF = new GridBagConstraints();
			gbcNameF.gridwidth = 6;
			gbcNameF.insets = new Insets(0, 0, 10, 0);
			gbcNameF.fill = GridBagConstraints.BOTH;
			gbcNameF.gridx = 1;
			gbcNameF.gridy = 1;
			panelData.add(getFieldName(), gbcNameF);
			// The column count only feeds the field's preferred width; with fill BOTH the actual
			// width comes from the grid cell.
			getFieldName().setColumns(10);

			// ID Label
			GridBagConstraints gbcDocL = new GridBagConstraints();
			gbcDocL.anchor = GridBagConstraints.EAST;
			gbcDocL.fill = GridBagConstraints.BOTH;
			gbcDocL.insets = new Insets(0, 0, 10, 0);
			gbcDocL.gridx = 0;
			gbcDocL.gridy = 2;
			panelData.add(getLabelDocument(), gbcDocL);

			// ID Field
			GridBagConstraints gbcDocF = new GridBagConstraints();
			// The document field spans columns 1 and 2, leaving column 3 for the type label on the
			// same row.
			gbcDocF.gridwidth = 2;
			gbcDocF.fill = GridBagConstraints.BOTH;
			gbcDocF.insets = new Insets(0, 0, 10, 10);
			gbcDocF.gridx = 1;
			gbcDocF.gridy = 2;
			panelData.add(getFieldDocument(), gbcDocF);
			getFieldDocument().setColumns(10);

			// Type Label
			GridBagConstraints gbcTypeL = new GridBagConstraints();
			gbcTypeL.anchor = GridBagConstraints.EAST;
			gbcTypeL.fill = GridBagConstraints.BOTH;
			gbcTypeL.insets = new Insets(0, 0, 10, 0);
			gbcTypeL.gridx = 3;
			gbcTypeL.gridy = 2;
			panelData.add(getLabelType(), gbcTypeL);

			// Type Field
			GridBagConstraints gbcTypeF = new GridBagConstraints();
			gbcTypeF.gridwidth = 3;
			gbcTypeF.fill = GridBagConstraints.BOTH;
			gbcTypeF.insets = new Insets(0, 0, 10, 0);
			gbcTypeF.gridx = 4;
			gbcTypeF.gridy = 2;
			panelData.add(getFieldType(), gbcTypeF);

			// Address Label
			GridBagConstraints gbcAddressL = new GridBagConstraints();
			gbcAddressL.anchor = GridBagConstraints.EAST;
			gbcAddressL.fill = GridBagConstraints.BOTH;
			gbcAddressL.insets = new Insets(0, 0, 10, 0);
			gbcAddressL.gridx = 0;
			gbcAddressL.gridy = 3;
			panelData.add(getLabelAddress(), gbcAddressL);

			// Address Field
			GridBagConstraints gbcAddressF = new GridBagConstraints();
			// The address field spans columns 1 to 3, so on this row the phone label moves to
			// column 4 and the phone field takes columns 5 and 6.
			gbcAddressF.gridwidth = 3;
			gbcAddressF.fill = GridBagConstraints.BOTH;
			gbcAddressF.insets = new Insets(0, 0, 10, 10);
			gbcAddressF.gridx = 1;
			gbcAddressF.gridy = 3;
			panelData.add(getFieldAddress(), gbcAddressF);
			getFieldAddress().setColumns(10);

			// Phone Label
			GridBagConstraints gbcPhoneL = new GridBagConstraints();
			gbcPhoneL.anchor = GridBagConstraints.EAST;
			gbcPhoneL.fill = GridBagConstraints.BOTH;
			gbcPhoneL.insets = new Insets(0, 0, 10, 0);
			gbcPhoneL.gridx = 4;
			gbcPhoneL.gridy = 3;
			panelData.add(getLabelPhone(), gbcPhoneL);

			// Phone Field
			GridBagConstraints gbcPhoneF = new GridBagConstraints();
			gbcPhoneF.gridwidth = 2;
			gbcPhoneF.fill = GridBagConstraints.BOTH;
			gbcPhoneF.insets = new Insets(0, 0, 10, 0);
			gbcPhoneF.gridx = 5;
			gbcPhoneF.gridy = 3;
			panelData.add(getFieldPhone(), gbcPhoneF);
			getFieldPhone().setColumns(10);

			// Habilitation Label
			GridBagConstraints gbcHabilitationL = new GridBagConstraints();
			gbcHabilitationL.fill = GridBagConstraints.BOTH;
			// Row 4 is the last row, so its cells use a zero bottom inset where rows 1 to 3 use 10
			// pixels.
			gbcHabilitationL.insets = new Insets(0, 0, 0, 0);
			gbcHabilitationL.gridx = 0;
			gbcHabilitationL.gridy = 4;
			panelData.add(getLabelHabilitation(), gbcHabilitationL);

			// Habilitation Field
			GridBagConstraints gbcHabilitationF = new GridBagConstraints();
			gbcHabilitationF.insets = new Insets(0, 0, 0, 10);
			gbcHabilitationF.fill = GridBagConstraints.BOTH;
			gbcHabilitationF.gridx = 1;
			gbcHabilitationF.gridy = 4;
			gbcHabilitationF.weightx = 1.;
			panelData.add(getFieldHabilitation(), gbcHabilitationF);

			// Validation Label
			GridBagConstraints gbcValidationL = new GridBagConstraints();
			gbcValidationL.fill = GridBagConstraints.BOTH;
			gbcValidationL.insets = new Insets(0, 0, 0, 0);
			gbcValidationL.gridx = 2;
			gbcValidationL.gridy = 4;
			panelData.add(getLabelValidation(), gbcValidationL);

			// Validation Field
			GridBagConstraints gbcValidationF = new GridBagConstraints();
			gbcValidationF.gridwidth = 2;
			gbcValidationF.insets = new Insets(0, 0, 0, 10);
			gbcValidationF.fill = GridBagConstraints.BOTH;
			// The date field takes columns 3 and 4, between the validation label in column 2 and
			// the registry label in column 5.
			gbcValidationF.gridx = 3;
			gbcValidationF.gridy = 4;
			gbcValidationF.weightx = 0.1;
			panelData.add(getFieldValidation(), gbcValidationF);

			// Registry Label
			GridBagConstraints gbcMatricL = new GridBagConstraints();
			gbcMatricL.insets = new Insets(0, 0, 0, 0);
			gbcMatricL.anchor = GridBagConstraints.EAST;
			gbcMatricL.fill = GridBagConstraints.BOTH;
			gbcMatricL.gridx = 5;
			gbcMatricL.gridy = 4;
			gbcMatricL.weightx = 0.5;
			panelData.add(getLabelMatric(), gbcMatricL);

			// Registry Field
			GridBagConstraints gbcMatricF = new GridBagConstraints();
			gbcMatricF.insets = new Insets(0, 0, 0, 0);
			gbcMatricF.anchor = GridBagConstraints.EAST;
			gbcMatricF.fill = GridBagConstraints.BOTH;
			// Starting at column 6 with width 3, this cell extends the grid past the seven
			// configured columns, as the title's width of 8 does.
			gbcMatricF.gridwidth = 3;
			gbcMatricF.gridx = 6;
			gbcMatricF.gridy = 4;
			gbcMatricF.weightx = 1.;
			panelData.add(getFieldMatric(), gbcMatricF);
		}
		return _panelData;
	}

	/**
	 * Returns the component for photo configuration
	 * 
	 * @return {@link PhotoManagerPane}
	 */
	public PhotoManagerPane getPhotoPanel() {
		if (_photoPanel == null) {
			// The pane gets the controller, the large default profile image and a 171 by 171 size.
			// It relies on _c already being set by the constructor.
			_photoPanel = new PhotoManagerPane(getControl(), GigaContantsUI.PROFILE_USER_LARGE.getImage(), 171, 171);
		}
		return _photoPanel;
	}

	/**
	 * Returns the Data Title {@link JLabelTitleGiga}
	 * 
	 * @return {@link JLabelTitleGiga}
	 */
	public JLabelTitleGiga getTitleData() {
		if (_titleData == null) {
			_titleData = new JLabelTitleGiga(BundleUtil.getString("ipass.user.dialog.user.form.title"));
		}
		return _titleData;
	}

	/**
	 * Returns the Name Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelName() {
		if (_labelName == null) {
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.name"));
		}
		return _labelName;
	}

	/**
	 * Returns the Name Field {@link JTextFieldGiga}
	 * 
	 * @return {@link JTextFieldGiga}
	 */
	public JTextFieldGiga getFieldName() {
		if (_fieldName == null) {
			_fieldName = new JTextFieldGiga();
			// The limit in the tooltip text and the TextFieldSize limit on the next line are
			// separate literals; both say 50 and must be changed together.
			_fieldName.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.character.max",
					new Object[] { Integer.valueOf(50) }));
			// Replacing the document discards any text already in the field. That is harmless here
			// only because the field was just created.
			_fieldName.setDocument(new TextFieldSize(50));
			// Links the field to its label. Only the name, document and type fields are linked
			// this way in this panel.
			_fieldName.setLabelComponent(getLabelName());
		}
		return _fieldName;
	}

	/**
	 * Returns the Document Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelDocument() {
		if (_labelDocument == null) {
			_labelDocument = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.document"));
		}
		return _labelDocument;
	}

	/**
	 * Returns the Document Field {@link JTextFieldGiga}
	 * 
	 * @return {@link JTextFieldGiga}
	 */
	public JTextFieldGiga getFieldDocument() {
		if (_fieldDocument == null) {
			_fieldDocument = new JTextFieldGiga();
			// The tooltip and the TextFieldSize on the next line both use 15 characters, the
			// shortest limit in this form.
			_fieldDocument.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.character.max",
					new Object[] { Integer.valueOf(15) }));
			_fieldDocument.setDocument(new TextFieldSize(15));
			_fieldDocument.setLabelComponent(getLabelDocument());
		}
		return _fieldDocument;
	}

	/**
	 * Returns the Type Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelType() {
		if (_labelType == null) {
			_labelType = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.type"));
		}
		return _labelType;
	}

	/**
	 * Returns the Type Field {@link JComboBoxGiga}
	 * 
	 * @return {@link JComboBoxGiga}
	 */
	public JComboBoxGiga getFieldType() {
		if (_fieldType == null) {
			// The combo is filled once from this list, in list order, on first call. Later changes
			// to the list do not reach the combo.
			List<String> typesList = TypeUserUtil.getTypes();
			_fieldType = new JComboBoxGiga(typesList.toArray());
			_fieldType.setLabelComponent(getLabelType());
		}
		return _fieldType;
	}

	/**
	 * Returns the Address Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelAddress() {
		if (_labelAddress == null) {
			_labelAddress = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.address"));
		}
		return _labelAddress;
	}

	/**
	 * Returns the Address Field {@link JTextFieldGiga}
	 * 
	 * @return {@link JTextFieldGiga}
	 */
	public JTextFieldGiga getFieldAddress() {
		if (_fieldAddress == null) {
			_fieldAddress = new JTextFieldGiga();
			// The address allows up to 255 characters; the tooltip value and the document limit
			// must stay equal.
			_fieldAddress.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.character.max",
					new Object[] { Integer.valueOf(255) }));
			_fieldAddress.setDocument(new TextFieldSize(255));
		}
		return _fieldAddress;
	}

	/**
	 * Returns the Phone Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelPhone() {
		if (_labelPhone == null) {
			_labelPhone = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.phone"));
		}
		return _labelPhone;
	}

	/**
	 * Returns the Phone Field {@link ValidCharTextFieldGiga}
	 * 
	 * @return {@link ValidCharTextFieldGiga}
	 */
	public ValidCharTextFieldGiga getFieldPhone() {
		if (_fieldPhone == null) {
			// Only digits, space, hyphen, parentheses, dot and plus are listed as valid
			// characters. The 50 character cap comes from the document set below.
			_fieldPhone = new ValidCharTextFieldGiga("0123456789 -().+");
			_fieldPhone.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.character.max",
					new Object[] { Integer.valueOf(50) }));
			_fieldPhone.setDocument(new TextFieldSize(50));
		}
		return _fieldPhone;
	}

	/**
	 * Returns the Habilitation Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelHabilitation() {
		if (_labelHabilitation == null) {
			_labelHabilitation = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.license"));
		}
		return _labelHabilitation;
	}

	/**
	 * Returns the Habilitation Field {@link JTextFieldGiga}
	 * 
	 * @return {@link JTextFieldGiga}
	 */
	public JTextFieldGiga getFieldHabilitation() {
		if (_fieldHabilitation == null) {
			_fieldHabilitation = new JTextFieldGiga();
			_fieldHabilitation.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.character.max",
					new Object[] { Integer.valueOf(50) }));
			// Uses the same 50 character cap and tooltip key as the name, phone and registry
			// fields.
			_fieldHabilitation.setDocument(new TextFieldSize(50));
		}
		return _fieldHabilitation;
	}

	/**
	 * Returns the Validation Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelValidation() {
		if (_labelValidation == null) {
			_labelValidation = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.validation"));
			// The validation label and the date field show the same tooltip key, so hovering
			// either one gives the same hint.
			_labelValidation.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.validation.tooltip"));
		}
		return _labelValidation;
	}

	/**
	 * Returns the Validation Field {@link DateFieldGiga}
	 * 
	 * @return {@link DateFieldGiga}
	 */
	public DateFieldGiga getFieldValidation() {
		if (_fieldValidation == null) {
			// Unlike the text fields, the date field gets no TextFieldSize document or character
			// limit here.
			_fieldValidation = new DateFieldGiga();
			_fieldValidation.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.validation.tooltip"));
		}
		return _fieldValidation;
	}

	/**
	 * Returns the Registry Label {@link JLabelGiga}
	 * 
	 * @return {@link JLabelGiga}
	 */
	public JLabelGiga getLabelMatric() {
		if (_labelMatric == null) {
			_labelMatric = new JLabelGiga(BundleUtil.getString("ipass.user.dialog.user.form.registry"));
		}
		return _labelMatric;
	}

	/**
	 * Returns the Registry Field {@link JTextFieldGiga}
	 * 
	 * @return {@link JTextFieldGiga}
	 */
	public JTextFieldGiga getFieldMatric() {
		if (_fieldMatric == null) {
			_fieldMatric = new JTextFieldGiga();
			// The registry field follows the same 50 character pattern: the tooltip argument and
			// the document limit are separate values and should match.
			_fieldMatric.setToolTipText(BundleUtil.getString("ipass.user.dialog.user.form.character.max",
					new Object[] { Integer.valueOf(50) }));
			_fieldMatric.setDocument(new TextFieldSize(50));
		}
		return _fieldMatric;
	}

	/**
	 * Returns the component for description observations
	 * 
	 * @return {@link DescriptionPane}
	 */
	public DescriptionPane getDescriptionPanel() {
		if (_descriptionPanel == null) {
			// Created with no arguments and no link to the controller; whatever reads or writes
			// its text does so through this getter.
			_descriptionPanel = new DescriptionPane();
		}
		return _descriptionPanel;
	}

	/**
	 * Returns this panel controller
	 * 
	 * @return {@link UserFormControl}
	 */
	public UserFormControl getControl() {
		// Returns whatever was last set, first the controller from the constructor and then any
		// replacement from setController.
		return _c;
	}

	/**
	 * Sets the controller
	 * 
	 * @param controller {@link UserFormControl}
	 */
	public void setController(UserFormControl controller) {
		// Replacing the controller does not rebuild the components already created. The photo pane
		// in particular keeps its original reference.
		_c = controller;
	}

	/**
	 * Returns the Dialog User
	 * 
	 * @return {@link UserDialog}
	 */
	public UserDialog getUserDialog() {
		return _userDialog;
	}

	public void setFields(Object obj) {
		// Populating the widgets from the given object is left entirely to the controller.
		getControl().setFields(obj);
	}

	public void cleanFields() {
		// Resetting the widgets is left to the controller; this panel keeps no field values of its
		// own.
		getControl().cleanFields();
	}

	public void openDialogPhoto(int photoType) {
		// Asks the controller to open the camera dialog.
		getControl().openCamDialog();
	}

	public void addToPhotoList(Image newImage) {
		// A new image is passed to the controller, which keeps the photo list.
		getControl().addToPhotoList(newImage);
	}

	public boolean onNext() {
		// The controller decides whether the card move may happen; its answer is returned
		// unchanged to the card layout manager.
		return getControl().onNext();
	}

	public boolean onPrevious() {
		// As with onNext, the controller's answer is passed back unchanged.
		return getControl().onPrevious();
	}

	public void onCardFocus() {
		// Fired when this card gains focus in the card layout; the handling lives in the
		// controller.
		getControl().onCardFocus();
	}

	/**
	 * Sets the user Vo on form
	 * 
	 * @param vo {@link User}
	 */
	public void setVo(User vo) {
		// The value object goes straight to the controller; this panel holds no reference to it.
		getControl().setVo(vo);
	}
}
