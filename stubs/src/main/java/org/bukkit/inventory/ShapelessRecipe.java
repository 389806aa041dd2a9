// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ShapelessRecipe extends Recipe {
	final List<MaterialData> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) { super(result); }
	public List<MaterialData> getIngredientList() { return ingredients; }
	/**
	 * No limit here; Bukkit rejects more than 9 ingredients.
	 */
	public void addIngredient(MaterialData ingredient) { ingredients.add(ingredient); }
	public void addIngredient(Material ingredient, int data) { addIngredient(new MaterialData(ingredient, data)); }
	public void addIngredient(Material ingredient) { addIngredient(ingredient, 0); }
	public String toString() { return result + " shapeless " + ingredients; }
}
