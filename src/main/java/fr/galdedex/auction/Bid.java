/*
 * Holds one bidder's UUID and current offer; the price is mutable so a repeat bid raises it in
 * place, and the display name is looked up once and cached.
 */
package fr.galdedex.auction;

import java.util.UUID;

import org.bukkit.Bukkit;

public class Bid {

    private final UUID uniqueId;
    private long price;

    private transient String name;

    public Bid(UUID uniqueId, long price) {
        this.uniqueId = uniqueId;
        this.price = price;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getName(){
        if (this.name == null){
            return this.name = Bukkit.getOfflinePlayer(this.uniqueId).getName();
        }
        return this.name;
    }
}
