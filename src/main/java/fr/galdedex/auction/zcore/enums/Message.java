/*
 * Player-facing texts, each a mutable template whose %name% tokens ZUtils.message replaces with
 * the value that follows in its argument list.
 */
package fr.galdedex.auction.zcore.enums;

public enum Message {

    /**
     * The text names /bidding as the command, matching the syntax CommandAuction checks.
     */
    COMMAND_SYNTAX_ERROR("Usage: /bidding [storage|sell <price>]"),
    AUCTION_SELL_NO_HOLDING_ITEM("Hold an item to sell."),
    AUCTION_SELL_ITEMS_ERROR("You can list %max% items at most."),
    /**
     * With the formatted maximum this reads "The price can't be over 1,000,000,000."
     */
    AUCTION_SELL_MAX_PRICE("The price can't be over %max%."),
    AUCTION_SELL_MIN_PRICE("The price can't be under %min%."),
    AUCTION_SELL_BLACKLIST("This item can't be sold."),
    AUCTION_SELL_SUCCESS("Listed %amount% %item% for %price%."),
    AUCTION_ADMIN_REMOVE("Removed %amount% %item% of %player%."),
    AUCTION_BID_ERROR_MONEY("You can't pay this bid."),
    AUCTION_BID_SUCCESS_PLAYER("You bid %price% (+%amount%)."),
    AUCTION_BID_SUCCESS_SELLER("%player% bid %price% (+%amount%)."),
    AUCTION_OUTBID("%player% outbid you."),
    AUCTION_EXPIRE_SELLER_ERROR("Your auction ended with no bid."),
    AUCTION_EXPIRE_SELLER_SUCCESS("%player% bought %amount% %item% for %price%."),
    AUCTION_EXPIRE_PLAYER_SUCCESS("You bought %amount% %item% of %seller% for %price%."),
    AUCTION_EXPIRE_BROADCAST("%player% bought %amount% %item% of %seller% for %price%."),
    AUCTION_FULL_INVENTORY("Your inventory is full.");

    /**
     * Not final: MessageLoader overwrites it from messages.json, and the change is shared by every
     * user of the constant.
     */
    private String message;

    Message(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
