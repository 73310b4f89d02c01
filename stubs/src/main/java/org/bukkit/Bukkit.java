// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit;

public final class Bukkit {
  static Server server;

  /**
   * Returns nothing here; Bukkit's returns how many players received it.
   */
  public static void broadcastMessage(String message) {
    server.print("[all] " + message);
  }
}
