// Stand-in for a Minecraft server: a console for the plug-in that plugin.yml names.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	/**
	 * This returns the server itself, unlike Bukkit, where this gives a separate PluginManager.
	 * registerEvents also has an empty body here, so no listener is ever called.
	 */
	public Server getPluginManager() {
		return this;
	}

	// No events are fired.
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}

	// Runs each line of input as a command (see README.md).
	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.init(new Server(), description);
		plugin.onEnable();
		CommandSender console = new CommandSender("CONSOLE", true);
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ");
			CommandSender sender = console;
			if (words[0].equals("op")) {
				players.computeIfAbsent(words[1], Player::new).setOp(true);
				continue;
			}
			if (words[0].startsWith("@")) {
				sender = players.computeIfAbsent(words[0].substring(1), Player::new);
				words = Arrays.copyOfRange(words, 1, words.length);
			}
			Map<String, Object> command = description.getCommands().get(words[0]);
			if (command == null) {
				sender.sendMessage("Unknown command");
			} else if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage((String) command.get("usage"));
			}
		}
		plugin.onDisable();
	}
}
