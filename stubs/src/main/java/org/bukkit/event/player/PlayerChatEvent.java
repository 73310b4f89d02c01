// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
  public PlayerChatEvent(Player player) {
    super(player);
  }
}
