// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ShapedRecipe extends Recipe {
	String[] shape;
	final Map<Character, MaterialData> ingredients = new LinkedHashMap<>();

	public ShapedRecipe(ItemStack result) { super(result); }
	/**
	 * Unchecked here; Bukkit needs 1 to 3 rows of 1 to 3 characters.
	 */
	public void shape(String... shape) { this.shape = shape; }
	public String[] getShape() { return shape; }
	public Map<Character, MaterialData> getIngredientMap() { return ingredients; }
	public void setIngredient(char key, MaterialData ingredient) { ingredients.put(key, ingredient); }
	public void setIngredient(char key, Material ingredient, int data) { setIngredient(key, new MaterialData(ingredient, data)); }
	public void setIngredient(char key, Material ingredient) { setIngredient(key, ingredient, 0); }
	public String toString() { return result + " shaped " + Arrays.toString(shape) + " " + ingredients; }
}
