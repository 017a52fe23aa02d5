// Stand-in for the menu plug-in.
package fr.galdedex.menu.api;

import fr.galdedex.menu.button.*;
import fr.galdedex.menu.exceptions.InventoryException;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class InventoryManager {
    private final ButtonManager buttonManager;
    private final List<Inventory> inventories = new ArrayList<>();
    private final Map<org.bukkit.inventory.Inventory, Inventory> shown = new WeakHashMap<>();

    public InventoryManager(ButtonManager buttonManager) { this.buttonManager = buttonManager; }
    public void loadInventory(Plugin plugin, File file) throws InventoryException { loadInventory(plugin, file, Inventory.class); }
    @SuppressWarnings("unchecked")
    public void loadInventory(Plugin plugin, File file, Class<? extends Inventory> type) throws InventoryException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> yml = new Yaml().load(reader);
            Inventory inventory = type.getConstructor().newInstance();
            inventory.plugin = plugin;
            inventory.name = file.getName().replaceFirst("\\.yml$", "");
            inventory.size = (Integer) yml.get("size");
            inventory.buttons = new ArrayList<>();
            for (Map<String, Object> entry : (List<Map<String, Object>>) yml.get("items")) {
                String name = (String) entry.get("type");
                ButtonLoader loader = name == null ? null : buttonManager.getLoader(name);
                if (name != null && loader == null) throw new IllegalArgumentException("Unknown button type: " + name);
                Button button = loader == null ? new Button() : loader.load(entry);
                ItemStack item = new ItemStack(Material.valueOf((String) entry.get("material")));
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName((String) entry.get("name"));
                meta.setLore((List<String>) entry.get("lore"));
                item.setItemMeta(meta);
                button.init((List<Integer>) entry.get("slots"), item);
                inventory.buttons.add(button);
            }
            inventories.add(inventory);
        } catch (Exception e) { throw new InventoryException(e); }
    }
    public Optional<Inventory> getInventory(Plugin plugin, String name) { return inventories.stream().filter(i -> i.plugin == plugin && i.name.equals(name)).findFirst(); }
    public void deleteInventories(Plugin plugin) { inventories.removeIf(i -> i.plugin == plugin); }
    public void openInventory(Player player, Plugin plugin, String name) { getInventory(plugin, name).ifPresent(i -> openInventory(player, i, 1)); }
    public void openInventory(Player player, Inventory inventory, int page, Inventory... oldInventories) {
        org.bukkit.inventory.Inventory it = new org.bukkit.inventory.Inventory(inventory.getSize());
        for (Button button : inventory.getButtons()) for (int slot : button.getSlots()) it.setItem(slot, button.getItemStack(player, inventory, slot));
        shown.put(it, inventory);
        player.openInventory(it);
    }
    public void click(Player player, int slot, ClickType type) {
        Inventory menu = shown.get(player.getOpenInventory());
        if (menu != null) for (Button button : menu.getButtons()) if (button.getSlots().contains(slot)) button.onClick(player, type, menu, slot);
    }
}
