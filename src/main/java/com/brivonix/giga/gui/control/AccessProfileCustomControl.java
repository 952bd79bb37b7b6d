/*
 * Lets a user's access profile be edited as a custom set of checked doors per controller, with the
 * dialog's buttons and window close routed to actionPerformed and windowClosing. setFields must
 * run first: it fetches the controllers from the server, copies them with their doors, and fills
 * the table with the result of DecoratorDataUtil.setDoorsCheckInController, given the user's
 * current hierarchy and time zones. On SAVE, populateValidateHierarchiesControllers turns the
 * checked doors into HierarchiesController entries on the shared user object _vo. Only when that
 * succeeds does finish push _vo into the access profile form and close the dialog. CANCEL or
 * closing the window disposes the dialog and shows the "hierarchy" card of the user dialog's stack
 * panel.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.form.user.AccessProfileCustomDialog;
import com.brivonix.giga.gui.form.user.AccessProfileForm;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.DecoratorDataUtil;
import com.brivonix.gigautil.util.ParserAdressesBytes;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.User;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;

public class AccessProfileCustomControl extends JDialog implements ICrudForm, ActionListener, WindowListener {

	private static final long serialVersionUID = 5136000800891405114L;

	/**
	 * The user being edited: taken from the user dialog's controller at construction, replaced by
	 * setFields, and given the new custom profile by populateValidateHierarchiesControllers.
	 */
	private User _vo = null;

	private AccessProfileCustomDialog _form;
	
	/**
	 * Copies of the server's controllers built by setFields; cleanFields resets it to empty.
	 */
	private ArrayList<Controller> controllers = null;

	public AccessProfileCustomControl(AccessProfileCustomDialog useForm) {		
		_form = useForm;
		// The user dialog's controller must already hold a user here, though setFields may swap it
		// later.
		_vo = _form.getUserDialog().getController().getVo();
	}	

	/**
	 * Disposes without touching _vo, then shows the "hierarchy" card again; the cast needs the
	 * stack panel to use a CardLayout.
	 */
	public void cancel(){
		_form.dispose();
        ((CardLayout) _form.getUserDialog().getStackPanel().getLayout()).show(_form.getUserDialog().
        		getStackPanel(),
                "hierarchy");
	}
	
	/**
	 * Reached from SAVE only after validation succeeds, so _vo already holds the CUSTOM_HC profile
	 * that setFieldsIntern receives.
	 */
	public void finish() {

		_form.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		_form.getUserDialog().getAccessProfileForm().setFieldsIntern( _vo);

		_form.dispose();
		_form.setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Empties both the cached controllers and the table; _vo is left as it is.
	 */
	@Override
	public void cleanFields() {
		controllers = new ArrayList();
		_form.getTable().setList( new ArrayList() );
	}

	/**
	 * Metodo para executar a pesquisa
	 */
	public void searchAction() {
		// Filtering is left to the table's own search, using the raw field text.
		String text = _form.getSearchField().getSearchText();
		_form.getTable().search(text);
	}

	/**
	 * Expects a User; any other type fails the cast with a ClassCastException.
	 */
	@Override
	public void setFields(Object obj) {
		
		User u = (User) obj;
		this._vo = u;
		_form.getLabelName().setText(_vo.getName());
				
		controllers = new ArrayList<Controller>();
		
		// Request code 2 with a Controller(true) payload; the reply's object is read as the
		// controller list.
		Package response = SocketDispatcher.request(new Controller(true), 2);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller");
		
		// This list is used only when processResponse accepted the reply; otherwise the table
		// keeps its previous rows.
		ArrayList<Controller> controllersReturn = (ArrayList<Controller>) response.getObject();
		
		if(isCorrect){
			for(Controller c : controllersReturn){
				// Each controller and its doors are rebuilt as new objects, so marks set in the
				// table change these copies and not the reply's objects.
				Controller aux = new  Controller(c.getControllerType(), 
												 c.getDescription(), 
												 c.getDns(), 
												 c.getIp(), 
												 c.getMode(), 
												 c.getModel(), 
												 c.getName(), 
												 c.getVersionFirmware(), 
												 c.getVersionHardware());
				aux.setControllerId(c.getControllerId());
				aux.setTimeZone(c.getTimeZone());
				aux.setTimeZones(c.getTimeZones());
				
				// Each copy gets a fresh door list; c.getDoors() must not be null or the loop
				// throws.
				aux.setDoors(new ArrayList<Doors>());
				
				for(Doors d : c.getDoors()){
					aux.getDoors().add( new Doors(d.getDoorId(), d.getAddress(), d.getName(), d.getControllerId()) );
				}
				
				controllers.add(aux);
			
			}
			
			
			// The returned list replaces controllers and becomes the table's data, with door marks
			// derived from the user's hierarchy and all its time zones.
			controllers = DecoratorDataUtil.setDoorsCheckInController(getHierarchy(), this._vo.getTimeZonesAll(), controllers);
			
			_form.getTable().setList( controllers );
		}
		
	}
	
	/**
	 * Builds the hierarchy used to pre-mark doors: a preset id is looked up among the user's
	 * hierarchies and its controller rows are fetched, while CUSTOM_HC reuses the rows already on
	 * the user. Neither the result nor its controller list is ever null; for example, an id with
	 * no match yields an empty Hierarchy with an empty list.
	 */
	private Hierarchy getHierarchy() {
		Hierarchy hierarchy = new Hierarchy();
	    
		if( _vo.getHierarchies() != null && _vo.getHierarchieId() != null){
	
			if(!_vo.getHierarchieId().equals( AccessProfileForm.CUSTOM_HC ) ){
				for (Hierarchy h : _vo.getHierarchies()) {
	    			// Compared by int value, so boxed ids holding the same number match.
	    			if (h.getHierarchyId().intValue() == _vo.getHierarchieId().intValue()) {
                        hierarchy = h;	
                
                        HierarchiesController hierarchyController = new HierarchiesController();
                        
                        // Only the hierarchy id is set on the key, and the reply's object is read
                        // as that hierarchy's controller rows.
                        hierarchyController.getPk().setHierarchyId(hierarchy.getHierarchyId().intValue());

                        Package response = SocketDispatcher.request(hierarchyController, 2);
                        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller");
                        
                        // On a rejected reply the hierarchy keeps whatever rows it already had,
                        // possibly none.
                        if(isCorrect){
                        	ArrayList<HierarchiesController> hierarchiesControllers = (ArrayList<HierarchiesController>) response.getObject();
                            hierarchy.setHierarchiesControllers(hierarchiesControllers);
                        }	                      
	    	                        	                        
	                    // Stops at the first hierarchy with a matching id.
	                    break;
	    			}
	    		}
			}else{
				// CUSTOM_HC reuses the rows saved on _vo by an earlier SAVE, with no server call.
				hierarchy.setHierarchiesControllers(
							(ArrayList<HierarchiesController>) _vo.getHierarchiesControllers());	
			}
			
	    }
		
		// Covers null hierarchies, a null id, no match or a rejected reply, so DecoratorDataUtil
		// always receives a list.
		if(hierarchy.getHierarchiesControllers() == null ){
		    hierarchy.setHierarchiesControllers( new ArrayList<HierarchiesController>() );	
		}
		

		return hierarchy;
	}
	
		
	/**
	 * Builds one HierarchiesController per controller that has at least one checked door, with its
	 * door addresses packed into bytes. On success ControllersDoorsAll holds only those
	 * controllers; on failure it stays as it was. Returns false with an alert when no
	 * door is checked, or when a controller with checked doors has no time zone. On true, the
	 * user is switched to CUSTOM_HC with this list.
	 */
	public boolean populateValidateHierarchiesControllers(){
	   		
		_form.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// The table's current rows are the controller copies set by setFields, carrying whatever
		// marks the user changed.
		List<Object> controllers = _form.getTable().getList();
		
		List<Integer> addresses = new ArrayList<Integer>();
		List<HierarchiesController> listHC = new ArrayList<HierarchiesController>();
				
		boolean anyCheck = false;
		
		List<Controller> controllersDoors = new ArrayList<Controller>();

		for(Object controller : controllers){
			// Rebuilt for each controller, so each entry carries only its own doors.
			addresses = new ArrayList<Integer>();
			
			ArrayList<Doors> doors = ((Controller) controller).getDoors();
		
			for (Doors door: doors) {		        	
				if(door.isChecked()){
				   addresses.add(door.getAddress().intValue());	 
				}
			}

			// For example, a controller whose doors have addresses 1, 2 and 3, with 1 and 3
			// checked, gives [1, 3], which parserToBytes packs into accessDoor; a controller with
			// nothing checked is skipped.
			if( addresses.size() > 0 ){
				
				anyCheck = true;
				
				HierarchiesController hc = new HierarchiesController();
				hc.getPk().setControllerId(((Controller) controller).getControllerId());
				// Each entry takes the controller's current time zone, so a controller with checked
				// doors and no time zone is refused.
				if (((Controller) controller).getTimeZone() == null) {
					CommonGuiUtil.alertError("ipass.hierarchy.selectTimeZone","ipass.label.user");
					_form.setCursor(Cursor.getDefaultCursor());
					return false;
				}
				hc.getPk().setTimeZoneId(((Controller) controller).getTimeZone().getTimezoneId());
				hc.setAccessDoor( ParserAdressesBytes.parserToBytes(addresses));
	        	
				listHC.add(hc);	 
				
				// controllersDoors gains a controller exactly when listHC gains its entry, so the
				// two lists stay in the same order.
				controllersDoors.add((Controller) controller);
			}
						
	    }
				
		if(!anyCheck){
			CommonGuiUtil.alertError("ipass.user.selectdoor.or.hierarchy","ipass.label.user");	
			_form.setCursor(Cursor.getDefaultCursor());
			return false;
		}else{
			_vo.setControllersDoorsAll(controllersDoors);
			_vo.setHierarchieId(AccessProfileForm.CUSTOM_HC);
			_vo.setHierarchiesControllers(listHC);
			_form.setCursor(Cursor.getDefaultCursor());
			return true;
		}
				
	}
	

	/**
	 * Only button events are handled; the command picks SEARCH, SAVE or CANCEL, and any other
	 * command is ignored. After a SAVE that fails validation the dialog stays open behind the
	 * alert.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if( e.getSource() instanceof JButton) {
			String actionCommand = ((JButton)e.getSource()).getActionCommand();
			if( actionCommand.equals("SEARCH") ){
				searchAction();
			}else if(actionCommand.equals("SAVE") ){
				if(populateValidateHierarchiesControllers()){
					finish();	
				}				
			}else if(actionCommand.equals("CANCEL") ){
				cancel();
			}
		}		
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing from the title bar acts like CANCEL.
		cancel();
	}
		
	/**
	 * The remaining window events need no action.
	 */
	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}

}
