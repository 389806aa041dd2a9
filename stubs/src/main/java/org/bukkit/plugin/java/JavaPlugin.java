// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
	Server server;
	File dataFolder;
	FileConfiguration config;

	public void init(Server server, File dataFolder) { this.server = server; this.dataFolder = dataFolder; }
	public void onEnable() {}
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// The data folder's config.yml, with the bundled config.yml as defaults for the keys it lacks.
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.setDefaults(YamlConfiguration.loadConfiguration(getClass().getResourceAsStream("/config.yml")));
	}

	// Copies the bundled resource into the data folder.
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (replace || !file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/" + name)) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
