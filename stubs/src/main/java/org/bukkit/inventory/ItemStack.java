// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack {
	final Material type;
	int amount;
	BookMeta meta;

	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public ItemStack(Material type) { this(type, 1); }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	/**
	 * No copy, and null without meta, here; Bukkit returns a copy or fresh meta.
	 */
	public BookMeta getItemMeta() { return meta; }
	public void setItemMeta(BookMeta meta) { this.meta = meta; }
	public String toString() { return type + " x" + amount + (meta == null ? "" : " " + meta); }
}
