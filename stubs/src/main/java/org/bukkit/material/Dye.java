// Stand-in for the Bukkit API.
package org.bukkit.material;

import org.bukkit.*;

public class Dye extends MaterialData {
	DyeColor color;

	public Dye() { super(Material.INK_SACK, 0); }
	/**
	 * Data stays 0 here; Bukkit sets it from the colour.
	 */
	public void setColor(DyeColor color) { this.color = color; }
	public String toString() { return color + "_DYE"; }
}
