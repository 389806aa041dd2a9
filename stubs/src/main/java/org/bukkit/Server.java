// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server is an interface; here it is built directly.
 */
public class Server {
	final PluginManager pluginManager;
	final List<Recipe> recipes = new ArrayList<>();

	public Server(File pluginsFolder) { pluginManager = new PluginManager(this, pluginsFolder); }
	public PluginManager getPluginManager() { return pluginManager; }
	public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }
	public Iterator<Recipe> recipeIterator() { return recipes.iterator(); }
}
