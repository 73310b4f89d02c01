// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);
}
