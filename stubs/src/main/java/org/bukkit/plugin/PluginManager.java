// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private final Map<Method, Listener> handlers = new LinkedHashMap<>();
  private final List<Permission> permissions = new ArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
        handlers.put(method, listener);
      }
    }
  }

  public void addPermission(Permission permission) {
    permissions.add(permission);
  }

  /** Hands the event to each handler that takes its type, and tells whether one cancelled it. */
  public boolean callEvent(PlayerEvent event) throws ReflectiveOperationException {
    for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
      if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
        // A handler that throws stops the rest here; Bukkit logs it and goes on.
        handler.getKey().invoke(handler.getValue(), event);
      }
    }
    return event.isCancelled();
  }
}
