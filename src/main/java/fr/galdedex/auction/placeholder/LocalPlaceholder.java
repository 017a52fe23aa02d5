/*
 * PlaceholderAPI expansion "minerival" that routes each request to a function registered under a
 * prefix the request starts with.
 */
package fr.galdedex.auction.placeholder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class LocalPlaceholder extends PlaceholderExpansion {

    private static LocalPlaceholder instance;
    private final Map<String, BiFunction<Player, String, String>> replacements = new HashMap<>();

    public static LocalPlaceholder getInstance() {
        if (instance == null) instance = new LocalPlaceholder();
        return instance;
    }

    /**
     * Registering the same prefix again replaces the earlier function.
     */
    public void register(String start, BiFunction<Player, String, String> replacement) {
        this.replacements.put(start, replacement);
    }

    @Override
    public String getIdentifier() {
        return "minerival";
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // HashMap order is unspecified, so when two prefixes both match, e.g. "a" and "ab" for
        // "abc", either may win.
        for (Map.Entry<String, BiFunction<Player, String, String>> entry : this.replacements.entrySet()) {
            if (params.startsWith(entry.getKey())) {
                // The function gets the text after the prefix: prefix "price_" with "price_5"
                // passes "5".
                return entry.getValue().apply(player, params.substring(entry.getKey().length()));
            }
        }
        return null;
    }
}
