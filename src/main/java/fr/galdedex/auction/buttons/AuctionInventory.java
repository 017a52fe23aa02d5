/*
 * Menu inventory backing the auction list: getAuctions reads the plugin storage's AUCTION list on
 * every call and keeps only entries whose isExpired is false, in storage order.
 */
package fr.galdedex.auction.buttons;

import fr.galdedex.auction.AuctionItem;
import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.auction.storage.api.StorageType;
import fr.galdedex.menu.api.Inventory;

import java.util.List;
import java.util.stream.Collectors;

public class AuctionInventory extends Inventory {

    public List<AuctionItem> getAuctions() {
        AuctionPlugin plugin = (AuctionPlugin) getPlugin();
        return plugin.getIStorage().getItems(plugin, StorageType.AUCTION).stream().filter(item -> !item.isExpired()).collect(Collectors.toList());
    }
}
