// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit.scheduler;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
  private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
  private long now;

  /** The task runs on the server's own thread, in advance(), once the delay is over. */
  public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
    // Gives no task id here; Bukkit returns one for cancelling.
    tasks.add(new AbstractMap.SimpleEntry<>(now + delay, task));
  }

  /** Moves the clock on by so many ticks, running the tasks that fall due in order. */
  public void advance(long ticks) {
    long end = now + ticks;
    while (true) {
      Map.Entry<Long, Runnable> next = null;
      for (Map.Entry<Long, Runnable> task : tasks) {
        if (task.getKey() <= end && (next == null || task.getKey() < next.getKey())) {
          next = task;
        }
      }
      if (next == null) {
        break;
      }
      tasks.remove(next);
      now = next.getKey();
      next.getValue().run();
    }
    now = end;
  }
}
