// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  /** Called by the server that loads the plugin, before onEnable. */
  public void init(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public Server getServer() {
    return server;
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }
    return config;
  }

  public void saveConfig() {
    // Throws on a failed write; Bukkit's saveConfig logs the error instead.
    getConfig().save();
  }

  public void onEnable() {}

  public void onDisable() {}

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }
}
