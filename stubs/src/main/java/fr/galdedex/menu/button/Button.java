// Stand-in for the menu plug-in.
package fr.galdedex.menu.button;

import fr.galdedex.menu.api.Inventory;
import java.util.*;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Button {
    private List<Integer> slots;
    private ItemStack item;

    public void init(List<Integer> slots, ItemStack item) { this.slots = slots; this.item = item; }
    public List<Integer> getSlots() { return slots; }
    public ItemStack getItemStack(Player player, Inventory inventory, int slot) {
        ItemStack i = item.clone();
        ItemMeta m = i.getItemMeta();
        if (m.hasDisplayName()) m.setDisplayName(PlaceholderExpansion.setPlaceholders(player, m.getDisplayName()));
        if (m.hasLore()) m.setLore(m.getLore().stream().map(l -> PlaceholderExpansion.setPlaceholders(player, l)).toList());
        i.setItemMeta(m);
        return i;
    }
    public void onClick(Player player, ClickType type, Inventory inventory, int slot) {}
}
