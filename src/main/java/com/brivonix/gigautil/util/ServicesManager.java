package com.brivonix.gigautil.util;

import java.util.HashMap;

/**
 * <br>
 * Administrador de servicios.
 * 
 */
public class ServicesManager {

	/**
	 * Maps each service name to its thread. There is one map per instance, reached through
	 * getInstance.
	 */
	private HashMap<String, Thread> _hashService = new HashMap<String, Thread>();

	private static volatile ServicesManager _instance = null;

	protected ServicesManager() {
	}

	public static ServicesManager getInstance() {
		if (_instance == null) {
			synchronized (ServicesManager.class) {
				if (_instance == null) {
					_instance = new ServicesManager();
				}
			}
		}
		return _instance;
	}

	/**
	 * Metodo que encola un servicio
	 * @param key nombre del hilo
	 * @param t el hilo
	 */
	public static void put(String key, Thread t) {
		// do not put another service with the same key
		if (getInstance().getHashService().get(key) == null) {
			// The first thread stored under a key stays. A later put with the same key is ignored
			// unless the stored value is null.
			getInstance().getHashService().put(key, t);
		}
	}

	/**
	 * Metodo que devuelve el hilo encolado con el nombre pasado
	 * @param key nombre del hilo
	 * @return hilo encolado, caso contrario null
	 */
	public static Thread get(String key) {
		Thread obj = getInstance().getHashService().get(key);
		if (obj != null) {
			return obj;
		} else {
			return null;
		}
	}

	/**
	 * @return the _hashService
	 */
	public HashMap<String, Thread> getHashService() {
		// Returns the live map rather than a copy, so changes made through it are seen by put and
		// get.
		return _hashService;
	}

}
