// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() { super(36); }
    /**
     * Always slot 0, not the held slot as in Bukkit.
     */
    public ItemStack getItemInMainHand() { ItemStack i = getItem(0); return i == null ? new ItemStack(Material.AIR) : i; }
    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}
