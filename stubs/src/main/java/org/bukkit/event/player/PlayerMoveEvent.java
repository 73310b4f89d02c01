// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
  public PlayerMoveEvent(Player player) {
    super(player);
  }
}
