/*
 * Runs the user report dialog. Three search buttons open group, profile-access and door pickers,
 * and each picker's choice is kept in a list and written back into a dialog text field. Save turns
 * each filled field into a server request that sends the first chosen item. The reply's rows get
 * their photo bytes turned into images and fill a Jasper template shown in a report dialog. Any
 * radio change empties all three lists and fields, and after a run the pickers and radios are
 * reset. A progress dialog is opened before each slow step and closed by the step that follows.
 */
package com.brivonix.giga.gui.menu.report.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.report.ReportDialog;
import com.brivonix.giga.gui.menu.report.UserReportDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ListUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Report;
import com.brivonix.gigautil.vo.UserReport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Class that controls the user report dialog actions.
 */
public class UserReportDialogControl implements ActionListener, ItemListener {

	private UserReportDialog _userReportDialog = null;
	/**
	 * Chosen items for each filter. The matching search dialog replaces each list as a whole,
	 * itemStateChanged empties it, and the report methods send only element 0 to the server.
	 */
	private List<Group> _selectedGroup = null;
	private List<Hierarchy> _selectedProfileAccess = null;
	private List<Doors> _selectedDoor = null;

	/**
	 * The Constructor.
	 * @param userReportDialog
	 */
	public UserReportDialogControl(UserReportDialog userReportDialog) {
		_userReportDialog = userReportDialog;
	}

