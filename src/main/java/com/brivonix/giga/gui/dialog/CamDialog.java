/*
 * Modal dialog for capturing an image from a camera: a title with a camera combo box on top, a
 * preview area in the middle and capture and cancel buttons below. A CamDialogControl created
 * first in init listens to the combo box, both buttons and window events, and also supplies the
 * preview component. The constructors set the owner, an optional camera index and an optional ICam
 * parent form, then build the dialog without showing it. Callers show it through setVisible, and
 * setVisible(int) first has the controller run disposeCreate with the index. Parts are built
 * lazily and cached in fields.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.CamDialogControl;
import com.brivonix.giga.gui.interfaces.ICam;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CamDialog extends JDialog {

	private static final long serialVersionUID = 9215301097222292226L;

	private JPanel _photoUserForm;

	private ICam parentForm;

	private JDialog _dialog;

	private JPanel _imgPanel;

	private JPanelSaveCancelGiga _panelButtons = null;

	private JLabel _figureIco;

	public JComboBoxGiga _comboCam;

	private Component _centerComp = null;

	private JPanel _panelTitle = null;

	private JLabelTitleGiga _title = null;

	/**
	 * Stays -1 when a constructor without an index was used.
	 */
	private int indexCam = -1;

	private CamDialogControl _c;

	/**
	 * Test only the ui
	 */
	public static void main(String[] args) {
		// The no-argument constructor has no owner, so _dialog is null and the dialog is centered
		// on the screen.
		CamDialog form = new CamDialog();
		form.setSize(845, 700);
		form.setVisible(true);
	}

	public CamDialog() {
		init();
	}

	public CamDialog(JDialog dialog, int index) {
		super(dialog);
		indexCam = index;
		_dialog = dialog;
		init();
	}

	public CamDialog(ICam control, JDialog dialog) {
		super(dialog);
		parentForm = control;
		_dialog = dialog;
		init();
	}

	public CamDialog(ICam control, JDialog dialog, int index) {
		super(dialog);
		indexCam = index;
		parentForm = control;
		_dialog = dialog;
		init();
	}

	private void init() {
		// Must come first: the content pane built below registers getController() as a listener
		// and asks it for the camera component, and would get null otherwise.
		_c = new CamDialogControl(this);
		setTitle(BundleUtil.getString("ipass.camdialog.title"));
		this.setSize(745, 660);
		this.setLocationRelativeTo(_dialog);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// Closing is left to the controller, which addWindowEvents adds as the window listener.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowEvents();
		this.setModal(true);
		toFront();
	}

	private JPanel getJContentPane() {
		if (_photoUserForm == null) {

			_photoUserForm = new JPanel();
			_photoUserForm.setBackground(GigaContantsUI.BACKGROUND);
			GridBagLayout gridBagLayout = new GridBagLayout();
			_photoUserForm.setLayout(gridBagLayout);

			// panel title
			GridBagConstraints gbcPcps = new GridBagConstraints();
			gbcPcps.gridx = 0;
			gbcPcps.gridy = 0;
			gbcPcps.weightx = 1;
			gbcPcps.weighty = 0;
			gbcPcps.fill = GridBagConstraints.HORIZONTAL;
			gbcPcps.insets = new Insets(20, 20, 0, 20);
			_photoUserForm.add(getTitlePanel(), gbcPcps);

			// Row 1 is left empty; the preview sits in row 2 and takes all the spare width and
			// height.
			GridBagConstraints gbcCroper = new GridBagConstraints();
			gbcCroper.fill = GridBagConstraints.BOTH;
			gbcCroper.gridy = 2;
			gbcCroper.gridx = 0;
			gbcCroper.weightx = 1.0;
			gbcCroper.weighty = 1.0;
			gbcCroper.insets = new Insets(0, 20, 0, 20);
			_photoUserForm.add(getImgPanelWapper(), gbcCroper);

			GridBagConstraints getPanelButtoms = new GridBagConstraints();
			getPanelButtoms.gridy = 3;
			getPanelButtoms.gridx = 0;
			getPanelButtoms.insets = new Insets(20, 20, 20, 20);
			getPanelButtoms.fill = GridBagConstraints.BOTH;
			_photoUserForm.add(getPanelButtoms(), getPanelButtoms);
		}
		return _photoUserForm;
	}

	public JLabelTitleGiga getPanelTitle() {
		if (_title == null) {
			_title = new JLabelTitleGiga(BundleUtil
					.getString("ipass.camdialog.capture.image"));
		}
		return _title;
	}

	public JPanel getTitlePanel() {
		if (_panelTitle == null) {
			_panelTitle = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.rowWeights = new double[] { 0.0, 1.0 };
			gridBagLayout.columnWeights = new double[] { 1.0 };
			_panelTitle.setLayout(gridBagLayout);
			_panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTitle.setBorder(GigaContantsUI.MARGIN_BORDER);
			// title label
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// Both title rows anchor north and stretch across; the title gets 20 pixels of space
			// below it and the combo box 10.
			gbc.anchor = GridBagConstraints.NORTH;

			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			_panelTitle.add(getPanelTitle(), gbc);

			GridBagConstraints gbcComboCam = new GridBagConstraints();
			gbcComboCam.fill = GridBagConstraints.HORIZONTAL;
			gbcComboCam.anchor = GridBagConstraints.NORTH;
			gbcComboCam.gridy = 1;
			gbcComboCam.gridx = 0;
			gbcComboCam.weightx = 1;
			gbcComboCam.insets = new Insets(0, 0, 10, 0);
			_panelTitle.add(getComboCam(), gbcComboCam);
		}
		return _panelTitle;
	}

	public JPanel getImgPanelWapper() {
		if (_imgPanel == null) {
			_imgPanel = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.rowWeights = new double[] { 0.0, 1.0 };
			gridBagLayout.columnWeights = new double[] { 1.0 };
			_imgPanel.setLayout(gridBagLayout);
			_imgPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_imgPanel.setBorder(GigaContantsUI.MARGIN_BORDER);
			// icon
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 20, 0);
			_imgPanel.add(getCenterComp(), gbc);
		}
		return _imgPanel;
	}

	public JLabel getFigureIco() {
		if (_figureIco == null) {
			_figureIco = new JLabel(GigaContantsUI.FIGURE_LARGE);
			_figureIco.setBorder(GigaContantsUI.FIGURE_LARGE_BORDER);
		}
		return _figureIco;
	}

	public JPanel getPanelButtoms() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().setText(
					(BundleUtil.getString("ipass.camdialog.capture"))
							.toUpperCase());
			// Both buttons share the same controller instance as their action listener.
			_panelButtons.getButtonSave().addActionListener(getController());
			_panelButtons.getButtonCancel().addActionListener(getController());
		}
		return _panelButtons;
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	public int getIndexCam() {
		return indexCam;
	}

	public ICam getParentForm() {
		return parentForm;
	}

	public void addWindowEvents() {
		this.addWindowListener(getController());
	}

	/**
	 * Calls the controller's disposeCreate with the index before showing; since the dialog is
	 * modal, super.setVisible(true) blocks until it is hidden.
	 */
	public void setVisible(int index) {
		getController().disposeCreate(index);
		super.setVisible(true);
	}

	public CamDialogControl getController() {
		return _c;
	}

	public Component getCenterComp() {
		if (_centerComp == null) {
			// Uses the controller's camera component when it has one and falls back to the large
			// figure icon otherwise; either way the preferred size is fixed at 376 by 360, once.
			if (getController().getCamComponent() != null)
				_centerComp = getController().getCamComponent();
			else {
				_centerComp = getFigureIco();
			}
			_centerComp.setPreferredSize(new Dimension(376, 360));
		}
		return _centerComp;
	}

	/**
	 * Only replaces the cached field; getCenterComp then returns it as is, without applying the
	 * preferred size.
	 */
	public void setCenterComp(Component centerComp) {
		this._centerComp = centerComp;
	}

	public JComboBoxGiga getComboCam() {
		if (_comboCam == null) {
			_comboCam = new JComboBoxGiga();
			// Combo events reach the shared controller carrying the action command COMBO.
			_comboCam.setActionCommand("COMBO");
			_comboCam.addActionListener(getController());
		}
		return _comboCam;
	}

}
