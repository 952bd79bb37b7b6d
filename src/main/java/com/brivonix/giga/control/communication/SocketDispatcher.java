package com.brivonix.giga.control.communication;

import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.packages.PackageUtils;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.Log;

public class SocketDispatcher {
	
	/**
	 * Sends a command to the server and waits for its response.
	 * 
	 * @param obj - The object to be sent.
	 * @param command - The command/method to be executed on the server.
	 * @return Package - The package with response data, or an error package
	 *         when the server is off or synchronizing.
	 */
	public static synchronized Package request(Object obj, int command) {
		
		Log.LOGGER.debug("Init Request.");
		Package response = null;
		Package pkg = new Package();
		pkg.setCommand(command);
		pkg.setId(PackageUtils.getId());
		pkg.setObject(obj);
		
		if (ClientSession.isConnected() && !ClientSession.isSynchronizing()) {
			synchronized (SocketManager.getInstance()) {
				SocketManager.getInstance().sendCommand(pkg);
				do {
					try {
						SocketManager.getInstance().wait(10000L);
						if (!SocketManager.getInstance().isWaitingCommand(pkg)) {
							break;
						} else
							Log.LOGGER.info("Command is running : " + pkg.getCommand());
					} catch (InterruptedException e) {
						Log.LOGGER.error("Exception: " + e.getMessage(), e);
					}
				} while (SocketManager.getInstance().getPackagesACKReceived().size() == 0);

				if (!SocketManager.getInstance().getPackagesACKReceived().isEmpty()) {
					Log.LOGGER.debug("Packages ACK Received Size: " + SocketManager.getInstance().getPackagesACKReceived().size());
					response = SocketManager.getInstance().getPackagesACKReceived().remove(0);
				} else {
					// No response arrived for the command.
					pkg.setKeyMsg("server.off");
					pkg.setType(TypeResponseEnum.ERROR);
					response = pkg;
				}
			}
		} else {
			// Not connected or server is synchronizing.
			if (ClientSession.isSynchronizing()) {
				pkg.setKeyMsg("server.is.synchronizing");
			} else {
				pkg.setKeyMsg("server.off");
			}
			pkg.setType(TypeResponseEnum.ERROR);
			response = pkg;
		}
		Log.LOGGER.debug("Request finished");
		return response;
	}

}
