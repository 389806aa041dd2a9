// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	final Server server;
	final File pluginsFolder;
	final List<Listener> listeners = new ArrayList<>();

	public PluginManager(Server server, File pluginsFolder) { this.server = server; this.pluginsFolder = pluginsFolder; }

	// Reads plugin.yml from a plug-in jar or classes folder, makes its main class and gives it the
	// server and its data folder, <plugins folder>/<name>.
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, String> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.get("main")).getConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, yml.get("name")));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) { plugin.onEnable(); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	// Hands the event to each registered @EventHandler method that takes its type.
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
