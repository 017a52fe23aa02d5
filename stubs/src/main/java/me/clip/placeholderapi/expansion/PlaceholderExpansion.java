// Stand-in for PlaceholderAPI.
package me.clip.placeholderapi.expansion;

import java.util.*;
import java.util.regex.*;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    private static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();
    private static final Pattern PATTERN = Pattern.compile("%([^%_]+)_([^%]*)%");

    public abstract String getIdentifier();
    public abstract String onPlaceholderRequest(Player player, String params);
    public boolean register() { expansions.put(getIdentifier(), this); return true; }
    /**
     * PlaceholderAPI provides this as the static PlaceholderAPI.setPlaceholders, not on the
     * expansion class.
     */
    public static String setPlaceholders(Player player, String text) {
        return PATTERN.matcher(text).replaceAll(m -> {
            PlaceholderExpansion e = expansions.get(m.group(1));
            String r = e == null ? null : e.onPlaceholderRequest(player, m.group(2));
            return Matcher.quoteReplacement(r == null ? m.group() : r);
        });
    }
}
