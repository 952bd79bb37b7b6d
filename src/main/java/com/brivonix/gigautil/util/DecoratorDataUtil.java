/*
 * Links hierarchy and per-user access records to controllers. Each record's door field is parsed
 * into integer addresses by ParserAdressesBytes, and its controller id is compared as a long with
 * each controller. Matching doors are then collected or flagged as checked, and the record's
 * timezone id is looked up in the timezone list and set on that controller. The methods change the
 * Controller and Doors objects they are given, so callers see the changes in their own lists.
 * getTimeZoneInList and getFirstTimeZone are the shared lookups, and a null timezone id is treated
 * as 0 before lookup.
 */
package com.brivonix.gigautil.util;

import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.UsersController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DecoratorDataUtil {

	/**
	 * Linear scan that returns the first timezone whose id equals timeZoneId as a long, or null if
	 * none matches. timeZoneId must be non-null, so callers pass 0 for a missing id.
	 */
	public static Timezone getTimeZoneInList(List<Timezone> timeZones, Number timeZoneId){
		Timezone tz;
		
		for (Iterator<Timezone> iterator = timeZones.iterator(); iterator.hasNext();) {
			tz = iterator.next();

			if(tz.getTimezoneId().longValue() == timeZoneId.longValue())
				return tz;
		}
		return null;
	}

	/**
	 * Busca a lista de controladoras para fazer a troca das portas dentro das controladoras
	 */
	public static List<Controller> getControllerDoorsUsed( Hierarchy hierarchy ){
	
		List<Timezone> 											timezones 			= hierarchy.getTimeZones();
		List<Controller>		 								controllers 		= hierarchy.getControllers();
		List<Controller>	 									list 				= new ArrayList<Controller>();
		
		
		// Groups matched doors per controller. Only controllers that get at least one matching
		// door become keys, so controllers with no matched address are left out of the returned
		// list.
		HashMap<Controller, ArrayList<Doors>> 	map 				= new HashMap<Controller, ArrayList<Doors>>();
		
		ArrayList<HierarchiesController> listHc = hierarchy.getHierarchiesControllers();
		
		for (Iterator<HierarchiesController> iterator = listHc.iterator(); iterator.hasNext();) {

			HierarchiesController hierarchiesController = iterator.next();
		
			List<Integer> adresses = ParserAdressesBytes.parserToAdresses( hierarchiesController.getAccessDoor() );
			
			for ( int i = 0; i < controllers.size(); i++ ) {
				
				Controller c = controllers.get( i );
				if( hierarchiesController.getPk().getControllerId().longValue() == c.getControllerId().longValue() ){
					
					// Each matching record overwrites the controller's timezone, so when several
					// records name one controller the last one wins.
					c.setTimeZone( getTimeZoneInList( timezones, (hierarchiesController.getPk().getTimeZoneId() == null) ? 0 : hierarchiesController.getPk().getTimeZoneId() ) );
					
					List<Doors> doors = c.getDoors();
					for (Doors door : doors) {
						for (Integer adress : adresses) {
							// A door matched by several addresses or records is added once per
							// match. For example, two records that both grant address 3 put that
							// door in the list twice.
							if(door.getAddress().intValue() == adress.intValue()){	
								if(!map.containsKey(c))
									map.put(c, new ArrayList<Doors>());
								map.get(c).add(door);
							}
						}
					}
	
				}
			}
		}
		
		Iterator<Controller> iterator = map.keySet().iterator();
		
		while (iterator.hasNext()) {
			Controller k = iterator.next();
			// Replaces the controller's own door list with only the matched doors and attaches the
			// full timezone list.
			k.setDoors(map.get(k));
			k.setTimeZones( timezones );
			list.add( k );
		}
	
		// Sorted by Controller's natural ordering, since HashMap key iteration order is
		// unspecified.
		Collections.sort(list);
		
		

		return list;
	}


	/**
	 * Verifica os acessos das portas das controladoras para marcá-los como checados
	 *
	 * @param hierarchy
	 * @param timeZones
	 * @param controllersDoors
	 * @return a lista de controladoras com as portas marcadas
	 */
	public static ArrayList<Controller> setDoorsCheckInController(Hierarchy hierarchy, List<Timezone> timeZones, ArrayList<Controller> controllersDoors) {
		// setando timezone padrao
		
		ArrayList<HierarchiesController> listHc = hierarchy.getHierarchiesControllers();
		
		for (Iterator<HierarchiesController> iterator = listHc.iterator(); iterator.hasNext();) {

			HierarchiesController hierarchiesController = iterator.next();
		
			List<Integer> addresses = ParserAdressesBytes.parserToAdresses(hierarchiesController.getAccessDoor());

			for (int i = 0; i < controllersDoors.size(); i++) {

				Controller aux = controllersDoors.get(i);

				// Any controller still without a timezone gets the first one in the list, or null
				// when the list is empty, even if it matches no record.
				if (aux.getTimeZone() == null) {
					aux.setTimeZone(getFirstTimeZone(timeZones));
					aux.setTimeZones(timeZones);
				}

				if (hierarchiesController.getPk().getControllerId().longValue() == aux.getControllerId().longValue()) {

					// A missing timezone id becomes 0, which yields null from getTimeZoneInList
					// unless some timezone has id 0.
					int tzId =
						(hierarchiesController.getPk().getTimeZoneId() == null) ? 0 :
							hierarchiesController.getPk().getTimeZoneId().intValue();
					
					aux.setTimeZone(getTimeZoneInList(timeZones, tzId));
					
					List<Doors> doors = aux.getDoors();

					for (Doors door : doors) {
						for (Integer address : addresses) {
							// Doors are only ever set to checked here, never cleared, so flags
							// that are already true on entry stay true.
							if (door.getAddress().intValue() == address.intValue())
								door.setChecked( true );
						}
					}

				}
			}
		}

		return controllersDoors;
	}

	/**
	 * Verifica os acessos das portas das controladoras para marcá-los como checados
	 * 
	 * @param listUc
	 * @param timeZones
	 * @param controllersDoors
	 * @return a lista de controladoras com as portas marcadas
	 *
	 */
	public static List<Controller> setDoorsCheckInUserController( List<UsersController> listUc, List<Timezone> timeZones, List<Controller> controllersDoors ){
		// setando timezone padrao

		if(listUc != null){


			for (Iterator<UsersController> iterator = listUc.iterator(); iterator.hasNext();) {

				UsersController usersController = iterator.next();

				List<Integer> addresses = ParserAdressesBytes.parserToAdresses(usersController.getAccessDoor());

				for (int i = 0; i < controllersDoors.size(); i++) {

					Controller aux = controllersDoors.get(i);

					if (aux.getTimeZone() == null) {
						aux.setTimeZone(getFirstTimeZone(timeZones));
						aux.setTimeZones(timeZones);
					}
					
					if (usersController.getPk().getControllerId().longValue() == aux.getControllerId().longValue()) {

						// Unlike the hierarchy variant, the timezone id is read from the user
						// record itself rather than from its key.
						aux.setTimeZone(getTimeZoneInList(timeZones, (usersController.getTimezoneId() == null) ? 0 : usersController.getTimezoneId()));
						
						List<Doors> doors = aux.getDoors();

						for (Doors door : doors) {
							for (Integer address : addresses) {
								if (door.getAddress().intValue() == address.intValue())
									door.setChecked( true );
							}
						}
					}
				}
			}
			return controllersDoors;
		} else{
			// With a null listUc the list comes back unchanged and no default timezone is applied.
			return controllersDoors;
		}
	}

	/**
	 * Returns the first timezone, or null for a null or empty list.
	 */
	public static Timezone getFirstTimeZone(List<Timezone> timeZones) {
		return ((timeZones != null) && (timeZones.size() > 0)) ? timeZones.get(0) : null;
	}
 
}
