// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public abstract class Recipe {
	final ItemStack result;

	Recipe(ItemStack result) { this.result = result; }
	public ItemStack getResult() { return result; }
}
