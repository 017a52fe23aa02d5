/*
 * Represents one listed item: the ItemStack is encoded to a string when the object is built and
 * decoded again on each getItemStack call, next to the seller, deadline, reserve price and bids.
 * The top bid comes from sorting the bids by price, highest first, and getPrice, buildItemStack
 * and addBid all use that first element, falling back to minPrice when nobody has bid.
 * buildItemStack turns this state into a display copy with placeholder-filled lore. setExpiredAt
 * and setBuyerUniqueId let the manager reuse the same object after the auction, with a new
 * deadline and a winner.
 */
package fr.galdedex.auction;

import fr.galdedex.auction.save.Config;
import fr.galdedex.auction.zcore.enums.Message;
import fr.galdedex.auction.zcore.utils.ZUtils;
import fr.galdedex.auction.zcore.utils.builder.TimerBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AuctionItem extends ZUtils {

    private final UUID sellerUniqueId;
    private UUID buyerUniqueId;
    private long expiredAt;
    private final String item;
    private final long createdAt;
    private final long minPrice;
    /**
     * Holds one entry per bidder: addBid raises an existing bidder's price rather than appending,
     * so bids added through it never repeat a UUID.
     */
    private final List<Bid> bids = new ArrayList<>();

    /**
     * Seller name is cached on the first getName call; transient, so Java serialization skips it
     * and it is looked up again after loading.
     */
    private transient String name;

    public AuctionItem(UUID sellerUniqueId, ItemStack itemStack, long expiredAt, long minPrice){
        this.sellerUniqueId = sellerUniqueId;
        this.item = encode(itemStack);
        this.expiredAt = expiredAt;
        this.createdAt = System.currentTimeMillis();
        this.minPrice = minPrice;
    }

    public String getItem() {
        return item;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public List<Bid> getBids() {
        return bids;
    }

    /**
     * Uses a strict comparison: at the exact deadline millisecond the item still counts as live.
     */
    public boolean isExpired(){
        if (System.currentTimeMillis() > this.expiredAt) return true;
        return false;
    }

    public UUID getSellerUniqueId() {
        return sellerUniqueId;
    }

    public ItemStack getItemStack(){
        return decode(this.item);
    }

    /**
     * Returns a new list, highest price first, and leaves the stored list as it is; equal prices
     * keep insertion order because the stream sort is stable.
     */
    public List<Bid> sortBids(){
        return this.bids.stream().sorted(Comparator.comparingLong(Bid::getPrice).reversed()).collect(Collectors.toList());
    }

    public UUID getBuyerUniqueId() {
        return buyerUniqueId;
    }

    public void setBuyerUniqueId(UUID buyerUniqueId) {
        this.buyerUniqueId = buyerUniqueId;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public ItemStack buildItemStack(){

        // Works on a clone so the added lore never reaches the decoded base stack.
        ItemStack itemStack = getItemStack().clone();
        ItemMeta itemMeta = itemStack.getItemMeta();
        List<Bid> sorts = sortBids();
        Bid bid = sorts.size() >= 1 ? sorts.get(0) : null;

        // Config lines are appended after any lore the item already carries.
        List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<>();
        Config.auctionLore.forEach(line -> {

            String name = bid == null ? Config.noone : bid.getName();
            line = line.replace("%player%", name);
            line = line.replace("%price%", format(bid == null ? this.minPrice : bid.getPrice()));
            // Remaining time in whole seconds, computed again for each line; it goes negative once
            // the deadline has passed.
            long diffInSeconds = (expiredAt - System.currentTimeMillis()) / 1000;
            line = line.replace("%expire%", TimerBuilder.getStringTime(diffInSeconds));
            line = line.replace("%seller%", getName());
            lore.add(line);
        });

        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }

    /**
     * Current price is the top bid or, with no bids, minPrice. With bids of 50 and 80 and a
     * minPrice of 10 it returns 80; with no bids it returns 10.
     */
    public long getPrice(){
        List<Bid> sorts = sortBids();
        return sorts.size() >= 1 ? sorts.get(0).getPrice() : this.minPrice;
    }

    public String getName(){
        if (this.name == null){
            return this.name = Bukkit.getOfflinePlayer(this.sellerUniqueId).getName();
        }
        return this.name;
    }

    /**
     * Messages the previous top bidder only if they are online and are not the player bidding now.
     * It then raises this player's existing bid, or appends a new one if they have none.
     */
    public void addBid(Player player, long newPrice){

        List<Bid> sorts = sortBids();
        Bid lastBid = sorts.size() >= 1 ? sorts.get(0) : null;
        if (lastBid != null && !lastBid.getUniqueId().equals(player.getUniqueId())) {

            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(lastBid.getUniqueId());
            if (offlinePlayer.isOnline()) {
                message(offlinePlayer.getPlayer(), Message.AUCTION_OUTBID, "%player%", player.getName());
            }
        }

        for (Bid bid : this.bids) {
            if (bid.getUniqueId().equals(player.getUniqueId())) {
                bid.setPrice(newPrice);
                return;
            }
        }

        Bid bid = new Bid(player.getUniqueId(), newPrice);
        this.bids.add(bid);
    }
}
