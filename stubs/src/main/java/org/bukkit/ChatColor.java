// Stand-in for the Bukkit API: a colour is its chat code.
package org.bukkit;

public final class ChatColor {

	public static final String GOLD = "\u00a76", RED = "\u00a7c";
}
