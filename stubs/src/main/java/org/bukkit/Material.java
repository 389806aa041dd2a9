// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, PAPER, INK_SACK, FEATHER, LEATHER, BOOK, BOOK_AND_QUILL, WRITTEN_BOOK, COMPASS
}
