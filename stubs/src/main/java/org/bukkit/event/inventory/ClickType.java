// Stand-in for Bukkit.
package org.bukkit.event.inventory;

public enum ClickType { LEFT, RIGHT }
