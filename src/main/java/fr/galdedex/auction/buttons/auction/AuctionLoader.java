/*
 * Button type that fills a menu with live auctions, one per slot. Render and click both reload the
 * unexpired list through AuctionInventory, so the menu must be one or the cast fails. Each then
 * matches the slot to an auction by the slot's position in the button's slot list.
 */
package fr.galdedex.auction.buttons.auction;

import fr.galdedex.auction.AuctionItem;
import fr.galdedex.auction.AuctionManager;
import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.auction.buttons.AuctionInventory;
import fr.galdedex.menu.api.Inventory;
import fr.galdedex.menu.button.Button;
import fr.galdedex.menu.button.ButtonLoader;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class AuctionLoader extends ButtonLoader {

    private final AuctionPlugin plugin;

    public AuctionLoader(AuctionPlugin plugin) {
        super(plugin, "minerival_auction");
        this.plugin = plugin;
    }

    @Override
    public Button load(Map<String, Object> entry) {
        return new Button() {

            @Override
            public ItemStack getItemStack(Player player, Inventory inventory, int slot) {
                List<AuctionItem> auctions = ((AuctionInventory) inventory).getAuctions();
                // Position of the slot in the button's slot list, e.g. slots [10, 11, 12] and slot
                // 12 give index 2, the third auction.
                int index = getSlots().indexOf(slot);
                return index < auctions.size() ? auctions.get(index).buildItemStack() : null;
            }

            @Override
            public void onClick(Player player, ClickType type, Inventory inventory, int slot) {
                List<AuctionItem> auctions = ((AuctionInventory) inventory).getAuctions();
                int index = getSlots().indexOf(slot);
                if (index >= auctions.size()) return;

                AuctionManager auctionManager = plugin.getAuctionManager();
                // Only a right click by a holder of bidding.admin removes; any other click,
                // including a plain player's right click, goes to bidding.
                if (type == ClickType.RIGHT && player.hasPermission("bidding.admin")) {
                    auctionManager.adminRemove(player, auctions.get(index));
                } else {
                    auctionManager.addBid(player, auctions.get(index), inventory);
                }
            }
        };
    }
}
