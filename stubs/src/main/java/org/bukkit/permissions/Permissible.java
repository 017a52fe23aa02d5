// Stand-in for Bukkit.
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String name);
}
