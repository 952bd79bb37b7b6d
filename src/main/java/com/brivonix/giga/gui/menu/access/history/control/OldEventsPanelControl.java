/*
 * Drives the read-only list of past events in the old-events dialog. It fills the dialog's list
 * model with EventItem rows built from the LogMonitor records given at construction, highlights
 * the chosen row and shows it in the details panel, and handles the filter, report and search
 * buttons. That record list is the source for every report and search. Searches rebuild the model
 * from a filtered subset of it and never change the list itself. The _lastEventItem field holds
 * the highlighted row, so the next selection, by arrow key or click, can put that row back to
 * white.
 */
package com.brivonix.giga.gui.menu.access.history.control;

import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.history.OldEventsDialog;
import com.brivonix.giga.gui.menu.config.filter.FilterDialog;
import com.brivonix.giga.gui.menu.report.ReportDialog;
import com.brivonix.giga.gui.om.EventItem;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.LogReport;
import com.brivonix.gigautil.vo.LogTypeProperties;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * <p>
 * Control of the oldEvents panel.
 * </p>
 * 
 */
public class OldEventsPanelControl implements ActionListener, KeyListener, MouseListener,
		IListPaneControllerInterface {

	/**
	 * Instance of OldEventsDialog.
	 */
	private OldEventsDialog _oldEventsDialog = null;

	/**
	 * Instance of CurrentItem.
	 */
	private EventItem _currentItem = null;

	/**
	 * Instance of LogTypeProperties.
	 */
	private LogTypePropertiesList _logTypePropertiesList = null;

	/**
	 * Instance of lastEventItem.
	 */
	private EventItem _lastEventItem = null;

	/**
	 * Variable that stores the logMonitors.
	 */
	private ArrayList<LogMonitor> _logMonitors = null;

	/**
	 * Constructor.
	 * 
	 * @param oldEventsDialog
	 *            the dialog.
	 * @param logMonitors
	 *            the events to show.
	 */
	public OldEventsPanelControl(final OldEventsDialog oldEventsDialog, final ArrayList<LogMonitor> logMonitors) {
		// All list, details and cursor access goes through this dialog, so it must be non-null
		// before any listener fires.
		_oldEventsDialog = oldEventsDialog;
		// The list is kept by reference and feeds insertEvents, the report and every search;
		// searches read it but never modify it.
		_logMonitors = logMonitors;
	}

	/**
	 * Method that insert events that have arrived.
	 */
	public void insertEvents() {
		// A null or empty list inserts nothing and leaves the model as it was.
		if (_logMonitors != null && !_logMonitors.isEmpty()) {
			for (final LogMonitor lm : _logMonitors) {
				// Each insert appends to the model, so rows keep the list's order, and the
				// selection is reset to the first row on every insert.
				insertEvent(lm);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The source is compared against each button in turn; an event from any other source
		// matches no branch and does nothing.
		if (e.getSource().equals(_oldEventsDialog.getButtonFilter())) {
			// The old-events dialog is hidden before the filter dialog is reloaded and shown, so
			// the filter dialog takes its place; the casts assume the dialog's owner is a
			// FilterDialog.
			_oldEventsDialog.setVisible(false);
			((FilterDialog) _oldEventsDialog.getDialog()).getOldEventsFilterPanel().loadData();
			((FilterDialog) _oldEventsDialog.getDialog()).setCursor(Cursor.getDefaultCursor());
			((FilterDialog) _oldEventsDialog.getDialog()).setVisible(true);
		} else if (e.getSource().equals(_oldEventsDialog.getButtonReports())) {
			// The wait cursor covers building the beans and filling the report, and it is reset at
			// the end of this branch even when there are no records.
			_oldEventsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			final ArrayList<LogReport> logReports = new ArrayList<LogReport>();
			// The raw map is what the JasperReports fill call takes as parameters; TITLE is the
			// only parameter passed to the template.
			final Map parameters = new HashMap();
			parameters.put("TITLE", "RELATÓRIO DE EVENTOS ANTIGOS");
			// With no records, no report is filled and neither a viewer nor a warning appears.
			if (_logMonitors != null && !_logMonitors.isEmpty()) {
				for (final LogMonitor lm : _logMonitors) {
					final LogReport report = new LogReport();
					if (lm.getController() != null) {
						// A record without a controller leaves the bean's controller unset.
						report.setController(lm.getController().getName());
					}
					if (lm.getLog() != null) {
						// A new properties list is built here for each record instead of using the
						// cached one from getLogTypePropertiesList.
						final LogTypePropertiesList logTypePropertiesList = new LogTypePropertiesList();
						// The type id is unboxed with intValue, so it must be non-null for every
						// record that has a log.
						final LogTypeProperties properties = logTypePropertiesList.getLogTypeProperties(lm.getLog()
								.getTypeId().intValue());
						report.setLog(BundleUtil.getLogType(properties.getDescription()));

						report.setDate(lm.getLog().getLogDate());
						// Builds a comma-separated door list that keeps a trailing separator. For
						// example, activated doors "A" and "B" give "A, B, ".
						String doors = "";
						if (lm.getLog().getDoors() != null) {
							for (final String port : lm.getLog().getActivatedDoors()) {
								doors += port + ", ";
							}
						}
						report.setDoors(doors);
					} else {
						// A record without a log gets the current time as its date and an empty
						// doors string.
						report.setDate(Calendar.getInstance().getTime());
						report.setDoors("");
					}
					if (lm.getUser() != null) {
						report.setName(lm.getUser().getName());
						report.setNumber(lm.getUser().getUserNumber());
						report.setPhone(lm.getUser().getTel());
						// The user's first photo is used when there is one; otherwise the bundled
						// default profile image is used.
						if (lm.getUser().getPhotos() != null && lm.getUser().getPhotos().size() > 0) {
							ImageIcon imgIcon = new ImageIcon(lm.getUser().getPhotos().get(0).getPhoto());
							report.setPhoto(imgIcon.getImage());
						} else {
							ImageIcon imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
							report.setPhoto(imgIcon.getImage());
						}
					} else {
						// A record with no user gets a fixed name, number 0, a fixed phone and the
						// default image, so every bean has all its fields filled.
						report.setName("Usuário");
						report.setNumber(0);
						report.setPhone("5550123");
						ImageIcon imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
						report.setPhoto(imgIcon.getImage());
					}
					report.setSeverity(lm.getSeverity());
					logReports.add(report);
				}

				// Beans reach the report in the same order as the records in _logMonitors.
				populateReport(logReports, parameters);
			}
			_oldEventsDialog.setCursor(Cursor.getDefaultCursor());
		} else if (e.getSource().equals(_oldEventsDialog.getSearchFieldGiga().getButtonSearch())) {
			// The search button takes the same path as searchAction, then puts focus back in the
			// search text field.
			searchAction(_oldEventsDialog.getSearchFieldGiga().getSearchText());
			_oldEventsDialog.getSearchFieldGiga().getTextFieldSearch().requestFocus();
		}
	}

	/**
	 * Method that prepares the report of the filter.
	 * 
	 * @param data
	 *            the data.
	 * @param params
	 *            the parameters of report.
	 */
	private void populateReport(final List data, final Map params) {
		try {
			Map parameters = params;
			// Each LogReport bean becomes one row of the data source, which the template reads by
			// property name.
			JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(data);
			// The path is absolute, so the template is found at the classpath root whichever class
			// loads it.
			// The loader closes the template stream itself.
			JasperPrint report = JasperFillManager.fillReport(
					(JasperReport) JRLoader.loadObject(OldEventsFilterPanelControl.class.getResource("/reports/log_report.jasper")), parameters, ds);
			// A fill that produces no pages shows a warning instead of an empty viewer.
			if (!report.getPages().isEmpty()) {
				ReportDialog reportDialog = new ReportDialog(report, _oldEventsDialog.getFrame());
				reportDialog.setVisible(true);
			} else {
				DialogGigaUtil.alertWarning(_oldEventsDialog, BundleUtil.getMsg("ipass.report.no.pages"));
			}
		} catch (JRException e) {
			// Failures to load or fill the template are only logged, so the user sees no dialog
			// and the method returns.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
	}

	/**
	 * Method that inserts an event on the list.
	 * 
	 * @param event
	 *            the event.
	 */
	public synchronized void insertEvent(final LogMonitor event) {

		// A null event is ignored and the current item does not change.
		if (event != null) {
			// _currentItem always refers to the most recently inserted row.
			_currentItem = insertEventOnList(event);
			_oldEventsDialog.getContainerEvents().setSelectedIndex(0);
		}
	}

	/**
	 * Method that creates an item for the event and adds it to the list.
	 * 
	 * @param event
	 *            the event.
	 * @return the created item.
	 */
	private EventItem insertEventOnList(final LogMonitor event) {
		// Each event gets a new EventItem whose close button is hidden in this list.
		final EventItem eventItem = new EventItem();
		eventItem.getBtnClose().setVisible(false);
		// The item is filled using the shared cached properties list.
		eventItem.getEventItemControl().fill(event, getLogTypePropertiesList());
		((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel()).addElement(eventItem);
		
		// Select the first object.
		_oldEventsDialog.getContainerEvents().setSelectedIndex(0);
		// Focus and repaint run after every append, so a bulk insert repeats them once per record.
		_oldEventsDialog.getContainerEvents().requestFocus();
		_oldEventsDialog.getContainerEvents().repaint();
		return eventItem;
	}

	/**
	 * Method that shows the current item on the details panel.
	 */
	private void insertEventArrivedOnDetails() {
		// Nothing happens until at least one item has been inserted.
		if (_currentItem != null) {
			_oldEventsDialog.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
			// The fields are cleared at once, while highlighting and filling the details are
			// queued to run later on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// This uses the same highlight as loadItem: a gray background, the coloured
					// mask icon for the log type, and the event colour behind the icon. It needs
					// the event's log and type id to be non-null.
					_currentItem.setBackground(GigaContantsUI.GRAY_244);
					_currentItem.getStatusIcon().setIcon(
							new ImageIcon(getClass().getResource(
									getLogTypePropertiesList()
											.getLogTypeProperties(_currentItem.getEvent().getLog().getTypeId().intValue())
											.getPathMaskImage())));
					_currentItem.getStatusIcon().setBackground(_currentItem.getEvent().getColor());
					_oldEventsDialog.getContainerEvents().repaint();
					if (!_oldEventsDialog.getSimpleDetails().isVisible()) {
						_oldEventsDialog.getSimpleDetails().setVisible(true);
					}
					_oldEventsDialog.getSimpleDetails().getSimpleDetailsControl()
							.showDetails(_currentItem.getEvent(), getLogTypePropertiesList());
				}
			});
		}
	}

	/**
	 * Method that return an instance of LogTypeProperties.
	 * 
	 * @return the instance of LogTypeProperties.
	 */
	public LogTypePropertiesList getLogTypePropertiesList() {
		// Created lazily on first use; every caller in this class shares this one instance except
		// the report branch.
		if (_logTypePropertiesList == null) {
			_logTypePropertiesList = new LogTypePropertiesList();
		}
		return _logTypePropertiesList;
	}

	/**
	 * Method that load one item on the panel.
	 * 
	 * @param nextItem
	 *            the next item.
	 */
	private void loadItem(final EventItem nextItem) {
		// The new row is highlighted before the previous one is restored, and both icon paths come
		// from the event's log type.
		nextItem.setBackground(GigaContantsUI.GRAY_244);
		nextItem.getStatusIcon().setIcon(
				new ImageIcon(this.getClass().getResource(
						getLogTypePropertiesList()
								.getLogTypeProperties(nextItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImage())));
		nextItem.getStatusIcon().setBackground(nextItem.getEvent().getColor());

		// Repaint the last Item
		if (_lastEventItem != null) {
			// The previously highlighted row goes back to a white background with the white
			// variant of its mask icon.
			_lastEventItem.setBackground(Color.WHITE);
			_lastEventItem.getStatusIcon().setIcon(
					new ImageIcon(this.getClass().getResource(
							getLogTypePropertiesList()
									.getLogTypeProperties(_lastEventItem.getEvent().getLog().getTypeId().intValue())
									.getPathMaskImageWhite())));

			_lastEventItem.getStatusIcon().setBackground(_lastEventItem.getEvent().getColor());
		}
		// Records the new row as highlighted, so the next move knows which row to restore.
		_lastEventItem = nextItem;
		if (!_oldEventsDialog.getSimpleDetails().isVisible()) {
			_oldEventsDialog.getSimpleDetails().setVisible(true);
		}
		// Fields are cleared before filling, so no values from the previous event remain.
		_oldEventsDialog.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
		_oldEventsDialog.getSimpleDetails().getSimpleDetailsControl()
				.showDetails(nextItem.getEvent(), getLogTypePropertiesList());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(final KeyEvent e) {
		// Only the up and down arrows are handled. They move the highlight and the details, but
		// this code does not change the list's selection.
		final int key = e.getKeyCode();
		if (key == KeyEvent.VK_UP) {
			// Movement starts from the current selection; with nothing selected, the key does
			// nothing.
			if (_oldEventsDialog.getContainerEvents().getSelectedIndex() != -1) {
				final Object object = _oldEventsDialog.getContainerEvents().getSelectedValue();
				if (object instanceof EventItem) {
					final EventItem eventItem = (EventItem) object;
					EventItem backItem = null;
					// The index is found by looking up the selected item in the model.
					int index = ((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel())
							.indexOf(eventItem);
					if (index != -1) {
						// At the first row getBackItem returns null, so the up arrow highlights
						// and shows nothing.
						backItem = getBackItem(index);
						if (backItem != null) {
							loadItem(backItem);
						}
					}
				}
			}
		} else if (key == KeyEvent.VK_DOWN) {
			if (_oldEventsDialog.getContainerEvents().getSelectedIndex() != -1) {
				final Object object = _oldEventsDialog.getContainerEvents().getSelectedValue();
				if (object instanceof EventItem) {
					final EventItem eventItem = (EventItem) object;
					EventItem nextItem = null;
					int index = ((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel())
							.indexOf(eventItem);
					if (index != -1) {
						// For example, with three rows and index 1, the row at index 2 is loaded;
						// at index 2 there is no next row and nothing happens.
						nextItem = getNextItem(index);
						if (nextItem != null) {
							loadItem(nextItem);
						}
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(final KeyEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(final KeyEvent e) {
	}

	/**
	 * Method that return the next object.
	 * 
	 * @param index
	 *            the index.
	 * @return the next item, or null if there is none.
	 */
	private EventItem getNextItem(final int index) {
		EventItem nextItem = null;
		// Bounds check: with size 3 and index 2, 3 > 3 is false, so null is returned.
		if (((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel()).size() > index + 1) {
			final Object obj = ((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel())
					.getElementAt(index + 1);
			// A model element that is not an EventItem is treated as if there were no neighbour.
			if (obj != null && obj instanceof EventItem) {
				nextItem = (EventItem) obj;
			}
		}
		return nextItem;
	}

	/**
	 * Method that return the back object.
	 * 
	 * @param index
	 *            the index.
	 * @return the previous item, or null if there is none.
	 */
	private EventItem getBackItem(final int index) {
		EventItem backItem = null;
		// Index 0 gives null; index 1 returns the element at index 0.
		if (((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel()).size() > 0 && index >= 1) {
			final Object obj = ((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel())
					.getElementAt(index - 1);
			if (obj != null && obj instanceof EventItem) {
				backItem = (EventItem) obj;
			}
		}
		return backItem;
	}

	/**
	 * Method that load and show on the details panel, the event that is was selected of by the user.
	 * 
	 * @param eventItem
	 *            the event item.
	 */
	private void showEventOnDetails(final EventItem eventItem) {
		// Repaint the last Item
		if (_lastEventItem != null && _lastEventItem != eventItem) {
			// This restore is skipped when the same row is chosen again, so that row stays
			// highlighted.
			_lastEventItem.setBackground(Color.WHITE);
			_lastEventItem.getStatusIcon().setIcon(
					new ImageIcon(getClass().getResource(
							getLogTypePropertiesList()
									.getLogTypeProperties(_lastEventItem.getEvent().getLog().getTypeId().intValue())
									.getPathMaskImageWhite())));
			_lastEventItem.getStatusIcon().setBackground(_lastEventItem.getEvent().getColor());
		}

		// Repaint the selected Item
		eventItem.setBackground(GigaContantsUI.GRAY_244);
		eventItem.setBackground(GigaContantsUI.GRAY_244);

		// The selected row gets the coloured mask icon for its log type, replacing any white
		// variant it had.
		eventItem.getStatusIcon().setIcon(
				new ImageIcon(getClass().getResource(
						getLogTypePropertiesList().getLogTypeProperties(eventItem.getEvent().getLog().getTypeId().intValue())
								.getPathMaskImage())));

		eventItem.getStatusIcon().setBackground(eventItem.getEvent().getColor());
		eventItem.repaint();
		// Stored before the runnable is queued, and the runnable reads this field, so a newer
		// selection made before it runs will show the newer item instead.
		_lastEventItem = eventItem;

		// The highlight is applied directly, while the repaint and the details update are queued
		// to run on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				_oldEventsDialog.getContainerEvents().repaint();
				if (!_oldEventsDialog.getSimpleDetails().isVisible()) {
					_oldEventsDialog.getSimpleDetails().setVisible(true);
				}
				_oldEventsDialog.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
				_oldEventsDialog
						.getSimpleDetails()
						.getSimpleDetailsControl()
						.showDetails(_lastEventItem.getEvent(),
								getLogTypePropertiesList());
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(final MouseEvent e) {
		// Ignore clicks below the last item (each item is 53 pixels high).
		if (e.getY() >= ((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel()).size() * 53) {
			// For example, with 4 rows, clicks at y 212 or below are consumed and return before
			// revalidate; a click at y 100 falls through to the selection.
			e.consume();
			return;
		} else {
			// Uses the list's current selection rather than working out a row from the click
			// point.
			if (_oldEventsDialog.getContainerEvents().getSelectedIndex() != -1) {
				final Object object = _oldEventsDialog.getContainerEvents().getSelectedValue();
				if (object instanceof EventItem) {
					final EventItem eventItem = (EventItem) object;
					showEventOnDetails(eventItem);
				}
			}
		}
		// Revalidate runs only for clicks that land on the rows.
		_oldEventsDialog.getContainerEvents().revalidate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(final MouseEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(final MouseEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(final MouseEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(final MouseEvent e) {
	}

	/**
	 * Empties the model first and then reinserts, so a null or empty argument leaves the list
	 * empty; a non-null argument must be an ArrayList of LogMonitor.
	 */
	@Override
	public void refreshTable(final Object objList) {
		((DefaultListModel) _oldEventsDialog.getContainerEvents().getModel()).removeAllElements();
		if (objList != null && !((ArrayList) objList).isEmpty()) {
			for (final LogMonitor lm : (ArrayList<LogMonitor>) objList) {
				insertEvent(lm);
			}
		}
	}

	/**
	 * Builds a probe LogMonitor with the search text in several fields of a user, a vehicle and a
	 * controller. loadData reads the controller's name, the user's name and the first vehicle's
	 * plate from it, so those must come back non-null.
	 */
	@Override
	public Object prepareVOSearch(final String search) {
		ArrayList<User> us = new ArrayList<User>();
		User u = new User(null, null, null, null, search, null, false, search, null, null, null, null, null, null,
				null, null, null);
		us.add(u);
		ArrayList<Vehicle> vs = new ArrayList<Vehicle>();
		vs.add(new Vehicle(null, search, search, search, search));
		LogMonitor filter = new LogMonitor(new Controller(null, search, null, null, null, null,
				search, null, null), null, null, us, vs, 0, u);
		return filter;
	}

	/**
	 * Delegates to the two-argument form with useSearch set to false.
	 */
	@Override
	public void loadData(final Object filter) {
		loadData(filter, false);

	}

	/**
	 * A record is kept if, ignoring case, the filter's text appears in its controller name, its
	 * user's name, any shared user's name or any shared vehicle's plate. A record without a
	 * controller is never kept. Empty text matches every record that has a controller. For
	 * example, "ab" matches a controller named "Lab Gate".
	 */
	public void loadData(final Object filter, final boolean useSearch) {
		ArrayList<LogMonitor> list = new ArrayList<LogMonitor>();
		LogMonitor logFilter = (LogMonitor) filter;
		// Unlike insertEvents, this loop needs _logMonitors to be non-null.
		for (final LogMonitor lm : _logMonitors) {
			boolean contain = false;
			if (lm.getController() != null) {
				// Both the record's and the filter's controller names must be non-null here.
				if (lm.getController().getName().toLowerCase()
						.contains(logFilter.getController().getName().toLowerCase())) {
					contain = true;
				}
				if (lm.getUser() != null) {
					// The main user's name is compared in the same case-insensitive way.
					if (lm.getUser().getName().toLowerCase().contains(logFilter.getUser().getName().toLowerCase())) {
						contain = true;
					}
				}
				if (lm.getSharedUsers() != null && !lm.getSharedUsers().isEmpty()) {
					for (User su : lm.getSharedUsers()) {
						if (su != null && su.getName() != null
								&& su.getName().toLowerCase().contains(logFilter.getUser().getName().toLowerCase())) {
							contain = true;
						}
					}
				}
				if (lm.getSharedVehicles() != null && !lm.getSharedVehicles().isEmpty()) {
					for (Vehicle sv : lm.getSharedVehicles()) {
						if (sv != null && sv.getNumberPlate() != null && sv.getNumberPlate().toLowerCase()
								.contains(logFilter.getSharedVehicles().get(0).getNumberPlate().toLowerCase())) {
							contain = true;
						}
					}
				}
			}
			if (contain) {
				list.add(lm);
			}
		}
		// The filtered subset replaces the model's contents while _logMonitors stays as it was.
		refreshTable(list);

	}

	/**
	 * No table backs this panel, so null is returned.
	 */
	@Override
	public JTableGiga getTable() {
		return null;
	}

	/**
	 * Adding is a no-op for this list.
	 */
	@Override
	public void addAction() {
	}

	@Override
	public void searchAction(final String searchText) {
		// Search flows from prepareVOSearch to loadData and then to refreshTable, which reinserts
		// each matching record.
		LogMonitor logMonitor = (LogMonitor) prepareVOSearch(searchText);
		loadData(logMonitor, true);
		// Restores the default cursor once the list has been rebuilt.
		_oldEventsDialog.setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void close() {
	}

	@Override
	public void loadAll() {
	}

}
