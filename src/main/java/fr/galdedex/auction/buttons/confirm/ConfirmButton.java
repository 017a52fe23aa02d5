/*
 * Button that confirms the player's pending sale with the duration the auction manager gives for
 * that player, unlike ConfirmTimeLoader buttons, which pass a fixed number of seconds; click type
 * and slot are ignored.
 */
package fr.galdedex.auction.buttons.confirm;

import fr.galdedex.auction.AuctionManager;
import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.menu.api.Inventory;
import fr.galdedex.menu.button.Button;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class ConfirmButton extends Button {

    private final AuctionPlugin plugin;

    public ConfirmButton(AuctionPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onClick(Player player, ClickType type, Inventory inventory, int slot) {
        AuctionManager auctionManager = this.plugin.getAuctionManager();
        auctionManager.sellConfirm(player, auctionManager.getDuration(player));
    }
}
