// Stand-in for the Bukkit API.
package org.bukkit;

public enum DyeColor {
	RED, GREEN, BLUE, WHITE, YELLOW
}
