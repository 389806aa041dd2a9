// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	final Map<String, Object> values = new HashMap<>();
	Map<String, Object> defaults = new HashMap<>();

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults.values; }
	/**
	 * Paths are flat top-level keys here; Bukkit splits dotted paths into sections.
	 */
	Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }
	public int getInt(String path) { return getInt(path, 0); }
	public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public FileConfiguration options() { return this; }

	// Copies the default keys that this config lacks into it.
	public FileConfiguration copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
		return this;
	}
}
