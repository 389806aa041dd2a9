// Stand-in for the server's part: loads a plug-in as a server does, enables it, and has a player
// take each recipe's result by a click and by a shift-click. Arguments: jar, player, book author.
import java.io.File;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.PluginManager;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		PluginManager manager = server.getPluginManager();
		manager.enablePlugin(manager.loadPlugin(new File(args[0])));
		List<Recipe> recipes = new ArrayList<>();
		server.recipeIterator().forEachRemaining(recipes::add);
		recipes.forEach(recipe -> System.out.println("Recipe: " + recipe));
		for (Recipe recipe : recipes) {
			// The grid: a shaped recipe row by row, a shapeless one in order.
			List<MaterialData> cells = new ArrayList<>();
			if (recipe instanceof ShapedRecipe shaped) {
				for (String row : shaped.getShape()) {
					for (char key : (row + "   ").substring(0, 3).toCharArray()) {
						cells.add(shaped.getIngredientMap().get(key));
					}
				}
			} else {
				cells.addAll(((ShapelessRecipe) recipe).getIngredientList());
			}
			for (boolean shift : new boolean[] {false, true}) {
				CraftingInventory grid = new CraftingInventory(recipe);
				grid.setItem(0, recipe.getResult());
				for (int i = 0; i < cells.size(); i++) {
					if (cells.get(i) != null) {
						ItemStack item = new ItemStack(cells.get(i).getItemType(), 1);
						if (item.getType() == Material.WRITTEN_BOOK) {
							item.setItemMeta(new BookMeta("Notes", args[2], "First page", "Second page"));
						}
						grid.setItem(i + 1, item);
					}
				}
				Player player = new Player(args[1]);
				CraftItemEvent event = new CraftItemEvent(player, grid, 0, shift);
				manager.callEvent(event);
				System.out.println((shift ? "Shift-click: cancelled " : "Click: cancelled ") + event.isCancelled() + "; cursor "
						+ player.cursor + "; inventory " + player.getInventory() + "; result and grid " + grid + "; messages " + player.messages);
			}
		}
	}
}
