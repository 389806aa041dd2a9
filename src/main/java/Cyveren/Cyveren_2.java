/*
 * Sets up a Bukkit plugin that lets players craft copies (a written book result) and editable
 * copies (a book-and-quill result) of written books, using recipes read from config.yml. onEnable
 * loads or replaces the config first, then builds CyverenListener, which reads bookDRM in its
 * constructor, and then calls setupRecipes, which reads the recipe shapes, so the config must be
 * ready before either runs. When a craft produces one of these results, CyverenListener cancels
 * it, checks authorship against bookDRM and hands out its own copy of the book.
 */
package Cyveren;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.material.Dye;
import org.bukkit.plugin.java.JavaPlugin;

public class Cyveren_2 extends JavaPlugin {
    /**
     * Prefix for this plugin's log messages.
     */
    static final String NAME = "Cyveren";
	
    public CyverenListener listener;
    
	/**
	 * Assigned in onEnable; setupRecipes registers through the static server, so it only works
	 * after onEnable has set it.
	 */
	public static Logger logger;
	public static Server server;
	
	@Override
	public void onEnable() {
		logger = Logger.getLogger("Minecraft");
		server = getServer();
		
		//Check Config, load or update as necessary
		int latestconfig = 4; //increment this every time a new key is added to config.yml
		// Reads the file on disk directly, apart from getConfig, so the version check sees what is
		// actually saved; with no file the result is empty and configversion reads as the default
		// 0.
		FileConfiguration tempConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		// For example, a saved configversion of 3, or no file (0), is below 4, so the bundled file
		// replaces it.
		if(latestconfig > tempConfig.getInt("configversion", 0)) { //Check if there's a config, and if there's an old version in place
			// Passing true overwrites the existing file and drops any user edits; reloadConfig
			// then makes getConfig return the new contents.
			this.saveResource("config.yml", true);
			reloadConfig();
		} else {
			// With an up-to-date file, missing keys are filled from the bundled defaults in memory
			// rather than rewriting the file.
			this.getConfig().options().copyDefaults(true);
		}
		
		// Must follow the config handling above, because the constructor reads bookDRM from
		// getConfig.
		listener = new CyverenListener(this);
		
        server.getPluginManager().registerEvents(listener, this);
        
        setupRecipes();
        
		logger.info(NAME + ": Plugin loading complete. Plugin enabled.");
	}
	
