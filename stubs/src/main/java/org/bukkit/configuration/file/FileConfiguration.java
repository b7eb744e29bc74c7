// Stand-in for the Bukkit API: a config file over the plug-in's defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		try {
			if (file.exists()) {
				values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public String getString(String path) {
		// The path is looked up as one top-level key, unlike Bukkit, where dots in a path reach
		// into nested sections.
		Object value = values.getOrDefault(path, defaults.get(path));
		return value == null ? null : value.toString();
	}

	public void save() throws IOException {
		Map<String, Object> saved = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		saved.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(saved));
	}
}
