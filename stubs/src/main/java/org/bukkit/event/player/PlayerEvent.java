// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
// What the chat and move events share: the player, and whether a handler cancelled the event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
  private final Player player;
  private boolean cancelled;

  public PlayerEvent(Player player) {
    this.player = player;
  }

  public Player getPlayer() {
    return player;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
