/*
 * Button type that lists the viewer's claimable items from StorageInventory, one per slot, and
 * claims the clicked one through the auction manager.
 */
package fr.galdedex.auction.buttons.storage;

import fr.galdedex.auction.AuctionItem;
import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.auction.buttons.StorageInventory;
import fr.galdedex.menu.api.Inventory;
import fr.galdedex.menu.button.Button;
import fr.galdedex.menu.button.ButtonLoader;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class StorageLoader extends ButtonLoader {

    private final AuctionPlugin plugin;

    public StorageLoader(AuctionPlugin plugin) {
        super(plugin, "minerival_storage");
        this.plugin = plugin;
    }

    @Override
    public Button load(Map<String, Object> entry) {
        return new Button() {

            @Override
            public ItemStack getItemStack(Player player, Inventory inventory, int slot) {
                List<AuctionItem> items = ((StorageInventory) inventory).getItems(player);
                int index = getSlots().indexOf(slot);
                // Shows the stored stack itself rather than buildItemStack, so no auction lore is
                // added; slots past the end of the list stay empty.
                return index < items.size() ? items.get(index).getItemStack() : null;
            }

            @Override
            public void onClick(Player player, ClickType type, Inventory inventory, int slot) {
                // The list is rebuilt at click time, so the index refers to what is stored now
                // rather than to what was drawn.
                List<AuctionItem> items = ((StorageInventory) inventory).getItems(player);
                int index = getSlots().indexOf(slot);
                if (index < items.size()) plugin.getAuctionManager().claimItem(player, items.get(index));
            }
        };
    }
}
