// Stand-in for Bukkit.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public class OfflinePlayer {
    private final UUID uniqueId;
    private final String name;

    public OfflinePlayer(UUID uniqueId, String name) { this.uniqueId = uniqueId; this.name = name; }
    public UUID getUniqueId() { return uniqueId; }
    public String getName() { return name; }
    /**
     * Always offline here, whereas Bukkit reports actual status.
     */
    public boolean isOnline() { return false; }
    public Player getPlayer() { return null; }
}
