// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
// A player on the stand-in server: what it is told and what happens to it goes to the server's
// output.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
  private final Server server;
  private final String name;
  private final Collection<String> permissions;

  public Player(Server server, String name, Collection<String> permissions) {
    this.server = server;
    this.name = name;
    this.permissions = permissions;
  }

  public String getDisplayName() {
    return name;
  }

  public void sendMessage(String message) {
    server.print("to " + name + ": " + message);
  }

  public boolean hasPermission(String permission) {
    // Only permissions given at join count; Bukkit also applies permission defaults.
    return permissions.contains(permission);
  }

  public void setBanned(boolean banned) {
    if (banned) {
      server.banned.add(name.toLowerCase());
    } else {
      server.banned.remove(name.toLowerCase());
    }
  }

  public void kickPlayer(String message) {
    server.players.remove(name.toLowerCase());
    server.print(name + " was kicked: " + message);
  }
}
