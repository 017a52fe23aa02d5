/*
 * Bukkit event announcing a money movement for a player, with a flag for the seller side and a
 * cancel flag that listeners may set.
 */
package fr.galdedex.auction.event;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;

public class AuctionEconomyEvent extends Event {

    private final OfflinePlayer player;
    private final long amount;
    private final boolean seller;
    private boolean cancelled;

    public AuctionEconomyEvent(OfflinePlayer player, long amount, boolean seller) {
        this.player = player;
        this.amount = amount;
        this.seller = seller;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }

    public long getAmount() {
        return amount;
    }

    public boolean isSeller() {
        return seller;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Dispatches synchronously through the plugin manager, so isCancelled reflects every listener
     * once this returns.
     */
    public void callEvent() {
        Bukkit.getPluginManager().callEvent(this);
    }
}
