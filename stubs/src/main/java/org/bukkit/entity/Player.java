// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.inventory.*;

public class Player {
	final String name;
	/**
	 * Storage slots only; Bukkit's player inventory also holds armour.
	 */
	final Inventory inventory = new Inventory(36);
	public ItemStack cursor;
	public final List<String> messages = new ArrayList<>();

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public Inventory getInventory() { return inventory; }
	public void sendMessage(String message) { messages.add(message); }
}
