// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.*;

// A player taking from a slot of a crafting inventory: slot 0 is the result.
public class CraftItemEvent {
	final Player who;
	final CraftingInventory inventory;
	final int slot;
	final boolean shift;
	boolean cancelled;

	public CraftItemEvent(Player who, CraftingInventory inventory, int slot, boolean shift) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
		this.shift = shift;
	}

	public CraftingInventory getInventory() { return inventory; }
	public SlotType getSlotType() { return slot == 0 ? SlotType.RESULT : SlotType.CRAFTING; }
	public boolean isCancelled() { return cancelled; }
	/**
	 * Only a flag here: this stub never performs the craft, while Bukkit crafts unless the event
	 * is cancelled.
	 */
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
	public Player getWhoClicked() { return who; }
	public boolean isShiftClick() { return shift; }
	public ItemStack getCursor() { return who.cursor; }
	public void setCursor(ItemStack item) { who.cursor = item; }
	public void setCurrentItem(ItemStack item) { inventory.setItem(slot, item); }
}
