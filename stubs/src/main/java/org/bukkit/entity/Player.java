// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends OfflinePlayer implements CommandSender {
    private final List<String> messages = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory open;

    public Player(UUID uniqueId, String name) { super(uniqueId, name); }
    public boolean isOnline() { return true; }
    public Player getPlayer() { return this; }
    public boolean isValid() { return true; }
    public void sendMessage(String message) { messages.add(message); }
    public List<String> getMessages() { return messages; }
    /**
     * Only names given through addPermission count, whereas Bukkit also grants default and
     * operator permissions.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public void addPermission(String name) { permissions.add(name); }
    public PlayerInventory getInventory() { return inventory; }
    public void openInventory(Inventory inventory) { open = inventory; }
    public Inventory getOpenInventory() { return open; }
    public void closeInventory() { open = null; }
    public void updateInventory() {}
}
