// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit;

public enum ChatColor {
  RED('c'), GREEN('a'), GOLD('6'), YELLOW('e'), DARK_GRAY('8');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
