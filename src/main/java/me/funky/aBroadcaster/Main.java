/*
 * Registers a Bukkit plugin that sends chat messages to every online player behind a prefix taken
 * from the config. On enable it writes any missing default keys to config.yml. onCommand chooses a
 * branch by the typed label: abmessage broadcasts a preset message from the config, say and
 * broadcast join the typed words into one message, and abreload reads the config file again. Every
 * branch reads getConfig() when it runs, so a reload changes the output of later commands.
 */
package me.funky.aBroadcaster;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Enable and disable notices go to this logger, tagged with the plugin's name and, on enable,
	 * its version.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Main plugin;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);

		PluginDescriptionFile pdfFile = this.getDescription();

		this.logger.info("[" + pdfFile.getName() + "] v" + pdfFile.getVersion() + " Enabled!");

		try {
			// copyDefaults(true) adds keys that config.yml lacks from the defaults bundled with
			// the plugin, and saveConfig writes the merged result to disk; any exception is only
			// logged.
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
			this.logger.info("[" + pdfFile.getName() + "] Configuration file successfully loaded!");
		}catch (Exception e) {          
			this.logger.info("[" + pdfFile.getName() + "] Unable to load Configuration file!");
		} 
	}

	@Override
	public void onDisable() {

		PluginDescriptionFile pdfFile = this.getDescription();

		this.logger.info("[" + pdfFile.getName() + "] DISABLED!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// A sender without the permission gets no message here and falls through to the final
		// return true.
		if (commandLabel.equalsIgnoreCase("abmessage") && (sender.hasPermission("abroadcaster.message"))) {

			// Replacing '&' with '§' turns config colour codes such as "&6" into Minecraft
			// formatting codes.
			String sayprefix = this.getConfig().getString("say-prefix").replace("&", "§");
			String broadcastprefix = this.getConfig().getString("broadcast-prefix").replace("&", "§");

			// Exactly one argument is accepted; returning false makes Bukkit show the command's
			// usage text.
			if (args.length <1 || args.length >1) {
				return false;
			}

			// Say Servers
			if (args[0].equalsIgnoreCase("s1")) {
				// s1 to s5 pick the keys server1 to server5 after the say prefix; e.g. "s3"
				// broadcasts say-prefix, a space, then server3.
				Bukkit.broadcastMessage(sayprefix + " " + this.getConfig().getString("server1") );
			}else if (args[0].equalsIgnoreCase("s2")) {
				Bukkit.broadcastMessage(sayprefix + " " + this.getConfig().getString("server2") );
			}else if (args[0].equalsIgnoreCase("s3")) {
				Bukkit.broadcastMessage(sayprefix + " " + this.getConfig().getString("server3") );
			}else if (args[0].equalsIgnoreCase("s4")) {
				Bukkit.broadcastMessage(sayprefix + " " + this.getConfig().getString("server4") );
			}else if (args[0].equalsIgnoreCase("s5")) {
				Bukkit.broadcastMessage(sayprefix + " " + this.getConfig().getString("server5") );
			}

			// Broadcast Servers
			if (args[0].equalsIgnoreCase("b1")) {
				// b1 to b5 pick broadcast1 to broadcast5 after the broadcast prefix; an argument
				// matching neither group sends nothing.
				Bukkit.broadcastMessage(broadcastprefix + " " + this.getConfig().getString("broadcast1") );
			}else if (args[0].equalsIgnoreCase("b2")) {
				Bukkit.broadcastMessage(broadcastprefix + " " + this.getConfig().getString("broadcast2") );
			}else if (args[0].equalsIgnoreCase("b3")) {
				Bukkit.broadcastMessage(broadcastprefix + " " + this.getConfig().getString("broadcast3") );
			}else if (args[0].equalsIgnoreCase("b4")) {
				Bukkit.broadcastMessage(broadcastprefix + " " + this.getConfig().getString("broadcast4") );
			}else if (args[0].equalsIgnoreCase("b5")) {
				Bukkit.broadcastMessage(broadcastprefix + " " + this.getConfig().getString("broadcast5") );
			}
		}

		if (commandLabel.equalsIgnoreCase("say")){

			// Any one of the say permission, the use permission or operator status is enough.
			if (!((sender.hasPermission("abroadcaster.say")) || ((sender.hasPermission("abroadcaster.use")) || ((sender.isOp())))) ) {
				sender.sendMessage(permissionError());
			} else {

				String prefix = this.getConfig().getString("say-prefix").replace("&", "§");
				StringBuilder message = new StringBuilder();

				// Arguments are joined with single spaces, e.g. ["hello","all"] gives "hello all";
				// with no arguments only the prefix and a space are broadcast.
				if (args.length > 0){
					message.append(args[0]);

					for (int i = 1; i < args.length; i++){
						message.append(" ");
						message.append(args[i]);
					}
				}
				// Only messages sent by players are logged with the sender's name.
				if(sender instanceof Player){
					Bukkit.getLogger().info("[Say]["+sender.getName()+"] " + message);
				}

				Bukkit.broadcastMessage(prefix + " " + message);
			}
		} 

		if (commandLabel.equalsIgnoreCase("abreload")){

			if (!((sender.hasPermission("abroadcaster.reload")) || ((sender.isOp()))) ) {
				sender.sendMessage(permissionError());
			} else {
				this.reloadConfig();
				sender.sendMessage(ChatColor.GOLD + "Reloaded the Advanced Broadcaster config!");
			}
		}

		if (commandLabel.equalsIgnoreCase("broadcast")) {

			// Access needs the broadcast permission or operator status.
			if (!(sender.hasPermission("abroadcaster.broadcast")) && !(sender.isOp())) {
				sender.sendMessage(permissionError());
			} else {

				String prefix = this.getConfig().getString("broadcast-prefix").replace("&", "§");
				StringBuilder message = new StringBuilder();
				if (args.length > 0){
					message.append(args[0]);

					for (int i = 1; i < args.length; i++){
						message.append(" ");
						message.append(args[i]);
					}
				}
				if(sender instanceof Player){
					Bukkit.getLogger().info("[Broadcast]["+sender.getName()+"] " + message);
				}
				Bukkit.broadcastMessage(prefix + " " + message);
			}

		}
		// Every path through the method returns true except the abmessage argument-count check.
		return true;
	}

	/**
	 * Denial text shared by the say, abreload and broadcast branches.
	 */
	private String permissionError() {
		return ChatColor.RED + "You are not allowed to use that command!";
	}

}
