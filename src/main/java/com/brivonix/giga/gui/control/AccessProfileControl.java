/*
 * Drives the access-profile step of the user dialog: it fills a combo with the hierarchies
 * returned by the server plus the user's custom profile, and fills a table with the controllers
 * and doors of the selected hierarchy. setFields must run before listControllersByHierarchy,
 * because setFields creates the two caches that the method reads and writes. The user VO is taken
 * from the user dialog's controller and is changed in place as selections are made. Natural
 * hierarchies are fetched once per id and cached, while the CUSTOM_HC id builds its rows from the
 * user's own controller links, doors and time zones.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.gui.form.user.AccessProfileCustomDialog;
import com.brivonix.giga.gui.form.user.AccessProfileForm;
import com.brivonix.giga.gui.form.user.HierarchyChooseControlForm;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.CommonGuiUtil;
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

public class AccessProfileControl implements ICrudForm, CardLayoutManager.ICardLayoutManager {

	/**
	 * The same User object that the user dialog's controller holds; it is read again in setFields,
	 * so a newly loaded user replaces the one captured at construction.
	 */
	private User _vo = null;
	private AccessProfileForm _form;
	
	/**
	 * Verificado para evitar consulta ao server de maneira continua.<br>
	 * Key id Hierarchy - Value ArrayList Controller.
	 */
	private HashMap<Number, ArrayList<Controller>> cacheControllers = null;

	/**
	 * Verificado para evitar consulta ao server de maneira continua.<br>
	 * Key id Hierarchy - Value Hierarchy.
	 */
	private HashMap<Number, Hierarchy> cacheHierarchyNatural = null;

	/**
	 * True while the user's time-zone list holds only the time zones of a selected hierarchy.
	 */
	private boolean timeZonesFromHierarchy = false;

	private HierarchyChooseControlForm hierarchyControllerlForm = null;

	AccessProfileCustomDialog _accessProfileCustomForm = null;
	
	/**
	 * Autoboxed as an Integer, so equals checks against it succeed only for Integer ids with the
	 * value 9999.
	 */
	public final static Number CUSTOM_HC = 9999;

	public AccessProfileControl(AccessProfileForm accessProfileForm) {
		
		_form = accessProfileForm;
		
		_vo = _form.getUserDialog().getController().getVo();
	}

	/**
	 * A null argument changes nothing; otherwise both caches are recreated, which discards
	 * anything cached for the previous user.
	 */
	@Override
	public void setFields(Object obj) {

		if (obj != null) {

			_vo = _form.getUserDialog().getController().getVo();

			_form.getLabelName().setText(_vo.getName());
			cacheControllers = new HashMap<Number, ArrayList<Controller>>();
			cacheHierarchyNatural = new HashMap<Number, Hierarchy>();
			populateComboHierarchies();
		}
	}

	/**
	 * Index 0 is the blank ComboLabelVO that populateComboHierarchies always adds first, so this
	 * selects "no hierarchy".
	 */
	public void cleanFields() {

		if (_form.getComboAccessProfile().getItemCount() > 0) {
			_form.getComboAccessProfile().setSelectedIndex(0);
		}
	}

	public void customize() {
		_form.getUserDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		AccessProfileCustomDialog customForm = getAccessProfileCustomForm();
		customForm.setFields(_vo);
		customForm.setVisible(true);
		
		_form.getUserDialog().setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * The argument is ignored, and the caches are kept as they are; only the combo is rebuilt.
	 */
	public void setFieldsIntern(Object obj) {

		populateComboHierarchies();
	}

	@SuppressWarnings("unchecked")
	
	private void populateComboHierarchies() {
		// The combo is rebuilt from scratch with a blank entry first, which checkSelectedHierarchy
		// treats as no hierarchy because its id is null.
		_form.getComboAccessProfile().removeAllItems();
		_form.getComboAccessProfile().addItem(new ComboLabelVO());
		Number idOldCustom = null;

		Package response = SocketDispatcher.request(new Hierarchy(null, null,false), 2);
		// When the response fails, the combo keeps only the blank entry and the table is left as
		// it was.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.hierarchy");

		if (isCorrect) {

			// Este trecho vai carregar do server, a hierarquia salva.
			if (response.getObject() instanceof ArrayList) {
				ArrayList<Hierarchy> hierarchies = (ArrayList<Hierarchy>) response.getObject();
				if (hierarchies != null && hierarchies.size() > 0) {

					for (Hierarchy el : hierarchies)
						_form.getComboAccessProfile().addItem(new ComboLabelVO(el.getHierarchyId(), el.getName()));
				}
				
				if (_vo != null && _vo.getHierarchies() != null) {

					for (Hierarchy elUser : _vo.getHierarchies()) {

						// A custom hierarchy of the user is listed only when it is the one
						// currently assigned; its id is remembered so it can be removed below.
						if(_vo.getHierarchieId() != null && _vo.getHierarchieId().intValue() == elUser.getHierarchyId().intValue() &&  elUser.getCustom()) {
							_form.getComboAccessProfile().addItem(new ComboLabelVO(elUser.getHierarchyId(), elUser.getName()));
							idOldCustom = elUser.getHierarchyId();
						}
					}
				}

				if (_vo.getHierarchieId() != null) {
					
					Number id = _vo.getHierarchieId();
					
					/**Seção referente ao Custom*/
					if(_vo.getHierarchieId().equals(CUSTOM_HC)) {
						_form.getComboAccessProfile().addItem(new ComboLabelVO(CUSTOM_HC, HierarchyUtil.generateName(_vo.getName())));
						
						id = CUSTOM_HC;
										
						if(idOldCustom != null) {
							_form.getComboAccessProfile().removeItem(new ComboLabelVO(idOldCustom, null));
						}
					}

					// A new ComboLabelVO carrying only the id is passed as the item to select.
					_form.getComboAccessProfile().setSelectedItem(new ComboLabelVO(id, null));
				} else
					_form.getTable().setList(new ArrayList<Controller>());
			}
		}
	}

	/**
	 * id must not be null: whichever branch below is taken, intValue is called on it first. For
	 * example, with a current hierarchy of 3, selecting 5 sets the insert flag; with no current
	 * hierarchy, selecting 0 does not.
	 */
	@SuppressWarnings("unchecked")
	public void listControllersByHierarchy(Number id) {

		// Se for selecionado um perfil diferente do atualmente associado ao usuario
		if (_vo.getHierarchieId() != null && id.intValue() != _vo.getHierarchieId().intValue()) {
			_vo.setCanInsert((byte) 65);
		}
		else if(_vo.getHierarchieId() == null && id.intValue() > 0) {
			_vo.setCanInsert((byte) 65);
		}

		_vo.setHierarchieId(id);

		// A cache hit fills the table without contacting the server.
		if (cacheControllers.containsKey(id)) {
			_form.getTable().setList(cacheControllers.get(id));
		 }
		 else if(CUSTOM_HC.equals(id)) {
		
			// All time zones are fetched again only when none are loaded or when the loaded list
			// came from a natural hierarchy; the custom rows are not cached.
			if (_vo.getTimeZonesAll() == null || timeZonesFromHierarchy) {
				
				Package response = SocketDispatcher.request(new Timezone(), 2);
				
				if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
					_vo.setTimeZonesAll((List<Timezone>)response.getObject());
					timeZonesFromHierarchy = false;
				}
			}
				
			listCustomControllers();
		}
		else if (id != null) {
				// Only the first returned hierarchy is used; its time zones replace the user's
				// list. An empty result still caches an empty list, so that id is not queried
				// again.
				Hierarchy hierarchy = new Hierarchy(id, null, null);
			hierarchy.setGroupedController(new Controller(true));

			Package response = SocketDispatcher.request(hierarchy, 2);
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);

			if (isCorrect) {

				List<Controller> controllers = new ArrayList<Controller>();

				if (((ArrayList<Hierarchy>) response.getObject()).size() > 0) {

					hierarchy = ((ArrayList<Hierarchy>) response.getObject()).get(0);
					cacheHierarchyNatural.put(hierarchy.getHierarchyId(), hierarchy);

					_vo.setTimeZonesAll(hierarchy.getTimeZones());
					timeZonesFromHierarchy = true;
					controllers = DecoratorDataUtil.getControllerDoorsUsed(hierarchy);
				}

				_form.getTable().setList(controllers);
				cacheControllers.put(id, (ArrayList<Controller>) controllers);
			}
		}
	}

	/**
	 * Atualiza a table com os itens do perfil customizado do usuario.
	 */
	@SuppressWarnings("null")
	private void listCustomControllers() {
		
		List<Object> list = new ArrayList<Object>();
		for (HierarchiesController hc : _vo.getHierarchiesControllers()) {
			for (Controller c : _vo.getControllersDoorsAll()) {
				
				if(hc.getPk().getControllerId().equals(c.getControllerId())) {
					
					Controller aux = new Controller(c.getControllerType(), c.getDescription(), c.getDns(), c.getIp(), c.getMode(), c.getModel(), c.getName(), c.getVersionFirmware(), c.getVersionHardware());
					aux.setControllerId(c.getControllerId());
					
					for (Timezone timezone : _vo.getTimeZonesAll()) {
						
						// Comparing longValue lets Integer and Long ids match; if several time
						// zones share the id, the last one wins.
						if(timezone.getTimezoneId().longValue() == hc.getPk().getTimeZoneId().longValue()) 
							aux.setTimeZone(timezone);
					}
			
					aux.setTimeZones(c.getTimeZones());
					aux.setDoors(new ArrayList<Doors>());
					
					for (Doors d : c.getDoors()) {
						for(Integer adress: ParserAdressesBytes.parserToAdresses(hc.getAccessDoor())) {
							if(adress.equals(d.getAddress()))
							aux.getDoors().add(new Doors(d.getDoorId(), d.getAddress(), d.getName(), d.getControllerId()));
						}
					}
				
					list.add(aux);
				}
			}
		}
		// The list goes straight to the table model, so the change must be fired explicitly for
		// the table to repaint.
		_form.getTable().getTableModel().setList(list);
		_form.getTable().getTableModel().fireTableDataChanged();
	}

	/**
	 * Created on first request, owned by the user dialog, and reused afterwards.
	 */
	public HierarchyChooseControlForm getHierarchyControllerlForm() {

		if (hierarchyControllerlForm == null) {
			hierarchyControllerlForm = new HierarchyChooseControlForm(_form.getUserDialog());
		}

		return hierarchyControllerlForm;
	}
	
	public AccessProfileCustomDialog getAccessProfileCustomForm() {

		if (_accessProfileCustomForm == null) {
			_accessProfileCustomForm = new AccessProfileCustomDialog(_form.getUserDialog());
		}
		return _accessProfileCustomForm;
	}

	/**
	 * método para verificar se a Hierarquia selecionada no combo é nula.
	 * Caso seja, limpa as variáveis _vo.setHierarchieId(null); e
	 * _vo.setHierarchiesControllers(new ArrayList<HierarchiesController>());
	 */
	public void checkSelectedHierarchy() {

		ComboLabelVO item =  (ComboLabelVO) _form.getComboAccessProfile().getSelectedItem();
		
		if(item.getId() == null){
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

	public void onCardFocus() {

	}
}
