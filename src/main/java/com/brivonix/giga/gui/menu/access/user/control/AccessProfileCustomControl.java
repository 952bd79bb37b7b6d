/*
 * Drives the dialog that builds a custom access profile, one door at a time. setFields loads every
 * controller from the server and marks the doors the user already has, using getHierarchy to
 * resolve the user's current hierarchy. SAVE turns the checked doors into HierarchiesController
 * rows, stores them on the user under the custom hierarchy marker, and then calls finish, which
 * makes the parent access profile form rebuild its combo through setFieldsIntern. Cancel, and
 * closing the window, dispose the dialog and bring the "hierarchy" card back into view.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.AccessProfileCustomDialog;
import com.brivonix.giga.gui.menu.access.user.AccessProfileUserForm;
import com.brivonix.gigautil.packages.CommandsConstant;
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

public class AccessProfileCustomControl extends JDialog implements ICrudForm,ActionListener,WindowListener {

	private static final long serialVersionUID = 5136000800891405114L;
	/**
	 * The user shared with the parent access profile form. Saving writes the custom hierarchy into
	 * it directly.
	 */
	private User _vo = null;
	private AccessProfileCustomDialog _form;
    /**
     * The controllers currently listed. Both setFields and cleanFields reset it to a new list.
     */
    private ArrayList<Controller> controllers = null;
	public AccessProfileCustomControl(AccessProfileCustomDialog useForm){
		_form = useForm;
	}
	
	
	/**
	 * Disposes the dialog and shows the "hierarchy" card in the user dialog's stack panel, leaving
	 * the user unchanged.
	 */
	public void cancel(){
		_form.dispose();
		((CardLayout)_form.getUserDialog().getStackPanel().getLayout()).show(_form.getUserDialog().getStackPanel(),"hierarchy");
	}
	
	public void finish(){
		_form.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Rebuilds the parent's combo from the user, which by now carries the custom hierarchy id.
		_form.getUserDialog().getAccessProfileForm().setFieldsIntern(_vo);
		_form.dispose();
		_form.setCursor(Cursor.getDefaultCursor());
	}
	
	@Override
	public void cleanFields() {
		controllers=new ArrayList<Controller>();
		_form.getTable().setList(new ArrayList<Object>());
	
	}
	
	 public  void searchAction(){
		_form.getSearchField().getSearchText();
			
	 }

	@Override
	public void setFields(Object obj) {
		User u = (User)obj;
		_vo = u;
		_form.getLabelName().setText( _vo.getName() );
		controllers=new ArrayList<Controller>();
		// Requests all controllers. The table is filled only on a correct response, after the
		// user's current doors and time zones have been marked on them.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Controller(true),CommandsConstant.RETRIEVE );
		boolean isCorrect = CommonGuiUtil.processResponse(response,"ipass.label.controller");
		ArrayList<Controller> controllersReturn=(ArrayList<Controller>) response.getObject();
		if (isCorrect){
			//Set configured click doors in controllers.
			controllers = DecoratorDataUtil.setDoorsCheckInController(getHierarchy(),_vo.getTimeZonesAll(),controllersReturn);
			_form.getTable().setList(controllers);
		}
	}
	/**
	 * Returns the hierarchy whose doors are pre-checked. For a regular hierarchy it finds the
	 * matching entry in the user's list and fetches its controller rows from the server. For the
	 * custom marker it uses the rows already stored on the user.
	 */
	private Hierarchy getHierarchy() {
		Hierarchy hierarchy = new Hierarchy();
		if(_vo.getHierarchies()!=null && _vo.getHierarchieId()!=null){
			if (!_vo.getHierarchieId().equals(AccessProfileUserForm.CUSTOM_HC)){
			 for (Hierarchy h : _vo.getHierarchies()) {
					if(h.getHierarchyId().intValue() == _vo.getHierarchieId().intValue()){
						hierarchy=h;
						HierarchiesController hierarchyController=new HierarchiesController();
						hierarchyController.getPk().setHierarchyId(hierarchy.getHierarchyId().intValue());
						//request to get controller doors by hierarchy.
						com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(hierarchyController,CommandsConstant.RETRIEVE);
						boolean isCorrect = CommonGuiUtil.processResponse(response,"ipass.label.controller");
						if(isCorrect){
							@SuppressWarnings("unchecked")
							ArrayList<HierarchiesController> hierarchiesControllers=(ArrayList<HierarchiesController>)response.getObject();
							hierarchy.setHierarchiesControllers(hierarchiesControllers);
						}
						// Only the first matching hierarchy is used.
						break;
					}
			 }
			}else{
				hierarchy.setHierarchiesControllers((ArrayList<HierarchiesController>)_vo.getHierarchiesControllers());
			}
		}
		// The returned hierarchy always carries a non-null controller list, even when the user has
		// no hierarchy or the request fails.
		if(hierarchy.getHierarchiesControllers()==null) hierarchy.setHierarchiesControllers(new ArrayList<HierarchiesController>());
		return hierarchy;
	}


	/**
	 * Populate Model User with Hierarchie&DoorsId.
	 * @return
	 */
	public boolean populateValidateHierarchiesControllers(){
		_form.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		List<Object> controllers=_form.getTable().getList();
		List<Integer> addresses=new ArrayList<Integer>();
		boolean anyCheck=false;
		List<HierarchiesController> listHC=new ArrayList<HierarchiesController>();
		ArrayList<Controller> controllersDoors=new ArrayList<Controller>();//Cargo los controllers donde hay puertas habilitadas 
		for (Object controller : controllers) {
			// Each controller starts a fresh address list, so every row holds only that
			// controller's checked doors.
			addresses=new ArrayList<Integer>();
			ArrayList<Doors> doors=((Controller)controller).getDoors();
			for (Doors door : doors) {
				if(door.isChecked()) addresses.add(Integer.valueOf(door.getAddress().intValue()));
			}
			if (addresses.size()>0){
			  anyCheck=true;
			  HierarchiesController hc = new HierarchiesController();
			  hc.getPk().setControllerId(((Controller)controller).getControllerId());
			  // A controller with checked doors but no time zone stops the save with an error, and
			  // the user is not modified.
			  if (((Controller)controller).getTimeZone()==null){
				  DialogGigaUtil.alertError("ipass.hierarchy.selectTimeZone");
				  _form.setCursor(Cursor.getDefaultCursor());
				  return false;
			  }
			  hc.getPk().setTimeZoneId(((Controller)controller).getTimeZone().getTimezoneId());
			  // The checked door addresses are packed into a single access value. For example,
			  // doors at addresses 1 and 3 on one controller give one row holding that
			  // controller's id, its time zone id and the packed list [1, 3].
			  hc.setAccessDoor(ParserAdressesBytes.parserToBytes(addresses));
			  listHC.add(hc);
			  controllersDoors.add((Controller)controller);
			}	
		}
		// With no checked door, the hierarchy id, list and controllersDoorsAll stay as they were.
		if (!anyCheck){
			DialogGigaUtil.alertError("ipass.user.selectdoor.or.hierarchy");
			_form.setCursor(Cursor.getDefaultCursor());
			return false;
		}
		// The matching controllers are kept so that the user control can later rebuild the custom
		// table from these rows.
		_vo.setControllersDoorsAll(controllersDoors);
		_vo.setHierarchieId(AccessProfileUserForm.CUSTOM_HC);
		_vo.setHierarchiesControllers(listHC);//Populate Custom Hierarchy Controller Doors.
		_form.setCursor(Cursor.getDefaultCursor());
		return true;
		
	}


	/**
	 * Handle the search, save and cancel buttons.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		  if( e.getSource() instanceof  JButton){
			  String actionCommand=	((JButton)e.getSource()).getActionCommand();
			  if(actionCommand.equals("SEARCH"))
				  searchAction();
			  else if  (actionCommand.equals("SAVE")){
				  // The dialog closes only when the rows were built and stored.
				  if(populateValidateHierarchiesControllers())
				     finish();
			  }else if  (actionCommand.equals("CANCEL"))
				  cancel();
				 
		  }
		
	}


	@Override
	public void windowOpened(WindowEvent e) {
		
	}


	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window behaves exactly like the Cancel button.
		cancel();
	}


	@Override
	public void windowClosed(WindowEvent e) {
		
	}


	@Override
	public void windowIconified(WindowEvent e) {
		
	}


	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}


	@Override
	public void windowActivated(WindowEvent e) {
		
	}


	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}

}
