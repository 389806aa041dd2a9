// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	// A missing file gives an empty config.
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
			return loadConfiguration(in);
		} catch (IOException e) {
			// Read errors throw here; Bukkit logs them and returns the config instead.
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		if (map != null) {
			config.values.putAll(map);
		}
		return config;
	}
}
