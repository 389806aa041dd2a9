// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.Arrays;

/**
 * Bukkit's BookMeta is an interface, not built directly.
 */
public class BookMeta {
	final String title, author;
	final String[] pages;

	public BookMeta(String title, String author, String... pages) { this.title = title; this.author = author; this.pages = pages; }
	public String getAuthor() { return author; }
	public String toString() { return '"' + title + "\" by " + author + " " + Arrays.toString(pages); }
}
