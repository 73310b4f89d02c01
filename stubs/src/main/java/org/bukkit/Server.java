// Stand-in for the Minecraft server and its Bukkit API, so that the plugin runs without a server:
// it loads the plugin that plugin.yml names, lets players join, type commands, chat and move, and
// runs a clock in ticks. main() reads these from standard input and prints what happens.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
  /** Every line the server has printed, in order. */
  public final List<String> output = new ArrayList<>();
  /** The online players and the banned names, by name in lower case. */
  public final Map<String, Player> players = new LinkedHashMap<>();
  public final Set<String> banned = new HashSet<>();
  public JavaPlugin plugin;
  private Map<String, Object> commands;
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();

  public Server() {
    Bukkit.server = this;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  public Player getPlayer(String name) {
    // Only an exact name, ignoring case, is found here; Bukkit's getPlayer also matches the start
    // of a name.
    return players.get(name.toLowerCase());
  }

  public void print(String line) {
    output.add(line);
    System.out.println(line);
  }

  /** Creates the main class that plugin.yml on the classpath names and enables it. */
  @SuppressWarnings("unchecked")
  public void load() throws ReflectiveOperationException {
    Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    commands = (Map<String, Object>) description.get("commands");
    plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(this, new File("plugins", (String) description.get("name")));
    plugin.onEnable();
  }

  /**
   * One line of input: join NAME [PERMISSION...], NAME /COMMAND [ARG...], chat NAME TEXT,
   * move NAME or wait MINUTES.
   */
  public void handle(String line) throws ReflectiveOperationException {
    String[] words = line.trim().split("\\s+");
    boolean command = words.length > 1 && words[1].startsWith("/");
    Player player = getPlayer(command || words.length < 2 ? words[0] : words[1]);
    if (words[0].equals("wait")) {
      scheduler.advance(1200L * Integer.parseInt(words[1]));
    } else if (words[0].equals("join")) {
      if (banned.contains(words[1].toLowerCase())) {
        print(words[1] + " may not join: banned");
      } else {
        players.put(words[1].toLowerCase(), new Player(this, words[1], Arrays.asList(words).subList(2, words.length)));
        print(words[1] + " joined");
      }
    } else if (player == null) {
      print("no such player online, or not understood: " + line);
    } else if (command) {
      if (commands.containsKey(words[1].substring(1).toLowerCase())) {
        // The result is ignored here; Bukkit sends the command's usage message when it is false.
        plugin.onCommand(player, new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
      } else {
        player.sendMessage("Unknown command.");
      }
    } else if (words[0].equals("chat")) {
      String text = line.trim().split("\\s+", 3)[2];
      boolean cancelled = pluginManager.callEvent(new PlayerChatEvent(player));
      print(cancelled ? "chat of " + words[1] + " cancelled" : "<" + player.getDisplayName() + "> " + text);
    } else if (words[0].equals("move")) {
      boolean cancelled = pluginManager.callEvent(new PlayerMoveEvent(player));
      print(cancelled ? "move of " + words[1] + " cancelled" : words[1] + " moved");
    } else {
      print("not understood: " + line);
    }
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server();
    server.load();
    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = input.readLine()) != null; ) {
      if (!line.trim().isEmpty()) {
        try {
          server.handle(line);
        } catch (RuntimeException e) {
          server.print("error: " + e);
        }
      }
    }
    server.plugin.onDisable();
  }
}
