/*
 * Listener with no handlers; the plugin given to its constructor is not kept.
 */
package fr.galdedex.auction.listener;

import fr.galdedex.auction.AuctionPlugin;

import org.bukkit.event.Listener;

public class AdapterListener implements Listener {

    public AdapterListener(AuctionPlugin plugin) {
    }
}
