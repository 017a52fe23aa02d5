/*
 * Button type that confirms the pending sale with a duration in seconds fixed by its config entry.
 */
package fr.galdedex.auction.buttons.confirm.time;

import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.menu.api.Inventory;
import fr.galdedex.menu.button.Button;
import fr.galdedex.menu.button.ButtonLoader;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class ConfirmTimeLoader extends ButtonLoader {

    private final AuctionPlugin plugin;

    public ConfirmTimeLoader(AuctionPlugin plugin) {
        super(plugin, "minerival_confirm_time");
        this.plugin = plugin;
    }

    @Override
    public Button load(Map<String, Object> entry) {
        // Read at load time; intValue keeps only the low 32 bits, so values beyond int range wrap.
        // E.g. 3600 lists the item for one hour.
        int seconds = ((Number) entry.get("seconds")).intValue();
        return new Button() {

            @Override
            public void onClick(Player player, ClickType type, Inventory inventory, int slot) {
                plugin.getAuctionManager().sellConfirm(player, seconds);
            }
        };
    }
}
