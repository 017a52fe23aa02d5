// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;

    public Inventory(int size) { items = new ItemStack[size]; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) if (items[i] == null || items[i].getType() == Material.AIR) return i;
        return -1;
    }
    /**
     * Never stacks items and drops any that do not fit, whereas Bukkit stacks and returns the
     * leftovers.
     */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) { int slot = firstEmpty(); if (slot >= 0) items[slot] = item; }
    }
}
