package Cyveren;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

/**
 * Handles crafts of this plugin's book recipes by hand, so that the result carries the source
 * book's title, author and pages.
 */
public class CyverenListener implements Listener {
	
	static Cyveren_2 instance;
	static int bookDRM;
	
	public CyverenListener(Cyveren_2 owner) {
		CyverenListener.instance = owner;
		CyverenListener.bookDRM = instance.getConfig().getInt("bookDRM");
	}

	@EventHandler
	public void onCraftItem(CraftItemEvent event) {
		CraftingInventory inv = event.getInventory();

		if(inv == null || inv.getRecipe() == null || event.getSlotType() != InventoryType.SlotType.RESULT || event.isCancelled()) {
			return;
		}
		
		ItemStack resitem = inv.getResult();

		if(resitem == null || (resitem.getType() != Material.WRITTEN_BOOK && resitem.getType() != Material.BOOK_AND_QUILL)) {
			return;
		}
		
		ItemStack item = null;
		int itemSlot = 0;
		
		// Slots 1 to 9 are the 3x3 grid and slot 0 is the result, so only grid slots are searched
		// for the source book.
		for(int i = 1; i < 10; i++) {
			if(inv.getItem(i) !=  null && inv.getItem(i).getType() == Material.WRITTEN_BOOK) {
				item = inv.getItem(i);
				itemSlot = i;
				break;
			}
		}
		
		if(item == null) {
			// With no written book in the grid, a shift-click with a compass in the centre slot is
			// cancelled. Any other craft goes ahead untouched.
			if(inv.getItem(5) != null && inv.getItem(5).getType() == Material.COMPASS && event.isShiftClick()) {
				event.setCancelled(true);
			}
			return;
		}
		
		// Once a book is found, the normal craft is always cancelled. The output item and the use
		// of materials are handled below.
		event.setCancelled(true);
		
		BookMeta oldbook = (BookMeta) item.getItemMeta();
		
		//Sort out who's allowed to do what with the book
		boolean docopy = resitem.getType() == Material.WRITTEN_BOOK;
		
		// With bookDRM 0, anyone may copy or edit. With 1, only the author may edit. With 2, only
		// the author may copy or edit. A refusal returns with the event already cancelled, so
		// nothing is used up.
		if(!oldbook.getAuthor().equals(event.getWhoClicked().getName())) {
			if(docopy && bookDRM == 2) {
				((Player)event.getWhoClicked()).sendMessage("Only the book's author may duplicate it!");
				return;
			} else if(!docopy && bookDRM >= 1){
				((Player)event.getWhoClicked()).sendMessage("Only the book's author may edit it!");
				return;
			}
		}
		
		ItemStack newitem = new ItemStack(resitem.getType(), 1);
		newitem.setItemMeta(oldbook);
		
		//Insert new book item into inventory.
		int firstEmpty = event.getWhoClicked().getInventory().firstEmpty();
		
		// firstEmpty is -1 when the inventory is full, so a shift-click then puts the book on the
		// cursor instead. A held cursor stack refuses the craft.
		if(event.isShiftClick() && firstEmpty != -1) {
			event.getWhoClicked().getInventory().setItem(firstEmpty, newitem);
		} else if(event.getCursor() == null || event.getCursor().getType() == Material.AIR) {
			event.setCursor(newitem);
		} else {
			return;
		}
		
		//Remove items from crafting grid, leaving the book slot untouched if the recipe returned a written book.
		boolean outOfMats = false;
		for(int i = 1; i < 10; i++) {
			// A copy leaves the source book in place. An edit uses it up along with the other
			// materials.
			if(!docopy || i != itemSlot) {
				ItemStack tempitem = inv.getItem(i);
				if(tempitem != null) {
					if(tempitem.getAmount() == 1) {
						inv.clear(i);
						outOfMats = true;
					} else {
						tempitem.setAmount(tempitem.getAmount() - 1);
						inv.setItem(i, tempitem);
					}
				}
			}
		}
		// If any grid slot ran out, the result slot is emptied so the output cannot be taken again
		// without the full recipe.
		if(outOfMats) {
			event.setCurrentItem(new ItemStack(Material.AIR));
		}
	}
}