	public UserReportDialog getUserReportDialog() {
		return _userReportDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Report generation runs on a new thread so the event thread stays free while the progress
		// dialog is shown; the search dialogs are opened in a later event.
		if (e.getActionCommand().equals("CANCEL")) {
			cancel();
		} else if (e.getActionCommand().equals("SAVE")) {
			// Save needs at least one of the three fields filled. The search handlers build these
			// fields from the selection lists, so text here normally means a selection was made.
			if (getUserReportDialog().getFieldGroup().getText().isEmpty() && getUserReportDialog().getFieldProfileAccess().getText().isEmpty()
				&& getUserReportDialog().getFieldDoor().getText().isEmpty()) {
				DialogGigaUtil.alertError("ipass.report.selectOne");
			} else {
				ProgressBarDialogControl.startProgressBarDialog(getUserReportDialog(), BundleUtil.getString("ipass.report.message.loading"));
				new Thread(new Runnable() {
					@Override
					public void run() {
						generate();
					}
				}).start();
			}
		} else if (e.getActionCommand().equals("SEARCH_GROUP")) {
			ProgressBarDialogControl.startProgressBarDialog(getUserReportDialog(), BundleUtil.getString("ipass.report.waiting.message"));
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openSearchGroup();
				}
			});
		} else if (e.getActionCommand().equals("SEARCH_PROFILE_ACCESS")) {
			ProgressBarDialogControl.startProgressBarDialog(getUserReportDialog(), BundleUtil.getString("ipass.report.waiting.message"));
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openSearchProfileAccess();
				}
			});
		} else if (e.getActionCommand().equals("SEARCH_DOOR")) {
			ProgressBarDialogControl.startProgressBarDialog(getUserReportDialog(), BundleUtil.getString("ipass.report.waiting.message"));
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openSearchDoor();
				}
			});
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Any item change discards all three selections and field texts, so a filter chosen under
		// another radio is not carried into the next Save.
		setSelectedGroup(new ArrayList<Group>());
		setSelectedProfileAccess(new ArrayList<Hierarchy>());
		setSelectedDoor(new ArrayList<Doors>());
		getUserReportDialog().getFieldGroup().setText("");
		getUserReportDialog().getFieldProfileAccess().setText("");
		getUserReportDialog().getFieldDoor().setText("");
	}

	/**
	 * Method to open the door search dialog
	 */
	private void openSearchDoor() {
		// The picker is seeded with the current list so earlier picks show as selected. The
		// isSaved check right after setVisible expects setVisible to return only once the user has
		// finished with the picker.
		getUserReportDialog().getSearchDoorDialog().setSeletedList(getSelectedDoor());
		ProgressBarDialogControl.closeProgressBarDialog();
		getUserReportDialog().getSearchDoorDialog().setVisible(true);
		if (getUserReportDialog().getSearchDoorDialog().isSaved()) {
			// Only a saved picker replaces the list; otherwise the previous list stays. Either way
			// the field text is rebuilt from the list's name values with ';' as the separator.
			setSelectedDoor((ArrayList<Doors>) getUserReportDialog().getSearchDoorDialog().getList());
		}
		getUserReportDialog().getFieldDoor().setText(ListUtil.listToString(getSelectedDoor(), Doors.class, "name", ';'));
	}

	/**
	 * Method to open the profile search dialog
	 */
	private void openSearchProfileAccess() {
		// Same flow as openSearchDoor, applied to the profile-access picker, its list and its
		// field.
		getUserReportDialog().getSearchProfileAccessDialog().setSeletedList(getSelectedProfileAccess());
		ProgressBarDialogControl.closeProgressBarDialog();
		getUserReportDialog().getSearchProfileAccessDialog().setVisible(true);
		if (getUserReportDialog().getSearchProfileAccessDialog().isSaved()) {
			setSelectedProfileAccess((ArrayList<Hierarchy>) getUserReportDialog().getSearchProfileAccessDialog().getList());
		}
		getUserReportDialog().getFieldProfileAccess().setText(ListUtil.listToString(getSelectedProfileAccess(), Hierarchy.class, "name", ';'));
	}

	/**
	 * Method to open the group search dialog
	 */
	private void openSearchGroup() {
		// Same flow as openSearchDoor, applied to the group picker, its list and its field.
		getUserReportDialog().getSearchGroupDialog().setSeletedList(getSelectedGroup());
		ProgressBarDialogControl.closeProgressBarDialog();
		getUserReportDialog().getSearchGroupDialog().setVisible(true);
		if (getUserReportDialog().getSearchGroupDialog().isSaved()) {
			setSelectedGroup((ArrayList<Group>) getUserReportDialog().getSearchGroupDialog().getList());
		}
		getUserReportDialog().getFieldGroup().setText(ListUtil.listToString(getSelectedGroup(), Group.class, "name", ';'));
	}

	/**
	 * Method to generate the report
	 */
	private void generate() {
		// Each non-empty field triggers its own request and report, in the order group, profile
		// access, door. If more than one field is filled, the reports are produced in turn on this
		// worker thread.
		if (getUserReportDialog().getFieldGroup() != null && !getUserReportDialog().getFieldGroup().getText().isEmpty()) {
			reportUserbyGroup();
		}
		if (getUserReportDialog().getFieldProfileAccess() != null && !getUserReportDialog().getFieldProfileAccess().getText().isEmpty()) {
			reportUserByHierarchy();
		}
		if (getUserReportDialog().getFieldDoor() != null && !getUserReportDialog().getFieldDoor().getText().isEmpty()) {
			reportUserByDoor();
		}
		// Runs after the report methods return, whether or not the server accepted the requests,
		// so the pickers and radios are reset for the next run.
		cleanFields();
	}

	/**
	 * Method to report the users by door
	 */
	private void reportUserByDoor() {
		Report report = new Report();
		// Only the first chosen door is sent as the filter. The reply carries its rows back in the
		// same filter property, as a list of UserReport.
		report.setFilter(getSelectedDoor().get(0));
		Package response = SocketDispatcher.request(report, CommandsConstant.REPORT_USER_CONTROLLER);
		boolean isCorret = CommonGuiUtil.processResponse(response, "ipass.label.report", false);
		Report reportResponse = null;
		// The reply object is read before the check but used only when processResponse accepts the
		// reply. Otherwise the progress dialog is closed here, because populateReport, which would
		// close it, is never reached.
		reportResponse = (Report) response.getObject();
		if (isCorret) {
			for (UserReport userReport : (List<UserReport>) reportResponse.getFilter()) {
				ImageIcon imgIcon = null;
				// Each row's photo arrives as raw image bytes and is replaced in the same field by
				// a decoded java.awt.Image, so the template receives an image. Rows without a
				// photo get the bundled profile picture instead.
				if (userReport.getPhotos() != null) {
					imgIcon = new ImageIcon((byte[]) userReport.getPhotos());
					userReport.setPhotos(imgIcon.getImage());
				} else {
					imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
					userReport.setPhotos(imgIcon.getImage());
				}
			}
			// The subtitle is the controller label, ': ' and the door's name; a door named Lobby
			// gives that label followed by ": Lobby".
			populateReport(reportResponse.getFilter(), BundleUtil.getString("ipass.report.userController"), BundleUtil.getString("ipass.label.controller")
				+ ": " + getSelectedDoor().get(0).getName());
		} else {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

	/**
	 * Method to report the users by hierarchy
	 */
	private void reportUserByHierarchy() {
		Report report = new Report();
		// As in reportUserByDoor, only the first selected hierarchy is sent.
		report.setFilter(getSelectedProfileAccess().get(0));
		Package response = SocketDispatcher.request(report, CommandsConstant.REPORT_USER_HIERARCHY);
		boolean isCorret = CommonGuiUtil.processResponse(response, "ipass.label.report", false);
		Report reportResponse = null;
		reportResponse = (Report) response.getObject();
		if (isCorret) {
			for (UserReport userReport : (List<UserReport>) reportResponse.getFilter()) {
				ImageIcon imgIcon = null;
				if (userReport.getPhotos() != null) {
					imgIcon = new ImageIcon((byte[]) userReport.getPhotos());
					userReport.setPhotos(imgIcon.getImage());
				} else {
					imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
					userReport.setPhotos(imgIcon.getImage());
				}
			}
			// Here the Hierarchy object itself is concatenated, so the subtitle uses its toString
			// rather than a name property.
			populateReport(reportResponse.getFilter(), BundleUtil.getString("ipass.report.userHierarchy"), BundleUtil.getString("ipass.label.hierarchy") + ": "
				+ getSelectedProfileAccess().get(0));
		} else {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

	/**
	 * Method to report the users by group
	 */
	private void reportUserbyGroup() {
		Report report = new Report();
		// As in reportUserByDoor, only the first selected group is sent, and the subtitle uses the
		// Group object's toString.
		report.setFilter(getSelectedGroup().get(0));
		Package response = SocketDispatcher.request(report, CommandsConstant.REPORT_USER_GROUP);
		boolean isCorret = CommonGuiUtil.processResponse(response, "ipass.label.report", false);
		Report reportResponse = null;
		reportResponse = (Report) response.getObject();
		if (isCorret) {
			for (UserReport userReport : (List<UserReport>) reportResponse.getFilter()) {
				ImageIcon imgIcon = null;
				if (userReport.getPhotos() != null) {
					imgIcon = new ImageIcon((byte[]) userReport.getPhotos());
					userReport.setPhotos(imgIcon.getImage());
				} else {
					imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
					userReport.setPhotos(imgIcon.getImage());
				}
			}
			populateReport(reportResponse.getFilter(), BundleUtil.getString("ipass.report.userGroup"), BundleUtil.getString("ipass.label.group") + ": "
				+ getSelectedGroup().get(0));
		} else {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

	/**
	 * Method to populate jasper report
	 * @param filter
	 * @param title
	 * @param selectedItem
	 */
	private void populateReport(Object filter, String title, String selectedItem) {
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("TITLE", title);
			parameters.put("SELECTED_ITEM", selectedItem);
			// The rows become a bean data source, so the template reads its fields through each
			// UserReport's getters.
			JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource((Collection<?>) filter);
			// The loader closes the template stream itself.
			JasperPrint report = JasperFillManager.fillReport(
					(JasperReport) JRLoader.loadObject(UserReportDialogControl.class.getResource("/reports/user_report.jasper")), parameters, ds);

			// A fill that yields no pages shows a warning instead of an empty viewer.
			if (!report.getPages().isEmpty()) {
				ReportDialog reportDialog = new ReportDialog(report, getUserReportDialog().getFrame());
				// The progress dialog is closed before the report dialog is shown. The finally
				// block closes it again on every path, including the warning and any exception.
				ProgressBarDialogControl.closeProgressBarDialog();
				reportDialog.setVisible(true);
			} else {
				DialogGigaUtil.alertWarning(getUserReportDialog(), BundleUtil.getMsg("ipass.report.no.pages"));
			}
		} catch (Exception e) {
			// Failures while loading or filling the template are only logged; the user sees no
			// message beyond the progress dialog closing.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} finally {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

	/**
	 * Method to clean all selected fields
	 */
	private void cleanFields() {
		// Clears the pickers' own state and resets the radios to the group filter. The lists and
		// field texts held by this controller are not touched here.
		getUserReportDialog().getSearchDoorDialog().clean();
		getUserReportDialog().getSearchGroupDialog().clean();
		getUserReportDialog().getSearchProfileAccessDialog().clean();
		getUserReportDialog().getRadioGroup().setSelected(true);
		getUserReportDialog().getRadioProfileAccess().setSelected(false);
		getUserReportDialog().getRadioDoor().setSelected(false);
	}

	/**
	 * Method to cancel and close the dialog
	 */
	private void cancel() {
		// Closes the dialog without clearing the current selections.
		getUserReportDialog().dispose();
	}

	public List<Group> getSelectedGroup() {
		// Created lazily so callers never get null. A setter may still store null, which the next
		// get replaces with an empty list.
		if (_selectedGroup == null) {
			_selectedGroup = new ArrayList<Group>();
		}
		return _selectedGroup;
	}

	public void setSelectedGroup(List<Group> selectedGroup) {
		_selectedGroup = selectedGroup;
	}

	public List<Hierarchy> getSelectedProfileAccess() {
		if (_selectedProfileAccess == null) {
			_selectedProfileAccess = new ArrayList<Hierarchy>();
		}
		return _selectedProfileAccess;
	}

	public void setSelectedProfileAccess(List<Hierarchy> selectedProfileAccess) {
		_selectedProfileAccess = selectedProfileAccess;
	}

	public List<Doors> getSelectedDoor() {
		if (_selectedDoor == null) {
			_selectedDoor = new ArrayList<Doors>();
		}
		return _selectedDoor;
	}

	public void setSelectedDoor(List<Doors> selectedDoor) {
		_selectedDoor = selectedDoor;
	}
}
