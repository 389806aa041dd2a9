/*
 * Loads the plug-in from target/classes, as a server would, and checks how it handles its config,
 * which recipes it registers and how it answers crafting clicks. enable() writes an optional
 * config.yml into a temporary plugins folder, starts a new Server, enables the plug-in and
 * collects its recipes, so enable() must run before call(). event() builds a grid with the result
 * in slot 0, and call() hands it to the plug-in's listeners. The tests then compare the cancel
 * flag, the cursor, the inventory and the messages through the toString forms.
 */
package Cyveren;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The plug-in as the stand-in server loads and enables it, in a temporary plugins folder.
public class CyverenTest {
	/**
	 * The toString form of book(): one written book titled Tale, by Bob, with pages one and two; a
	 * copy the plug-in makes must print the same.
	 */
	static final String BOOK = "WRITTEN_BOOK x1 \"Tale\" by Bob [one, two]";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Server server;
	List<Recipe> recipes;
	/**
	 * JUnit makes a new instance for each test method, so both players start each test with an
	 * empty cursor, inventory and messages; Bob wrote book(), Eve did not.
	 */
	Player bob = new Player("Bob"), eve = new Player("Eve");

	/**
	 * Matches the data folder that PluginManager gives the plug-in, <plugins folder>/<name from
	 * plugin.yml>, so this holds only while that name is Cyveren.
	 */
	File config() {
		return new File(tmp.getRoot(), "Cyveren/config.yml");
	}

	void enable(String config) throws Exception {
		if (config != null) {
			// The data folder does not exist before the first enable, so it is made first; a null
			// config leaves whatever file is already there.
			config().getParentFile().mkdirs();
			Files.writeString(config().toPath(), config);
		}
		// A new Server each time drops the listeners and recipes of any earlier enable, so events
		// reach only the latest plug-in instance.
		server = new Server(tmp.getRoot());
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
		recipes = new ArrayList<>();
		server.recipeIterator().forEachRemaining(recipes::add);
	}

	static ItemStack item(Material type, int amount) {
		return new ItemStack(type, amount);
	}

	static ItemStack book() {
		ItemStack book = item(WRITTEN_BOOK, 1);
		book.setItemMeta(new BookMeta("Tale", "Bob", "one", "two"));
		return book;
	}

	// The player takes from the slot (0: the result) of a grid (slots 1 to 9) with the recipe's result.
	static CraftItemEvent event(Recipe recipe, Player player, int slot, boolean shift, ItemStack... grid) {
		// Grid arguments fill slots 1 onward row by row, and a null leaves a gap; PAPER, INK_SACK,
		// null, null, book() fills slots 1, 2 and 5, the centre of the grid.
		CraftingInventory inventory = new CraftingInventory(recipe);
		inventory.setItem(0, recipe.getResult());
		for (int i = 0; i < grid.length; i++) {
			inventory.setItem(i + 1, grid[i]);
		}
		return new CraftItemEvent(player, inventory, slot, shift);
	}

