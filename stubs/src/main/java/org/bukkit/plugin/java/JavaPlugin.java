// Stand-in for the Bukkit API: config.yml is saved in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public final void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		reloadConfig();
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File("plugins/" + description.getName(), "config.yml"),
				getClass().getResourceAsStream("/config.yml"));
	}

	/**
	 * An IOException escapes here, unlike Bukkit's saveConfig, which logs it.
	 */
	public void saveConfig() throws IOException {
		getConfig().save();
	}
}
