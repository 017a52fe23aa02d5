/*
 * Menu inventory backing one player's claim list, built afresh on each call from the STORAGE list.
 */
package fr.galdedex.auction.buttons;

import fr.galdedex.auction.AuctionItem;
import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.auction.storage.api.StorageType;
import fr.galdedex.menu.api.Inventory;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class StorageInventory extends Inventory {

    public List<AuctionItem> getItems(Player player) {
        AuctionPlugin plugin = (AuctionPlugin) getPlugin();
        // An item belongs to its buyer when one is set, else to its seller; expired items are
        // dropped either way.
        return plugin.getIStorage().getItems(plugin, StorageType.STORAGE).stream().filter(item -> !item.isExpired()
                && player.getUniqueId().equals(item.getBuyerUniqueId() == null ? item.getSellerUniqueId() : item.getBuyerUniqueId()))
                .collect(Collectors.toList());
    }
}
