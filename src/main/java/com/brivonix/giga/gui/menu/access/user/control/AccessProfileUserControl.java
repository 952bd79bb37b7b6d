/*
 * Manages the access profile step of the user dialog. setFields resets two caches and fills the
 * combo with regular hierarchies from the server, plus the user's custom one when it is assigned.
 * Choosing an entry calls listControllersByHierarchy, which shows that hierarchy's controllers and
 * doors and caches them by id; the custom marker instead rebuilds its rows from the user.
 * customize opens a dialog that is created once and reused, and saving in that dialog calls
 * setFieldsIntern to rebuild the combo. Moving to the next or previous card clears the user's
 * hierarchy when the empty entry is selected.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.access.user.AccessProfileCustomDialog;
import com.brivonix.giga.gui.menu.access.user.AccessProfileUserForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.DecoratorDataUtil;
import com.brivonix.gigautil.util.HierarchyUtil;
import com.brivonix.gigautil.util.ParserAdressesBytes;
import com.brivonix.gigautil.vo.ComboLabelVO;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.User;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccessProfileUserControl implements ICrudForm,CardLayoutManager.ICardLayoutManager{


	private User _vo = null;
	private AccessProfileUserForm _form;
	/**
	 * Controllers per hierarchy id. It is created in setFields, so listControllersByHierarchy
	 * needs setFields to have run first.
	 */
	private HashMap<Number, ArrayList<Controller>> cacheControllers = null;
	/**
	 * Regular hierarchies already fetched, keyed by their id.
	 */
	private HashMap<Number, Hierarchy> cacheHierarchyNatural = null;
	AccessProfileCustomDialog _accessProfileCustomForm=null;

	//Flag for Custom Hierarchy Combo
	public static final Number CUSTOM_HC=9999;
	
	
	public AccessProfileUserControl(AccessProfileUserForm accessProfileForm){
		_form = accessProfileForm;
	}
	
	@Override
	public void setFields(Object obj) {
		// A null argument leaves both the user and the caches untouched.
		if( obj != null){
			_vo = (User) obj;
			_form.getLabelName().setText( _vo.getName() );
			cacheControllers = new HashMap<Number, ArrayList<Controller>>();
			cacheHierarchyNatural = new HashMap<Number, Hierarchy>();
		    populateComboHierarchies();		
	     }    						
	}

    @Override
    public void cleanFields() {
    	// Index 0 is the empty entry that populateComboHierarchies always adds first.
    	if(_form.getComboAccessProfile().getItemCount()>0)
    		_form.getComboAccessProfile().setSelectedIndex(0);
    }
    
    public void customize(){
		_form.getUserDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	AccessProfileCustomDialog customForm=getAccessProfileCustomForm();
    	customForm.setFields(_vo);
	    customForm.setVisible(true);
		_form.getUserDialog().setCursor(Cursor.getDefaultCursor());
    }

    /*
     * Metodo que se usara en el momento de cancelar o aceptar el formulario, ya que para volver a llamar a un setfields de una pantalla hija se usar este,
     * porque el otro sino setea el combo y borra todo.
     */
	public void setFieldsIntern(Object obj) {
		populateComboHierarchies();
	}

	private void populateComboHierarchies(){
		// The combo is rebuilt from scratch: the empty entry first, then non-custom hierarchies
		// from the server, then the user's own custom entries.
		_form.getComboAccessProfile().removeAllItems();
		_form.getComboAccessProfile().addItem(new ComboLabelVO());
		Number idOldCustom=null;
	    com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Hierarchy(null,null,Boolean.valueOf(false)),CommandsConstant.RETRIEVE );
		boolean isCorrect = CommonGuiUtil.processResponse(response,"ipass.label.hierarchy");

		if(isCorrect && response.getObject() instanceof ArrayList ){
			@SuppressWarnings("unchecked")
			ArrayList<Hierarchy> hierarchies = (ArrayList<Hierarchy>)response.getObject();
			if (hierarchies!=null && hierarchies.size()>0){
				for (Hierarchy el : hierarchies) {
					_form.getComboAccessProfile().addItem(new ComboLabelVO(el.getHierarchyId(), el.getName()));
				}
			}
			// A custom hierarchy stored on the user is added only when it is the one assigned to
			// the user.
			if (_vo!=null && _vo.getHierarchies()!=null){
				for (Hierarchy elUser : _vo.getHierarchies()){
					if (_vo.getHierarchieId()!=null && _vo.getHierarchieId().intValue() == elUser.getHierarchyId().intValue() && elUser.getCustom()){
						_form.getComboAccessProfile().addItem(new ComboLabelVO(elUser.getHierarchyId(), elUser.getName()));
						idOldCustom=elUser.getHierarchyId();
					}
				}
			}
			if (_vo.getHierarchieId()!=null){
				Number id=_vo.getHierarchieId();
				// A profile saved from the custom dialog carries CUSTOM_HC. It gets an entry with
				// a generated name, and any older stored custom entry is removed so that only one
				// custom option remains.
				if(_vo.getHierarchieId().equals(CUSTOM_HC)){
					_form.getComboAccessProfile().addItem(new ComboLabelVO(CUSTOM_HC, HierarchyUtil.generateName(_vo.getName())));
					id=CUSTOM_HC;
					if (idOldCustom!=null)_form.getComboAccessProfile().removeItem(new ComboLabelVO(idOldCustom,null));
				}
				// Selection and removal use a new item built from only the id.
				_form.getComboAccessProfile().setSelectedItem(new ComboLabelVO(id,null));
			}else{
				//Empty list for default hierarchy select.
				_form.getTable().setList(new ArrayList<Object>());
			}
		}else{
			ProgressBarDialogControl.closeProgressBarDialog();	
		}
	}


	/**
	 * List the  controller of hierarchie user
	 */
	public void listControllersByHierarchy(Number id) {
	    // canInsert is set to 'A' when the id differs from the user's current one, or when the
	    // user had none and the new id is positive. For example, going from 5 to 7 sets it, and
	    // picking 5 again while at 5 does not.
	    if (_vo.getHierarchieId()!=null && (id.intValue() != _vo.getHierarchieId().intValue()))
	    	_vo.setCanInsert((byte)'A');
	    else if (_vo.getHierarchieId()==null && id.intValue() > 0)
	    	_vo.setCanInsert((byte)'A');
		
		_vo.setHierarchieId(id);
		// Cached ids show their stored list without a server call. Custom lists are never cached
		// because they are rebuilt from the user every time.
		if(cacheControllers.containsKey(id)){
			 _form.getTable().setList(cacheControllers.get(id));
		}
		else if(CUSTOM_HC.equals(id)){
			// All time zones are fetched only when the user has none yet, and only a SUCCESS
			// response is stored.
			if (_vo.getTimeZonesAll()==null){
				  com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Timezone(),CommandsConstant.RETRIEVE);
				  if(response.getType().equals(TypeResponseEnum.SUCCESS))	
					  _vo.setTimeZonesAll((List<Timezone>) response.getObject());	
			}
			listCustomControllers();
		}
		else if(id!=null){
			Hierarchy hierarchy = new Hierarchy(id, null, null);
			hierarchy.setGroupedController(new Controller(true));
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(hierarchy,CommandsConstant.RETRIEVE );
			boolean isCorrect = CommonGuiUtil.processResponse(response,"ipass.label.controller",false);
			if (isCorrect){
				List<Controller> controllers=new ArrayList<Controller>();
				// An empty server result still shows and caches an empty table, so that id is not
				// requested again.
				if(((ArrayList<Hierarchy>)response.getObject()).size() > 0){
					hierarchy = ((ArrayList<Hierarchy>) response.getObject()).get(0);
					cacheHierarchyNatural.put(hierarchy.getHierarchyId(), hierarchy);
					// The hierarchy's time zones replace the user's full time zone list.
					_vo.setTimeZonesAll(hierarchy.getTimeZones());
					//Get the Controls with Doors form controller.
					controllers = DecoratorDataUtil.getControllerDoorsUsed(hierarchy);				
				}
				_form.getTable().setList(controllers);
				cacheControllers.put(id,(ArrayList<Controller>) controllers);
			}
		}
	}

	/**
	 * For each stored row, a controller copy is built with the row's time zone and only the doors
	 * whose address is in the row's packed list. For example, a row holding [2] on a controller
	 * with doors at addresses 1 and 2 lists only door 2.
	 */
	private void listCustomControllers() {
		ArrayList<Controller> list=new ArrayList<Controller>();
		for (HierarchiesController hc : _vo.getHierarchiesControllers()) {
			for (Controller c : _vo.getControllersDoorsAll() ) {
				if (hc.getPk().getControllerId().equals(c.getControllerId())){
					Controller aux = new Controller(c.getControllerType(), c.getDescription(), c.getDns(), c.getIp(), c.getMode(), c.getModel(), c.getName(), c.getVersionFirmware(), c.getVersionHardware());
					aux.setControllerId(c.getControllerId());
					// When no time zone id matches, the copy keeps a null time zone.
					if (c.getTimeZones() != null && !c.getTimeZones().isEmpty()){
						for (Timezone timezone : c.getTimeZones()) {
							if(timezone.getTimezoneId().longValue() == hc.getPk().getTimeZoneId().longValue()){
								aux.setTimeZone(timezone);
							}
						}
					}
					aux.setTimeZones(c.getTimeZones());
				 aux.setDoors(new ArrayList<Doors>());
				 for (Doors d : c.getDoors()) {
				   for (Integer adress : ParserAdressesBytes.parserToAdresses(hc.getAccessDoor())) {
					 if (adress.equals(d.getAddress())){
					   aux.getDoors().add(new Doors(d.getDoorId(), d.getAddress(), d.getName(),d.getControllerId()));
					 }
				   } 
				 }
				 list.add(aux);
				}
			}


		}
        _form.getTable().setList(list);
	
		
	}

	/**
	 * The dialog is created on first use and then reused, so its state carries over between opens.
	 */
	public  AccessProfileCustomDialog  getAccessProfileCustomForm() {
		if (_accessProfileCustomForm==null){
			_accessProfileCustomForm=new AccessProfileCustomDialog(_form.getUserDialog());
		}
		return _accessProfileCustomForm;
	}
	/** 
	 * If the empty option is selected in the combo, clear the user's hierarchy.
	 */
	public void checkSelectedHierarchy() {
		// An item with a null id is the empty entry. It clears the user's hierarchy and replaces
		// the rows with an empty list.
		ComboLabelVO item=(ComboLabelVO)_form.getComboAccessProfile().getSelectedItem();
		if (item.getId()==null){
			_vo.setHierarchieId(null);
			_vo.setHierarchiesControllers(new ArrayList<HierarchiesController>());
		}
		
	}

	@Override
	public boolean onNext() {
		checkSelectedHierarchy();
		return true;
	}

	@Override
	public boolean onPrevious() {
		checkSelectedHierarchy();
		return true;
	}

	

	@Override
	public void onCardFocus() {
		
	}
}
