// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

/**
 * Bukkit's Inventory is an interface; here, a fixed array of slots.
 */
public class Inventory {
	final ItemStack[] items;

	public Inventory(int size) { items = new ItemStack[size]; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public void clear(int slot) { items[slot] = null; }
	public int firstEmpty() { return Arrays.asList(items).indexOf(null); }

	// The filled slots: {slot=item, ...}
	public String toString() {
		Map<Integer, ItemStack> filled = new TreeMap<>();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				filled.put(i, items[i]);
			}
		}
		return filled.toString();
	}
}
