/*
 * Contract for the two item lists chosen by StorageType: read, add, remove, count a player's
 * listings and persist; each call carries the plugin.
 */
package fr.galdedex.auction.storage.api;

import fr.galdedex.auction.AuctionItem;
import fr.galdedex.auction.AuctionPlugin;

import java.util.List;

import org.bukkit.entity.Player;

public interface IStorage {

    List<AuctionItem> getItems(AuctionPlugin plugin, StorageType type);

    void saveItem(AuctionPlugin plugin, AuctionItem auctionItem, StorageType type);

    void remove(AuctionPlugin plugin, AuctionItem auctionItem, StorageType type);

    long count(Player player, AuctionPlugin plugin, StorageType type);

    void update(AuctionPlugin plugin, StorageType type);
}