	CraftItemEvent call(CraftItemEvent event) throws Exception {
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	public void enableSettlesConfigAndRegistersRecipes() throws Exception {
		String bundled = Files.readString(new File("src/main/resources/config.yml").toPath());
		String recipesByDefault = "[WRITTEN_BOOK x1 shapeless [PAPER, INK_SACK, WRITTEN_BOOK:-1], "
				+ "BOOK_AND_QUILL x1 shapeless [FEATHER, INK_SACK, WRITTEN_BOOK:-1]]";
		enable(null);
		assertEquals(bundled, Files.readString(config().toPath()));
		assertEquals(recipesByDefault, recipes.toString());
		// An older config is replaced; a current one is kept, its missing keys read from the defaults.
		enable("configversion: 3\nbookDRM: 2\n");
		assertEquals(bundled, Files.readString(config().toPath()));
		// bookDRM is static and outlives each enable, so 0 here shows that the old file's 2 was
		// discarded along with that file.
		assertEquals(0, CyverenListener.bookDRM);
		enable("configversion: 4\nbookDRM: 2\n");
		assertEquals("configversion: 4\nbookDRM: 2\n", Files.readString(config().toPath()));
		assertEquals(2, CyverenListener.bookDRM);
		assertEquals(recipesByDefault, recipes.toString());
	}

	@Test
	public void recipesFollowConfigRows() throws Exception {
		// The letters of the edit rows in order: P I L B Q C F, r g b w y, X; '?' maps to nothing
		// and is dropped.
		String all = "[PAPER, INK_SACK, LEATHER, BOOK, BOOK_AND_QUILL, COMPASS, FEATHER, RED_DYE, GREEN_DYE, BLUE_DYE, WHITE_DYE, YELLOW_DYE, WRITTEN_BOOK:-1]";
		enable("configversion: 4\ncopyShapeless: false\ncopyShape1: PIL\ncopyShape2: BQC\ncopyShape3: rgX\n"
				+ "editShape1: PILBQCF\neditShape2: rgbwy\neditShape3: X?\n");
		// Three-letter rows with copyShapeless false give a shaped recipe whose map lists only the
		// letters used, in first-seen order.
		assertEquals("[WRITTEN_BOOK x1 shaped [PIL, BQC, rgX] {P=PAPER, I=INK_SACK, L=LEATHER, B=BOOK, Q=BOOK_AND_QUILL, "
				+ "C=COMPASS, r=RED_DYE, g=GREEN_DYE, X=WRITTEN_BOOK:-1}, BOOK_AND_QUILL x1 shapeless " + all + "]", recipes.toString());
		enable("configversion: 4\ncopyShape1: PILBQCF\ncopyShape2: rgbwy\ncopyShape3: X?\n"
				+ "editShapeless: false\neditShape1: bwy\neditShape2: FX\n");
		// Only two edit rows are set here, so the third prints as an empty row.
		assertEquals("[WRITTEN_BOOK x1 shapeless " + all + ", BOOK_AND_QUILL x1 shaped [bwy, FX, ] "
				+ "{b=BLUE_DYE, w=WHITE_DYE, y=YELLOW_DYE, X=WRITTEN_BOOK:-1}]", recipes.toString());
	}

	@Test
	public void copyKeepsBookAndUsesOneOfEachOtherSlot() throws Exception {
		enable(null);
		Recipe copy = recipes.get(0);
		// The paper and ink stacks drop from 2 to 1 each, the book stays in slot 5, and the copy
		// goes to the cursor.
		CraftItemEvent event = call(event(copy, eve, 0, false, item(PAPER, 2), item(INK_SACK, 2), null, null, book()));
		assertTrue(event.isCancelled());
		assertEquals(BOOK, eve.cursor.toString());
		assertEquals("{0=WRITTEN_BOOK x1, 1=PAPER x1, 2=INK_SACK x1, 5=" + BOOK + "}", event.getInventory().toString());
		// A held cursor stack is kept and nothing used.
		ItemStack held = eve.cursor;
		event = call(event(copy, eve, 0, false, item(PAPER, 1), book()));
		assertSame(held, eve.cursor);
		assertEquals("{0=WRITTEN_BOOK x1, 1=PAPER x1, 2=" + BOOK + "}", event.getInventory().toString());
		// A shift-click fills the first empty inventory slot; a slot that runs out empties the result slot.
		bob.getInventory().setItem(0, item(PAPER, 1));
		// The paper in slot 1 drops from 1 to none and its slot clears, the ink drops from 2 to 1,
		// and the copy lands in slot 1, Bob's first empty slot.
		event = call(event(copy, bob, 0, true, item(PAPER, 1), item(INK_SACK, 2), null, null, book()));
		assertEquals("{0=PAPER x1, 1=" + BOOK + "}", bob.getInventory().toString());
		assertNull(bob.cursor);
		assertEquals("{0=AIR x1, 2=INK_SACK x1, 5=" + BOOK + "}", event.getInventory().toString());
		// With a full inventory a shift-click puts the copy on the cursor.
		for (int i = 1; i < 36; i++) {
			bob.getInventory().setItem(i, item(PAPER, 1));
		}
		call(event(copy, bob, 0, true, book()));
		assertEquals(BOOK, bob.cursor.toString());
	}

	@Test
	public void editGivesBookAndQuillAndUsesUpTheBook() throws Exception {
		enable(null);
		// The feather and ink drop from 2 to 1 each, and the book in slot 5 is used up.
		CraftItemEvent event = call(event(recipes.get(1), bob, 0, false, item(FEATHER, 2), item(INK_SACK, 2), null, null, book()));
		assertEquals("BOOK_AND_QUILL x1 \"Tale\" by Bob [one, two]", bob.cursor.toString());
		assertEquals("{0=AIR x1, 1=FEATHER x1, 2=INK_SACK x1}", event.getInventory().toString());
	}

	@Test
	public void bookDrmLimitsWhoMayCopyOrEdit() throws Exception {
		for (int drm = 0; drm < 3; drm++) {
			enable("configversion: 4\nbookDRM: " + drm + "\n");
			for (Recipe recipe : recipes) {
				boolean copy = recipe.getResult().getType() == WRITTEN_BOOK;
				for (Player player : new Player[] {new Player("Bob"), new Player("Eve")}) {
					CraftItemEvent event = call(event(recipe, player, 0, false, book()));
					// Only Eve is not the author: with drm 0 nothing is refused, with 1 only her
					// edit is, with 2 both her copy and her edit are.
					boolean refused = player.getName().equals("Eve") && drm > (copy ? 1 : 0);
					String why = "Only the book's author may " + (copy ? "duplicate" : "edit") + " it!";
					assertEquals(refused ? List.of(why) : List.of(), player.messages);
					assertEquals(refused, player.cursor == null);
					assertTrue(event.isCancelled());
					if (refused) {
						assertEquals("{0=" + recipe.getResult() + ", 1=" + BOOK + "}", event.getInventory().toString());
					}
				}
			}
		}
	}

	@Test
	public void withoutBookOnlyCentreCompassShiftClickIsCancelledAndOtherCraftsLeftAlone() throws Exception {
		enable(null);
		Recipe copy = recipes.get(0);
		// Only a shift-click with the compass in slot 5, the centre, is cancelled; a plain click,
		// or the compass in slot 4, is not.
		assertTrue(call(event(copy, bob, 0, true, null, null, null, null, item(COMPASS, 1))).isCancelled());
		assertFalse(call(event(copy, bob, 0, false, null, null, null, null, item(COMPASS, 1))).isCancelled());
		assertFalse(call(event(copy, bob, 0, true, null, null, null, item(COMPASS, 1))).isCancelled());
		// A grid slot clicked, an event already cancelled, a result that is no book.
		CraftItemEvent[] alone = {event(copy, bob, 3, false, book()), event(copy, bob, 0, false, book()), event(copy, bob, 0, false, book())};
		alone[1].setCancelled(true);
		alone[2].getInventory().setItem(0, item(PAPER, 1));
		for (CraftItemEvent event : alone) {
			// The grid and the flag are recorded before the call, so the asserts show that the
			// listener changed neither.
			String grid = event.getInventory().toString();
			boolean cancelled = event.isCancelled();
			call(event);
			assertEquals(cancelled, event.isCancelled());
			assertEquals(grid, event.getInventory().toString());
		}
		assertNull(bob.cursor);
	}
}
