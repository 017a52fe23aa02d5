/*
 * Holds the auction and storage lists in memory; update has StorageManager write this whole object
 * to storage.json.
 */
package fr.galdedex.auction.storage;

import fr.galdedex.auction.AuctionItem;
import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.auction.storage.api.IStorage;
import fr.galdedex.auction.storage.api.StorageType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class JsonStorage implements IStorage {

    private final List<AuctionItem> auctions = new ArrayList<>();
    private final List<AuctionItem> storage = new ArrayList<>();

    @Override
    public List<AuctionItem> getItems(AuctionPlugin plugin, StorageType type) {
        // Returns the live list, not a copy; any type other than AUCTION, null included, selects
        // storage.
        return type == StorageType.AUCTION ? this.auctions : this.storage;
    }

    @Override
    public void saveItem(AuctionPlugin plugin, AuctionItem auctionItem, StorageType type) {
        getItems(plugin, type).add(auctionItem);
    }

    @Override
    public void remove(AuctionPlugin plugin, AuctionItem auctionItem, StorageType type) {
        getItems(plugin, type).remove(auctionItem);
    }

    @Override
    public long count(Player player, AuctionPlugin plugin, StorageType type) {
        // Counts by seller only, so in storage it includes items sold to others.
        return getItems(plugin, type).stream().filter(item -> item.getSellerUniqueId().equals(player.getUniqueId())).count();
    }

    @Override
    public void update(AuctionPlugin plugin, StorageType type) {
        // Ignores the type and rewrites the whole file through StorageManager.
        plugin.getStorageManager().save(plugin.getPersist());
    }
}
