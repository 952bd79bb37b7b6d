/*
 * Extends the JasperReports viewer to restyle its toolbar and replace its save action. The
 * constructor runs once over the inherited toolbar components to size and color them. It then
 * swaps each button's icons and drops the stock save listeners in favour of getFileChooser.
 * Finally it empties and refills the toolbar in a fixed order and sets the initial navigation
 * state from the page count. Saving uses the inherited save contributor list and the inherited
 * last folder and last contributor fields, so a later save starts from the previous choice.
 */
package com.brivonix.giga.gui.menu.report;

import com.brivonix.giga.custom.ui.FileChooserGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRSaveContributor;
import net.sf.jasperreports.view.JRViewer;
import net.sf.jasperreports.view.save.JRPrintSaveContributor;

public class ReportViewer extends JRViewer {

	private static final long serialVersionUID = 4407704611904970272L;
	
	/**
	 * Replaced with a fresh chooser on every save click, so no state survives in it between saves;
	 * folder and format memory live in the inherited fields instead.
	 */
	private FileChooserGiga _chooser = null;
	/**
	 * Kept so the constructor can count pages and the save handler can pass the report to the
	 * chosen contributor.
	 */
	private JasperPrint _jasperPrint = null;
	
	public ReportViewer(JasperPrint jrPrint) {
		super(jrPrint);
		this._jasperPrint = jrPrint;
		// Add style on components
		Component[] components = this.tlbToolBar.getComponents();
		// Styles whatever the base viewer put on the toolbar before it is cleared below; the same
		// component objects are re-added afterwards, so their decoration and listeners survive the
		// rebuild.
		for(Component component : components) {
			if(component instanceof JButton) {
				JButton jButton = (JButton)component;
				GigaDecoratorUI.decoratorButton(jButton);
				// Buttons become 35x35 squares, matching the 35-pixel height given to every
				// toolbar control here.
				jButton.setPreferredSize(new Dimension(35, 35));
				// Keeps the background in step with the enabled state whenever the button's model
				// changes, for example when the viewer enables or disables navigation as the page
				// changes.
				jButton.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
						JButton button = (JButton)e.getSource();
						if(!button.isEnabled()) {
							button.setBackground(GigaContantsUI.GREEN_GIGA_DISABLE);
						} else {
							button.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
						}
					}
				});
			} else if(component instanceof JToggleButton) {
				JToggleButton toggleButton = (JToggleButton)component;
				GigaDecoratorUI.decorateToggleButton(toggleButton);
				toggleButton.setPreferredSize(new Dimension(35, 35));
				// Same enabled-to-color rule as for plain buttons.
				toggleButton.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
						JToggleButton button = (JToggleButton)e.getSource();
						if(!button.isEnabled()) {
							button.setBackground(GigaContantsUI.GREEN_GIGA_DISABLE);
						} else {
							button.setBackground(GigaContantsUI.BTN_LIGHT_GREEN);
						}
					}
				});
			} else if(component instanceof JTextField) {
				GigaDecoratorUI.decoratorTextField((JTextField)component);
				// Text fields get a fixed 80-pixel width at the common 35-pixel height.
				component.setPreferredSize(new Dimension(80, 35));
			} else if(component instanceof JComboBox) {
				GigaDecoratorUI.decoratorComboBox((JComboBox) component);
				component.setPreferredSize(new Dimension(120, 35));
				// Minimum matches preferred, so layouts that honor minimum sizes cannot shrink the
				// combo box below 120 pixels.
				component.setMinimumSize(new Dimension(120, 35));
			} else if(component instanceof JPanel) {
				component.setBackground(GigaContantsUI.BACKGROUND_PANEL);
				// Panels on the toolbar are the separators; a 10-pixel width turns them into
				// narrow gaps between button groups.
				component.setPreferredSize(new Dimension(10, 35));
			}
		}
		// Each button gets an enabled and a disabled icon, so its look follows its enabled state
		// together with the background listener above.
		this.btnSave.setDisabledIcon(GigaContantsUI.BTN_SAVE_DISABLE);
		this.btnSave.setIcon(GigaContantsUI.BTN_SAVE);
		this.btnPrint.setDisabledIcon(GigaContantsUI.BTN_PRINT_DISABLE);
		this.btnPrint.setIcon(GigaContantsUI.BTN_PRINT);
		this.btnReload.setDisabledIcon(GigaContantsUI.BTN_RELOAD_DISABLE);
		this.btnReload.setIcon(GigaContantsUI.BTN_RELOAD);
		this.btnFirst.setDisabledIcon(GigaContantsUI.BTN_FIRST_DISABLE);
		this.btnFirst.setIcon(GigaContantsUI.BTN_FIRST);
		this.btnPrevious.setDisabledIcon(GigaContantsUI.BTN_PREVIOUS_DISABLE);
		this.btnPrevious.setIcon(GigaContantsUI.BTN_PREVIOUS);
		this.btnNext.setDisabledIcon(GigaContantsUI.BTN_NEXT_DISABLE);
		this.btnNext.setIcon(GigaContantsUI.BTN_NEXT);
		this.btnLast.setDisabledIcon(GigaContantsUI.BTN_LAST_DISABLE);
		this.btnLast.setIcon(GigaContantsUI.BTN_LAST);
		this.btnActualSize.setDisabledIcon(GigaContantsUI.BTN_ACTUAL_SIZE_DISABLE);
		this.btnActualSize.setIcon(GigaContantsUI.BTN_ACTUAL_SIZE);
		this.btnFitPage.setDisabledIcon(GigaContantsUI.BTN_FIT_PAGE_DISABLE);
		this.btnFitPage.setIcon(GigaContantsUI.BTN_FIT_PAGE);
		this.btnFitWidth.setDisabledIcon(GigaContantsUI.BTN_FIT_WIDTH_DISABLE);
		this.btnFitWidth.setIcon(GigaContantsUI.BTN_FIT_WIDTH);
		this.btnZoomIn.setDisabledIcon(GigaContantsUI.BTN_ZOOM_IN_DISABLE);
		this.btnZoomIn.setIcon(GigaContantsUI.BTN_ZOOM_IN);
		this.btnZoomOut.setDisabledIcon(GigaContantsUI.BTN_ZOOM_OUT_DISABLE);
		this.btnZoomOut.setIcon(GigaContantsUI.BTN_ZOOM_OUT);
		// Replace the default save action
		for (ActionListener listener : this.btnSave.getActionListeners()) {
			this.btnSave.removeActionListener(listener);
		}
		this.btnSave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getFileChooser();
			}
		});
		// Clearing and re-adding fixes the order and drops anything not listed below; the
		// components keep the styling applied in the loop above.
		this.tlbToolBar.removeAll();
		// Fix top panel layout
		this.tlbToolBar.setBackground(GigaContantsUI.BACKGROUND_PANEL);
		// A left-aligned flow with 3-pixel gaps replaces the toolbar's previous layout, and
		// FlowLayout lays components out at the preferred sizes set above.
		this.tlbToolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
		
		this.tlbToolBar.add(this.btnSave);
		this.tlbToolBar.add(this.btnPrint);
		this.tlbToolBar.add(this.pnlSep01);
		this.tlbToolBar.add(this.btnFirst);
		this.tlbToolBar.add(this.btnPrevious);
		this.tlbToolBar.add(this.btnNext);
		this.tlbToolBar.add(this.btnLast);
		this.tlbToolBar.add(this.txtGoTo);
		this.tlbToolBar.add(this.pnlSep02);
		this.tlbToolBar.add(this.btnActualSize);
		this.tlbToolBar.add(this.btnFitPage);
		this.tlbToolBar.add(this.btnFitWidth);
		this.tlbToolBar.add(this.pnlSep03);
		this.tlbToolBar.add(this.btnZoomIn);
		this.tlbToolBar.add(this.btnZoomOut);
		this.tlbToolBar.add(this.cmbZoom);
		
		// The viewer opens on the first page, so backward navigation starts disabled; the
		// background is set directly as well.
		this.btnFirst.setEnabled(false);
		this.btnFirst.setBackground(GigaContantsUI.GREEN_GIGA_DISABLE);
		this.btnPrevious.setEnabled(false);
		this.btnPrevious.setBackground(GigaContantsUI.GREEN_GIGA_DISABLE);
		// Forward navigation is possible only with at least two pages: a 1-page report gives
		// hasMorePages false and all four navigation buttons disabled, while a 3-page report
		// enables Next and Last.
		boolean hasMorePages = this._jasperPrint.getPages().size() > 1;
		this.btnNext.setEnabled(hasMorePages);
		this.btnNext.setBackground(hasMorePages ? GigaContantsUI.BTN_LIGHT_GREEN : GigaContantsUI.GREEN_GIGA_DISABLE);
		this.btnLast.setEnabled(hasMorePages);
		this.btnLast.setBackground(hasMorePages ? GigaContantsUI.BTN_LIGHT_GREEN : GigaContantsUI.GREEN_GIGA_DISABLE);

		this.tlbToolBar.setBackground(GigaContantsUI.BACKGROUND_PANEL);
	}
		
	/**
	 * Shows the save dialog and writes the report in the chosen format. The UIManager keys are
	 * global Swing defaults, so these texts stay in effect for any file chooser created later in
	 * the application. They are put before the chooser is constructed because its UI reads them
	 * when it is installed.
	 */
	private void getFileChooser() {
		// Set custom messages
		UIManager.put("FileChooser.lookInLabelMnemonic", BundleUtil.getString("ipass.lookin.mn"));
		UIManager.put("FileChooser.lookInLabelText", BundleUtil.getString("ipass.lookin.txt"));
		UIManager.put("FileChooser.saveInLabelMnemonic", BundleUtil.getString("ipass.savein.mn"));
		UIManager.put("FileChooser.saveInLabelText", BundleUtil.getString("ipass.savein.txt"));
		UIManager.put("FileChooser.upFolderToolTipText", BundleUtil.getString("ipass.upfolder.tip"));
		UIManager.put("FileChooser.upFolderAccessibleName", BundleUtil.getString("ipass.upfolder.access"));
		UIManager.put("FileChooser.homeFolderToolTipText", BundleUtil.getString("ipass.homefolder.tip"));
		UIManager.put("FileChooser.homeFolderAccessibleName", BundleUtil.getString("ipass.homefolder.access"));
		UIManager.put("FileChooser.newFolderToolTipText", BundleUtil.getString("ipass.newfolder.tip"));
		UIManager.put("FileChooser.newFolderAccessibleName", BundleUtil.getString("ipass.newfolder.access"));
		UIManager.put("FileChooser.listViewButtonToolTipText", BundleUtil.getString("ipass.listview.tip"));
		UIManager.put("FileChooser.listViewButtonAccessibleName", BundleUtil.getString("ipass.listview.access"));
		UIManager.put("FileChooser.detailsViewButtonToolTipText", BundleUtil.getString("ipass.detailsview.tip"));
		UIManager.put("FileChooser.detailsViewButtonAccessibleName", BundleUtil.getString("ipass.detailsview.access"));
		UIManager.put("FileChooser.fileNameLabelMnemonic", BundleUtil.getString("ipass.filename.mn"));
		UIManager.put("FileChooser.fileNameLabelText", BundleUtil.getString("ipass.filename.txt"));
		UIManager.put("FileChooser.filesOfTypeLabelMnemonic", BundleUtil.getString("ipass.filetype.mn"));
		UIManager.put("FileChooser.filesOfTypeLabelText", BundleUtil.getString("ipass.filetype.txt"));
		UIManager.put("FileChooser.fileNameHeaderText", BundleUtil.getString("ipass.filename.header"));
		UIManager.put("FileChooser.fileSizeHeaderText", BundleUtil.getString("ipass.filesize.header"));
		UIManager.put("FileChooser.fileTypeHeaderText", BundleUtil.getString("ipass.filetype.header"));
		UIManager.put("FileChooser.fileDateHeaderText", BundleUtil.getString("ipass.filedate.header"));
		UIManager.put("FileChooser.fileAttrHeaderText", BundleUtil.getString("ipass.fileattr.header"));
		UIManager.put("FileChooser.cancelButtonText", BundleUtil.getString("ipass.cancelbtn.txt"));
		UIManager.put("FileChooser.cancelButtonMnemonic", BundleUtil.getString("ipass.cancelbtn.mn"));
		UIManager.put("FileChooser.cancelButtonToolTipText", BundleUtil.getString("ipass.cancelbtn.tip"));
		// The open-button keys carry the save texts because the dialog below is shown with
		// showOpenDialog, whose approve button reads them.
		UIManager.put("FileChooser.openButtonText", BundleUtil.getString("ipass.savebtn.txt"));
		UIManager.put("FileChooser.openButtonMnemonic", BundleUtil.getString("ipass.savebtn.mn"));
		UIManager.put("FileChooser.openButtonToolTipText", BundleUtil.getString("ipass.savebtn.tip"));
		UIManager.put("FileChooser.saveButtonText", BundleUtil.getString("ipass.savebtn.txt"));
		UIManager.put("FileChooser.saveButtonMnemonic", BundleUtil.getString("ipass.savebtn.mn"));
		UIManager.put("FileChooser.saveButtonToolTipText", BundleUtil.getString("ipass.savebtn.tip"));
		UIManager.put("FileChooser.updateButtonText", BundleUtil.getString("ipass.updatebtn.txt"));
		UIManager.put("FileChooser.updateButtonMnemonic", BundleUtil.getString("ipass.updatebtn.mn"));
		UIManager.put("FileChooser.updateButtonToolTipText", BundleUtil.getString("ipass.updatebtn.tip"));
		UIManager.put("FileChooser.helpButtonText", BundleUtil.getString("ipass.helpbtn.txt"));
		UIManager.put("FileChooser.helpButtonMnemonic", BundleUtil.getString("ipass.helpbtn.mn"));
		UIManager.put("FileChooser.helpButtonToolTipText", BundleUtil.getString("ipass.helpbtn.tip"));
		UIManager.put("FileChooser.acceptAllFileFilterText", BundleUtil.getString("ipass.acceptall.txt"));
		_chooser = new FileChooserGiga();
		// Bundle-configured start folder, overridden below by the folder of the last approved
		// selection if there is one.
		_chooser.setCurrentDirectory(new File(BundleUtil.getString("ipass.currentdirectory")));
		_chooser.setDialogTitle(BundleUtil.getString("ipass.report.filename"));
		// One filter per save contributor, so the selected filter decides the output format.
		for (int i = 0; i < saveContributors.size(); ++i) {
			_chooser.addChoosableFileFilter((JRSaveContributor) saveContributors.get(i));
		}

		// Preselects the format used last time when it is still offered, otherwise the first
		// contributor; with no contributors no filter is set.
		if (saveContributors.contains(lastSaveContributor)) {
			_chooser.setFileFilter(lastSaveContributor);
		} else if (saveContributors.size() > 0) {
			_chooser.setFileFilter((JRSaveContributor) saveContributors.get(0));
		}
		
		if (lastFolder != null) {
			_chooser.setCurrentDirectory(lastFolder);
		}

		// Without the accept-all filter the selected filter is normally a contributor; the branch
		// below still handles any other filter.
		_chooser.setAcceptAllFileFilterUsed(false);
		_chooser.setMultiSelectionEnabled(false);
		_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		if (_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			FileFilter fileFilter = _chooser.getFileFilter();
			// Remembered as soon as the user approves and before saving, so even a failed save
			// changes the next start folder.
			lastFolder = _chooser.getSelectedFile().getParentFile();
			JRSaveContributor contributor = null;

			if (fileFilter instanceof JRSaveContributor) {
				contributor = (JRSaveContributor) fileFilter;
			} else {
				// Picks the first contributor that accepts the selected file, falling back to a
				// JRPrintSaveContributor when none does.
				int i = 0;

				while (contributor == null && i < saveContributors.size()) {
					contributor = (JRSaveContributor) saveContributors.get(i++);

					if (!contributor.accept(_chooser.getSelectedFile())) {
						contributor = null;
					}
				}

				if (contributor == null) {
					contributor = new JRPrintSaveContributor(getLocale(), null);
				}
			}

			// Stored before saving, so this format is preselected next time even if the save
			// fails.
			lastSaveContributor = contributor;

			try {
				// The wait cursor is reset both after a successful save and in the JRException
				// path.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				contributor.save(_jasperPrint, _chooser.getSelectedFile());
				setCursor(Cursor.getDefaultCursor());
				DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.report.save.success"), this);
			} catch (JRException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
				setCursor(Cursor.getDefaultCursor());

				// The failure text comes from the inherited viewer bundle, while the success text
				// comes from the application bundle.
				JOptionPane.showMessageDialog(this, getBundleString("error.saving"));
			}
		}
	}

}