	/**
	 * Builds and registers two recipes from config: a copy recipe producing one written book and
	 * an edit recipe producing one book and quill. Each is shapeless or shaped depending on its
	 * flag, and both include a written book with data value -1.
	 */
	void setupRecipes() {
		//Copying recipe stuff
		
		//Load shape
		String shape1 = this.getConfig().getString("copyShape1");
		String shape2 = this.getConfig().getString("copyShape2");
		String shape3 = this.getConfig().getString("copyShape3");
		// The three rows are joined into one string, so the contains checks below match a letter
		// in any row; for example, "PIF", "LXB" and "QCr" give "PIFLXBQCr".
		String shape = shape1 + shape2 + shape3;
		
		if(this.getConfig().getBoolean("copyShapeless")) {
			//Create shapeless recipe
			ShapelessRecipe recipe = new ShapelessRecipe(new ItemStack(Material.WRITTEN_BOOK, 1));
			
			// Each recognised character adds one ingredient, so a repeated letter such as "PP"
			// needs two paper. Spaces, 'X' and other unknown characters add nothing, and the book
			// itself is added after the loop.
			for(int i = 0; i < shape.length(); i++) {
				char mat = shape.charAt(i);
				if(mat == 'P') {
					recipe.addIngredient(Material.PAPER);
				} else if(mat == 'I') {
					recipe.addIngredient(Material.INK_SACK);
				} else if(mat == 'F') {
					recipe.addIngredient(Material.FEATHER);
				} else if(mat == 'L') {
					recipe.addIngredient(Material.LEATHER);
				} else if(mat == 'B') {
					recipe.addIngredient(Material.BOOK);
				} else if(mat == 'Q') {
					recipe.addIngredient(Material.BOOK_AND_QUILL);
				} else if(mat == 'C') {
					recipe.addIngredient(Material.COMPASS);
				} else if(mat == 'r'){
					// A red dye is stored as ink sack material data with a colour, so each colour
					// is a separate ingredient.
					Dye dye = new Dye();
					dye.setColor(DyeColor.RED);
					recipe.addIngredient(dye);
				} else if(mat == 'g'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.GREEN);
					recipe.addIngredient(dye);
				} else if(mat == 'b'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.BLUE);
					recipe.addIngredient(dye);
				} else if(mat == 'w'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.WHITE);
					recipe.addIngredient(dye);
				} else if(mat == 'y'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.YELLOW);
					recipe.addIngredient(dye);
				}
			}
			
			//The written book ingredient, with data value -1.
			recipe.addIngredient(Material.WRITTEN_BOOK, -1);
			
			//Register recipe
			server.addRecipe(recipe);
		} else {
			//Create shaped recipe
			ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.WRITTEN_BOOK, 1));
			
			// Row order is kept here: the first config row is the top of the grid, and the
			// position of 'X' is where the written book must go.
			recipe.shape(new String[]{shape1, shape2, shape3});
			
			//Only set the contents for materials which appear in the recipe.
			if(shape.contains("P")) {
				recipe.setIngredient('P', Material.PAPER);
			}
			if(shape.contains("I")) {
				recipe.setIngredient('I', Material.INK_SACK);
			}
			//Skip feather.
			if(shape.contains("L")) {
				// Unlike the shapeless branch, 'F' gets no setIngredient call here.
				recipe.setIngredient('L', Material.LEATHER);
			}
			if(shape.contains("B")) {
				recipe.setIngredient('B', Material.BOOK);
			}
			if(shape.contains("Q")) {
				recipe.setIngredient('Q', Material.BOOK_AND_QUILL);
			}
			if(shape.contains("C")) {
				recipe.setIngredient('C', Material.COMPASS);
			}
			if(shape.contains("r")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.RED);
				recipe.setIngredient('r', dye);
			}
			if(shape.contains("g")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.GREEN);
				recipe.setIngredient('g', dye);
			}
			if(shape.contains("b")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.BLUE);
				recipe.setIngredient('b', dye);
			}
			if(shape.contains("w")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.WHITE);
				recipe.setIngredient('w', dye);
			}
			if(shape.contains("y")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.YELLOW);
				recipe.setIngredient('y', dye);
			}
			
			//The written book is the 'X' ingredient, with data value -1.
			recipe.setIngredient('X', Material.WRITTEN_BOOK, -1);
			
			//Register recipe
			server.addRecipe(recipe);
		}
		
		
		//Editing recipe stuff
		
		//Load shape
		shape1 = this.getConfig().getString("editShape1");
		// The edit recipe reuses the same variables and the same letter codes as the copy recipe.
		shape2 = this.getConfig().getString("editShape2");
		shape3 = this.getConfig().getString("editShape3");
		shape = shape1 + shape2 + shape3;
		
		// Chooses the shapeless form when editShapeless is true; otherwise the three edit rows are
		// used as a fixed grid.
		if(this.getConfig().getBoolean("editShapeless")) {
			//Create shapeless recipe
			ShapelessRecipe recipe = new ShapelessRecipe(new ItemStack(Material.BOOK_AND_QUILL, 1));
			
			// Same character mapping as the copy recipe, but the result is a book and quill.
			for(int i = 0; i < shape.length(); i++) {
				char mat = shape.charAt(i);
				if(mat == 'P') {
					recipe.addIngredient(Material.PAPER);
				} else if(mat == 'I') {
					recipe.addIngredient(Material.INK_SACK);
				} else if(mat == 'F') {
					recipe.addIngredient(Material.FEATHER);
				} else if(mat == 'L') {
					recipe.addIngredient(Material.LEATHER);
				} else if(mat == 'B') {
					recipe.addIngredient(Material.BOOK);
				} else if(mat == 'Q') {
					recipe.addIngredient(Material.BOOK_AND_QUILL);
				} else if(mat == 'C') {
					recipe.addIngredient(Material.COMPASS);
				} else if(mat == 'r'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.RED);
					recipe.addIngredient(dye);
				} else if(mat == 'g'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.GREEN);
					recipe.addIngredient(dye);
				} else if(mat == 'b'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.BLUE);
					recipe.addIngredient(dye);
				} else if(mat == 'w'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.WHITE);
					recipe.addIngredient(dye);
				} else if(mat == 'y'){
					Dye dye = new Dye();
					dye.setColor(DyeColor.YELLOW);
					recipe.addIngredient(dye);
				}
			}
			
			//The written book ingredient, with data value -1.
			recipe.addIngredient(Material.WRITTEN_BOOK, -1);
			
			//Register recipe
			server.addRecipe(recipe);
		} else {
			//Create shaped recipe
			ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.BOOK_AND_QUILL, 1));
			
			// As with the copy recipe, 'X' in these rows marks the written book slot.
			recipe.shape(new String[]{shape1, shape2, shape3});
			
			//Only set the contents for materials which appear in the recipe.
			if(shape.contains("P")) {
				recipe.setIngredient('P', Material.PAPER);
			}
			if(shape.contains("I")) {
				recipe.setIngredient('I', Material.INK_SACK);
			}
			//Skip feather.
			if(shape.contains("L")) {
				recipe.setIngredient('L', Material.LEATHER);
			}
			if(shape.contains("B")) {
				recipe.setIngredient('B', Material.BOOK);
			}
			if(shape.contains("Q")) {
				recipe.setIngredient('Q', Material.BOOK_AND_QUILL);
			}
			// A compass can be an ingredient of either recipe; CyverenListener cancels a
			// shift-click craft when the centre slot holds a compass and no written book is in the
			// grid.
			if(shape.contains("C")) {
				recipe.setIngredient('C', Material.COMPASS);
			}
			if(shape.contains("r")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.RED);
				recipe.setIngredient('r', dye);
			}
			if(shape.contains("g")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.GREEN);
				recipe.setIngredient('g', dye);
			}
			if(shape.contains("b")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.BLUE);
				recipe.setIngredient('b', dye);
			}
			if(shape.contains("w")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.WHITE);
				recipe.setIngredient('w', dye);
			}
			// Every colour gets its own Dye instance, so changing one colour does not affect the
			// others.
			if(shape.contains("y")) {
				Dye dye = new Dye();
				dye.setColor(DyeColor.YELLOW);
				recipe.setIngredient('y', dye);
			}
			
			//The written book is the 'X' ingredient, with data value -1.
			recipe.setIngredient('X', Material.WRITTEN_BOOK, -1);
			
			//Register recipe
			server.addRecipe(recipe);
		}
	}
}
