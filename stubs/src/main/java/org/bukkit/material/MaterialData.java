// Stand-in for the Bukkit API.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	final Material type;
	/**
	 * Bukkit keeps this as a byte.
	 */
	final int data;

	public MaterialData(Material type, int data) { this.type = type; this.data = data; }
	public Material getItemType() { return type; }
	public String toString() { return data == 0 ? type.toString() : type + ":" + data; }
}
