/*
 * Button that displays the auction the manager holds as pending for the viewing player, drawn
 * through buildItemStack.
 */
package fr.galdedex.auction.buttons.show;

import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.menu.api.Inventory;
import fr.galdedex.menu.button.Button;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShowButton extends Button {

    private final AuctionPlugin plugin;

    public ShowButton(AuctionPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public ItemStack getItemStack(Player player, Inventory inventory, int slot) {
        // Needs a pending auction for the player; a null there throws on render.
        return this.plugin.getAuctionManager().getAuction(player).buildItemStack();
    }
}
