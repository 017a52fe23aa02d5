// Stand-in for Bukkit.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(Plugin plugin, Runnable run, long due, long period) {}

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    public void runTask(Plugin plugin, Runnable run) { tasks.add(new Task(plugin, run, now + 1, 0)); }
    /**
     * Runs on the thread that calls tick, not asynchronously as in Bukkit.
     */
    public void runTaskTimerAsynchronously(Plugin plugin, Runnable run, long delay, long period) { tasks.add(new Task(plugin, run, now + delay, period)); }
    public void tick() {
        now++;
        for (Task t : new ArrayList<>(tasks)) if (t.due <= now && tasks.remove(t)) {
            if (t.period > 0) tasks.add(new Task(t.plugin, t.run, now + t.period, t.period));
            t.run.run();
        }
    }
    public void cancelTasks(Plugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }
}
