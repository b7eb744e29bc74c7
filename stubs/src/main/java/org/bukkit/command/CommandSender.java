// Stand-in for the Bukkit API: only an operator has permissions.
package org.bukkit.command;

public class CommandSender {

	private final String name;
	private boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public String getName() {
		return name;
	}
}
