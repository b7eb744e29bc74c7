// Stand-in for the Bukkit API: a broadcast is printed.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
