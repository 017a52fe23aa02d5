/*
 * Button type that places a bid of a fixed amount taken from its menu config entry.
 */
package fr.galdedex.auction.buttons.bid;

import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.menu.api.Inventory;
import fr.galdedex.menu.button.Button;
import fr.galdedex.menu.button.ButtonLoader;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class BidLoader extends ButtonLoader {

    private final AuctionPlugin plugin;

    public BidLoader(AuctionPlugin plugin) {
        super(plugin, "minerival_bid");
        this.plugin = plugin;
    }

    @Override
    public Button load(Map<String, Object> entry) {
        // Read once when the button is loaded, as any JSON number; a missing "amount" key throws
        // here rather than at click time.
        long amount = ((Number) entry.get("amount")).longValue();
        return new Button() {

            @Override
            public void onClick(Player player, ClickType type, Inventory inventory, int slot) {
                plugin.getAuctionManager().confirmBid(player, amount);
            }
        };
    }
}
