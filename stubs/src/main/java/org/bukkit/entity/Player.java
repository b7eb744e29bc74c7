// Stand-in for the Bukkit API: printed with the player's name.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name) {
		super(name, false);
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage("[to " + getName() + "] " + message);
	}
}
