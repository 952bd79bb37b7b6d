/*
 * Drives the old-events list panel from a fixed list of LogMonitor records given to the
 * constructor. insertEvents or refreshTable adds one EventItem per record to the panel's list
 * model. A mouse click or the Up/Down keys highlight an item and show its details. A search builds
 * a filter with prepareVOSearch, and loadData matches it against the full record list, then
 * refreshTable rebuilds the list. The reports button turns every record into a LogReport row for a
 * Jasper report. The highlighted item is kept in _lastEventItem, so the previous item can be
 * painted back to white when another is chosen.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.FilterDialog;
import com.brivonix.giga.gui.dialog.report.LogFilterDialog;
import com.brivonix.giga.view.EventItem;
import com.brivonix.giga.view.OldEventsPanel;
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
import java.awt.Dialog;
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
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

/**
 *
 * Panel control for Old Events
 *
 */

public class OldEventsPanelControl implements ActionListener,
                                              KeyListener,
                                              MouseListener,
                                              IListPaneControllerInterface {

	/**
	 * Panel whose list, details area, buttons, search field and filter dialog this controller
	 * reads and updates.
	 */
	private OldEventsPanel _oldEventsPanel = null;
	/**
	 * Item most recently added by insertEvent; only insertEventArrivedOnDetails reads it.
	 */
	private EventItem _currentItem = null;
	/**
	 * Created on first use by getLogTypePropertiesList and then reused for every icon and details
	 * lookup.
	 */
	private LogTypePropertiesList _logTypePropertiesList = null;
	/**
	 * Item currently highlighted, or null before the first selection; loadItem and
	 * showEventOnDetails repaint it white with the white mask icon before highlighting another
	 * item.
	 */
	private EventItem _lastEventItem = null;
	/**
	 * Full record set from the constructor; loadData filters it into a new list and never changes
	 * it, so a later search still sees every record.
	 */
	private ArrayList<LogMonitor> _logMonitors = null;

	public OldEventsPanelControl(OldEventsPanel oldEventsPanel, ArrayList<LogMonitor> logMonitors) {
		_oldEventsPanel = oldEventsPanel;
		_logMonitors = logMonitors;
	}

	/**
	 * Insert events at event panel
	 */

	public void insertEvents() {
		// A null or empty list adds nothing; records are appended in list order, and each insert
		// selects index 0 again.
		if (_logMonitors != null && !_logMonitors.isEmpty()) {
			for (LogMonitor lm : _logMonitors) {
				insertEvent(lm);
			}
		}
	}

	/**
	 * ActionPerformed for events panel
	 */

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the event source: filter button, reports button or search button; any
		// other source is ignored. The filter branch hides this panel and loads the dialog's
		// filter panel before showing the dialog.
		if (e.getSource().equals(_oldEventsPanel.getButtonFilter())) {
			//Show filters for old events
			_oldEventsPanel.setVisible(false);
			((FilterDialog)_oldEventsPanel.getDialog()).getOldEventsFilterPanel().loadData();			
			((FilterDialog)_oldEventsPanel.getDialog()).setCursor(Cursor.getDefaultCursor());
			((FilterDialog)_oldEventsPanel.getDialog()).setVisible(true);
		} 
		else if (e.getSource().equals(_oldEventsPanel.getButtonReports())) {
			// The wait cursor stays on while report rows are built and the viewer is filled, and
			// is restored after the branch even when there are no records.
			_oldEventsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));			
			
			ArrayList<LogReport> logReports = new ArrayList<LogReport>();
			// TITLE is passed to the Jasper fill as a report parameter.
			Map parameters = new HashMap();
			parameters.put("TITLE", "RELATÓRIO DE EVENTOS ANTIGOS");
			
			// With no records, no report is filled and nothing is shown.
			if (_logMonitors != null && !_logMonitors.isEmpty()) {			
				for (LogMonitor lm : _logMonitors)	{
					LogReport report = new LogReport();
					
					if(lm.getController() != null) {
						report.setController(lm.getController().getName());
					}						
					
					if (lm.getLog() != null) {
						// A new properties list is made here for each record, not the cached one
						// from getLogTypePropertiesList.
						LogTypePropertiesList logTypePropertiesList = new LogTypePropertiesList();
						
						LogTypeProperties properties = 
								logTypePropertiesList.getLogTypeProperties(lm.getLog().getTypeId().intValue());
						
						// The log type id selects a properties entry, and its description is
						// looked up in the resource bundle for display. Without a log, the row
						// gets the current time and an empty doors text.
						report.setLog(BundleUtil.getLogType(properties.getDescription()));
						report.setDate(lm.getLog().getLogDate());       
						// Each activated door is followed by ", ", so doors "1" and "2" give "1,
						// 2, ".
						String doors = "";				
						if (lm.getLog().getDoors() != null) {
							for (String port : lm.getLog().getActivatedDoors()) {
								doors += port + ", ";
							}				
						}	
						report.setDoors(doors);
					}
					else {
						report.setDate(Calendar.getInstance().getTime());
						report.setDoors("");
					}
					
			        if(lm.getUser() != null) {
			        	report.setName(lm.getUser().getName());
			            report.setNumber(lm.getUser().getUserNumber());
			            report.setPhone(lm.getUser().getTel());
			            // The user's first photo is used when the user has any; otherwise the
			            // bundled default profile image is used.
			            if(lm.getUser().getPhotos() != null && lm.getUser().getPhotos().size() > 0) {
			            	ImageIcon imgIcon = new ImageIcon(
			            					((UsersPhoto) lm.getUser().getPhotos().get(0)).getPhoto());
			            	
			            	report.setPhoto(imgIcon.getImage());
			            }
			            else {
			            	ImageIcon imgIcon = new ImageIcon(this.getClass().getResource("/images/perfil-grd.png"));
			            	report.setPhoto(imgIcon.getImage());
			            }			            
			        }
			        else {
			            // A record without a user still produces a row, with fixed name, number 0,
			            // fixed phone and the default image.
			            report.setName("Usuário");
			            report.setNumber(0);
			            report.setPhone("5550123");	
						
						ImageIcon imgIcon = new ImageIcon(this.getClass().getResource("/images/perfil-grd.png"));
		            	report.setPhoto(imgIcon.getImage());			            
			        }
					
					// Severity is copied whether or not a user or log is present.
					report.setSeverity(lm.getSeverity());						
					logReports.add(report);
				}				
				
				populateReport(logReports, parameters);				
			}
			
			_oldEventsPanel.setCursor(Cursor.getDefaultCursor());
		}
		else if (e.getSource().equals(_oldEventsPanel.getSearchFieldGiga().getButtonSearch())) {
			searchAction(_oldEventsPanel.getSearchFieldGiga().getSearchText());
			_oldEventsPanel.getSearchFieldGiga().getTextFieldSearch().requestFocus();
		}
	}

	/**
	 * Loads the compiled template /reports/log_report.jasper from the classpath and fills it with
	 * the rows, each LogReport's properties serving as report fields. It then opens a viewer if
	 * the result has pages and shows an information message if not. A JRException is only logged,
	 * so the user sees no window.
	 */
	private void populateReport(List data, Map params) {
		try {
			Map parameters = params;

			JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(data);
			// The loader closes the template stream itself.
			JasperPrint report = JasperFillManager.fillReport(
					(JasperReport) JRLoader.loadObject(LogFilterDialog.class.getResource("/reports/log_report.jasper")), parameters, ds);
			JasperViewer viewer = null;
			
			if (!report.getPages().isEmpty()) {
				// The false argument keeps closing the viewer from exiting the application.
				viewer = new JasperViewer(report,false);
				// Excluding the viewer from modality keeps it usable while a modal dialog is open.
				viewer.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
				// Disposing on close frees only the viewer window.
				viewer.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				viewer.setTitle(BundleUtil.getString("ipass.logreport.title"));

				viewer.setVisible(true);
			}
			else {
				JOptionPane.showMessageDialog(_oldEventsPanel, 
				BundleUtil.getMsg("ipass.report.no.pages"),BundleUtil.getString("ipass.title.warning"), 
				JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (JRException e){
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}	
	}
	

	/**
	 * Insert event at event list and select the first item
	 * 
	 * @param event
	 */
	public synchronized void insertEvent(LogMonitor event) {
		// Null records are ignored; after each add the first row is selected again, so the
		// selection stays on the top item.
		if (event != null) {
			_currentItem = insertEventOnList(event);
			_oldEventsPanel.getContainerEvents().setSelectedIndex(0);
		}
	}

	/**
	 * Insert events at event list panel
	 * 
	 * @param event
	 * 
	 * @return eventItem
	 */
	private EventItem insertEventOnList(LogMonitor event) {
		// Each record gets its own EventItem with its close button hidden; fill copies the record
		// and its type properties into the item.
		EventItem eventItem = new EventItem();
		eventItem.getBtnClose().setVisible(false);
		eventItem.getEventItemControl().fill(event, getLogTypePropertiesList());
		((DefaultListModel)_oldEventsPanel.getContainerEvents().getModel()).addElement(eventItem);
		_oldEventsPanel.getContainerEvents().setSelectedIndex(0);
		_oldEventsPanel.getContainerEvents().requestFocus();
		_oldEventsPanel.getContainerEvents().repaint();
		return eventItem;
	}

	/**
	 * Show the current item on details panel
	 */
	@SuppressWarnings("unused")
	private void insertEventArrivedOnDetails() {
		// On the event dispatch thread, highlights _currentItem in gray with its colored mask icon
		// and shows it in the details area. The fields are cleared first, synchronously.
		if (_currentItem != null) {
			_oldEventsPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();

			// The runnable reads _currentItem when it runs, not when it is queued, so an
			// insertEvent in between changes which item is shown.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					_currentItem.setBackground(GigaContantsUI.GRAY_244);

					_currentItem.getStatusIcon().setIcon(new ImageIcon(getClass().getResource(
							getLogTypePropertiesList()
								.getLogTypeProperties(_currentItem.getEvent().getLog()
										.getTypeId()).getPathMaskImage())));
					_currentItem.getStatusIcon().setBackground(_currentItem.getEvent().getColor());
					_oldEventsPanel.getContainerEvents().repaint();

					if (!_oldEventsPanel.getSimpleDetails().isVisible()) {
						_oldEventsPanel.getSimpleDetails().setVisible(true);
					}

					_oldEventsPanel
						.getSimpleDetails()
							.getSimpleDetailsControl().showDetails(_currentItem.getEvent(),	getLogTypePropertiesList());
				}
			});
		}
	}

	/**
	 * Return getLogTypePropertiesList
	 * 
	 * @return
	 */
	public LogTypePropertiesList getLogTypePropertiesList() {
		// Built on first call; every later call returns the same instance.
		if (_logTypePropertiesList == null) {
			_logTypePropertiesList = new LogTypePropertiesList();
		}
		return _logTypePropertiesList;
	}

	/**
	 * Show information about event on details panel
	 * 
	 * @param nextItem
	 */
	private void loadItem(EventItem nextItem) {
		// The new item gets the gray background and the colored mask icon, and the previous item
		// gets white and the white mask icon, mirroring the list's selected and unselected looks.
		nextItem.setBackground(GigaContantsUI.GRAY_244);
		nextItem.getStatusIcon().setIcon(
				new ImageIcon(this.getClass().getResource(getLogTypePropertiesList()
					.getLogTypeProperties(nextItem.getEvent().getLog().getTypeId()).getPathMaskImage())));
		nextItem.getStatusIcon().setBackground(nextItem.getEvent().getColor());

		if (_lastEventItem != null) {
			_lastEventItem.setBackground(Color.WHITE);
			_lastEventItem.getStatusIcon().setIcon(
					new ImageIcon(this.getClass().getResource(getLogTypePropertiesList()
						.getLogTypeProperties(_lastEventItem.getEvent().getLog().getTypeId()).getPathMaskImageWhite())));
			_lastEventItem.getStatusIcon().setBackground(_lastEventItem.getEvent().getColor());
		}

		// Must be updated before the next loadItem or showEventOnDetails, or the wrong item is
		// reset to white.
		_lastEventItem = nextItem;

		if (!_oldEventsPanel.getSimpleDetails().isVisible()) {
			_oldEventsPanel.getSimpleDetails().setVisible(true);
		}

		// Fields are cleared before showing, so values from the previously shown event do not
		// remain.
		_oldEventsPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
		_oldEventsPanel.getSimpleDetails().getSimpleDetailsControl().showDetails(nextItem.getEvent(),
				getLogTypePropertiesList());
	}
	
	/**
	 * Action event for keyPressed 
	 */

	@Override
	public void keyPressed(KeyEvent e) {
		// Only Up and Down are handled. The selected value's position is found with indexOf in the
		// model, and its neighbor is highlighted and shown by loadItem.
		int key = e.getKeyCode();
		
		if (key == KeyEvent.VK_UP) { 
			if (_oldEventsPanel.getContainerEvents().getSelectedIndex() != -1) {
				Object object = _oldEventsPanel.getContainerEvents().getSelectedValue();
				
				if (object instanceof EventItem) {
					EventItem eventItem = (EventItem) object;
					
					EventItem backItem = null;
					
					int index = ((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel())
												.indexOf(eventItem);
					
					if (index != -1) {
						// getBackItem returns null at index 0, so Up on the first item changes
						// nothing.
						backItem = getBackItem(index);						
						if (backItem != null) {							
							loadItem(backItem);
						}
					}
				}
			}
		} 
		else if (key == KeyEvent.VK_DOWN) { 
			if (_oldEventsPanel.getContainerEvents().getSelectedIndex() != -1) {
				Object object = _oldEventsPanel.getContainerEvents().getSelectedValue();
				
				if (object instanceof EventItem) {
					EventItem eventItem = (EventItem) object;
					
					EventItem nextItem = null;
					int index = ((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel())
										.indexOf(eventItem);
					if (index != -1) {
						// getNextItem returns null at the last index, so Down on the last item
						// changes nothing.
						nextItem = getNextItem(index);						
						if (nextItem != null) {
							loadItem(nextItem);
						}
					}
				}
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void keyTyped(KeyEvent e) {}
	
	/**
	 * Get next item after Y axis key is pressed
	 * 
	 * @param index
	 * @return nextItem
	 */
	private EventItem getNextItem(int index) {
		EventItem nextItem = null;
		
		// With 5 items and index 4, 5 > 5 is false and null is returned; with index 3, the element
		// at 4 is returned.
		if (((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel()).size() > index + 1) {
			Object obj = ((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel()).getElementAt(index + 1);
			
			if (obj != null && obj instanceof EventItem) {				
				nextItem = (EventItem) obj;
			}								
		}	
		
		return nextItem;
	}

	/**
	 * Get backward item after Y axis key is pressed
	 * 
	 * @param index
	 * @return backItem
	 */
	private EventItem getBackItem(int index) {
		EventItem backItem = null;		
		// Only index 1 or more has a previous element; index 0 returns null.
		if (((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel()).size() > 0) {
			if (index >= 1) {
				Object obj = ((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel()).getElementAt(index-1);
				
				if (obj != null && obj instanceof EventItem) {				
					backItem = (EventItem) obj;
					
				}	
			}
		}								
		return backItem;
	}

	/**
	 * Show details for events at event panel
	 * 
	 * @param eventItem
	 */
	private void showEventOnDetails(EventItem eventItem) {
		// The previous item is reset only when it differs, so clicking the highlighted item again
		// keeps its highlight.
		if (_lastEventItem != null && _lastEventItem != eventItem) {
			_lastEventItem.setBackground(Color.WHITE);
			_lastEventItem.getStatusIcon().setIcon(
					new ImageIcon(this.getClass().getResource(getLogTypePropertiesList()
						.getLogTypeProperties(_lastEventItem.getEvent().getLog().getTypeId()).getPathMaskImageWhite())));
			_lastEventItem.getStatusIcon().setBackground(_lastEventItem.getEvent().getColor());
		}

		eventItem.setBackground(GigaContantsUI.GRAY_244);
		eventItem.setBackground(GigaContantsUI.GRAY_244);
		eventItem.getStatusIcon().setIcon(
				new ImageIcon(this.getClass().getResource(getLogTypePropertiesList()
					.getLogTypeProperties(eventItem.getEvent().getLog().getTypeId()).getPathMaskImage())));
		eventItem.getStatusIcon().setBackground(eventItem.getEvent().getColor());
		eventItem.repaint();

		_lastEventItem = eventItem;

		// The list repaint and the details update run later on the event dispatch thread and read
		// _lastEventItem at that time.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				_oldEventsPanel.getContainerEvents().repaint();

				if (!_oldEventsPanel.getSimpleDetails().isVisible()) {
					_oldEventsPanel.getSimpleDetails().setVisible(true);
				}

				_oldEventsPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();

				_oldEventsPanel
					.getSimpleDetails()
						.getSimpleDetailsControl().showDetails(_lastEventItem.getEvent(), getLogTypePropertiesList());
			}
		});
	}
	
	/**
	 * Action event for mouseClicked 
	 */

	@Override
	public void mouseClicked(MouseEvent e) {
		// Ignore clicks below the last item (each item is 53 pixels high)
		if (e.getY() >= ((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel())
				.size() * 53) {
			// With 3 items, any click at y 159 or more is consumed and changes nothing.
			e.consume();
			return;
		}

		// The selection was already set by the list's own press handling; this only reads it.
		if (_oldEventsPanel.getContainerEvents().getSelectedIndex() != -1) {
			Object object = _oldEventsPanel.getContainerEvents().getSelectedValue();			
			if (object instanceof EventItem) {
				EventItem eventItem = (EventItem) object;
				showEventOnDetails(eventItem);
			}
		}

		_oldEventsPanel.getContainerEvents().revalidate();
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}
	
	/**
	 * Search function
	 */
	
	@Override
	public void searchAction(String searchText) {		
		
		// The same text goes into several fields of the filter, and loadData matches records on
		// any of them.
		LogMonitor logMonitor = (LogMonitor) prepareVOSearch(searchText);
		loadData(logMonitor, true);
		_oldEventsPanel.setCursor(Cursor.getDefaultCursor());
		
	}
	
	/**
	 * Prepare VO for searching
	 */
	@Override
	public Object prepareVOSearch(String search) {
		
		// loadData reads the filter's controller name, its user's name and the first shared
		// vehicle's plate. The filter must therefore carry a controller, a user and at least one
		// vehicle, which is why all three are built here with the search text.
		ArrayList<User> us = new ArrayList<User>();
		
	    User u = new User(null,
	    			null,
	    			null,
	    			null,
	    			search,
	    			null,
	    			Boolean.valueOf(false),
	    			search,
	    			null,
	    			null,
	    			null,
	    			null,
	    			null,
	    			null,
	    			null,
	    			null,
	    			null);

		us.add(u);		
		
		ArrayList<Vehicle> vs = new ArrayList<Vehicle>();
		vs.add(new Vehicle(null, search, search, search, search));	
		
		LogMonitor filter = new LogMonitor(
				new Controller(null, search, null, null, null, null, search, null, null), 
					null, 
					null,
					us, 
					vs, 
					0, 
					u);
		
		return filter;
	}

	@Override
	public JTableGiga getTable() {
		// This panel shows a list, not a table, so there is no table to return.
		return null;
	}

	@Override
	public void refreshTable(Object obj) {
		((DefaultListModel) _oldEventsPanel.getContainerEvents().getModel()).removeAllElements();		
		
		// obj must be an ArrayList of LogMonitor; null or empty leaves the list cleared. Each
		// record goes through insertEvent, so index 0 ends up selected.
		if (obj != null && !((ArrayList<LogMonitor>)obj).isEmpty()) {
			for (LogMonitor lm : (ArrayList<LogMonitor>)obj)	{
				insertEvent(lm);
			}
		}		
	}

	@Override
	public void loadData(Object filter) {
		// useSearch is passed as false, but loadData does not read that flag, so both overloads
		// filter the same way.
		loadData(filter, false);
	}
	
	/**
	 * Add method for old events panel 
	 * (does nothing).
	 */

	@Override
	public void addAction() {		
	}

	/**
	 * Close method for old events panel
	 * (does nothing).
	 */
	@Override
	public void close() {		
	}
	
	/**
	 * Load data for search panel
	 */

	@Override
	public void loadData(Object filter, boolean useSearch) {
		// Keeps a record when, ignoring case, any of these contains the filter text: its
		// controller name, its user's name, a shared user's name or a shared vehicle's plate.
		// Records without a controller are never kept. An empty search text matches every record
		// that has a controller, since contains("") is true. For example, "ab" matches a
		// controller named "LAB-1".
		ArrayList<LogMonitor> list = new ArrayList<LogMonitor>();
		LogMonitor logFilter = (LogMonitor)filter;

		for (LogMonitor lm : _logMonitors)	{
			boolean contain = false;
			
			if (lm.getController() != null) {
				if (lm.getController().getName()
						.toLowerCase().contains(logFilter.getController().getName().toLowerCase())) {
					contain = true;
				}
				if (lm.getUser() != null) 
					if (lm.getUser().getName()
							.toLowerCase().contains(logFilter.getUser().getName().toLowerCase())) {
						contain = true;
					}
				if (lm.getSharedUsers() != null 
						&& !lm.getSharedUsers().isEmpty()) 
					for (Object su : lm.getSharedUsers())
						if (su != null && ((User) su).getName() != null && ((User) su).getName()
								.toLowerCase().contains(logFilter.getUser().getName().toLowerCase()))  {
							contain = true;
						}
				if (lm.getSharedVehicles() != null 
						&& !lm.getSharedVehicles().isEmpty()) 
					for (Vehicle sv : lm.getSharedVehicles())
						if (sv != null && sv.getNumberPlate() != null && sv.getNumberPlate()
								.toLowerCase().contains(logFilter.getSharedVehicles().get(0).getNumberPlate().toLowerCase()))  {
							contain = true;
						}
			}
				
			if (contain)
				list.add(lm);
		}
		
		// Replaces the whole visible list with the matches; _logMonitors itself is left as it was.
		refreshTable(list);
		
	}
}
