// Stand-in for the Bukkit API.
package org.bukkit.inventory;

// Slot 0 is the result, 1 to 9 the grid.
public class CraftingInventory extends Inventory {
	final Recipe recipe;

	public CraftingInventory(Recipe recipe) { super(10); this.recipe = recipe; }
	public ItemStack getResult() { return items[0]; }
	public Recipe getRecipe() { return recipe; }
}
