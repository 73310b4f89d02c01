/*
 * A server plugin that lets players with the right permission open a timed vote to ban, kick, mute
 * or freeze an online player. A start command records the target, the reason and the open-vote
 * flag in shared fields, then schedules a delayed task. That task turns the yes and no voter lists
 * into weighted totals and calls the matching outcome method. The outcome method applies the
 * penalty, logs it and resets the shared vote state. Mutes and freezes are kept as display-name
 * lists that the chat and move handlers check, and later scheduled tasks remove them.
 */
package me.lanvilin.ban;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
  /**
   * Resolves "." to the server's working directory, so the log file is kept there and not in the
   * plugin's data folder.
   */
  String currentDir = new File(".").getAbsolutePath();
  File file = new File(this.currentDir, "BanVoteLog.txt");
  /**
   * Blocks the start commands while true. Starting a vote sets it, and the countdown task clears
   * it just before the tally.
   */
  boolean voteStarted = false;
  /**
   * Display names of players who voted yes. The /vote branch checks this list and novotes, so a
   * name sits in at most one of them per vote.
   */
  List<String> yesvotes = new ArrayList();
  List<String> novotes = new ArrayList();
  /**
   * Display names that are muted. onPlayerChat matches them ignoring case, and the task from
   * timeUntilUnmute removes them.
   */
  List<String> bannedFromChat = new ArrayList();
  /**
   * Display names that are frozen. onPlayerMove matches them ignoring case, and timeUntilUnfreeze
   * or freezeCoolDown removes them.
   */
  List<String> frozen = new ArrayList();
  List<String> banned = new ArrayList();
  /**
   * Every voter's name followed by a space, in the order the votes came in. It goes into the log
   * as the list of people involved.
   */
  String alreadyVoted = "";
  /**
   * Weighted totals. The countdown task fills them and the outcome methods set them back to zero.
   */
  int yesvotec = 0;
  int novotec = 0;
  String reason = "";
  /**
   * Target of the vote that is open. It is set when a vote starts and is not cleared afterwards.
   */
  Player toVote;
  /**
   * When false, ban() also schedules an unban after timeOfBan minutes.
   */
  boolean permaBan = true;
  /**
   * Mute, freeze, ban and vote lengths are in minutes. The scheduling methods multiply them by
   * 1200 ticks.
   */
  int timeOfMute = 10;
  int timeOfFreeze = 10;
  int timeOfBan = 10;
  int voteDuration = 2;
  /**
   * Each vote adds its side's weight. For example, 3 yes at weight 1 against 2 no at weight 2
   * gives 3 to 4, and the target is pardoned.
   */
  int weightOfNo = 1;
  int weightOfYes = 1;
  
  public Main() {}
  
  public void onEnable()
  {
    try {
      // Does nothing if the file already exists. A failure is printed and enabling goes on, and
      // writeToLog would then create the file when it appends.
      this.file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Without this registration the mute and freeze handlers would never run.
    getServer().getPluginManager().registerEvents(this, this);
    getServer().getPluginManager().addPermission(new Permission("banvote.vote"));
    getServer().getPluginManager().addPermission(new Permission("mutevote.vote"));
    getServer().getPluginManager().addPermission(new Permission("kickvote.vote"));
    getServer().getPluginManager().addPermission(new Permission("freezevote.vote"));
    // Defaults are written before they are read, so loadConfig finds every key in a fresh config.
    createConfiguration();
    loadConfig();
  }
  
  public void onDisable() {}
  
  public void createConfiguration()
  {
    getConfig().options().header("Vote2Ban - By PluginAuthor");
    // All keys except PermaBan include a trailing colon in the path. loadConfig reads the exact
    // same strings, so renaming one side means renaming the other.
    getConfig().addDefault("Settings.PermaBan", true);
    getConfig().addDefault("Settings.MuteLength:", 10);
    getConfig().addDefault("Settings.FreezeLength:", 10);
    getConfig().addDefault("Settings.BanLength:", 10);
    getConfig().addDefault("Settings.VoteDuration:", 2);
    getConfig().addDefault("Settings.WeightOfYesVote:", 1);
    getConfig().addDefault("Settings.WeightOfNoVote:", 1);
    // Copies the defaults only for missing keys, then saves. Values an admin has already changed
    // are kept.
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  public void loadConfig()
  {
    this.permaBan = getConfig().getBoolean("Settings.PermaBan");
    this.timeOfMute = getConfig().getInt("Settings.MuteLength:");
    this.timeOfFreeze = getConfig().getInt("Settings.FreezeLength:");
    this.timeOfBan = getConfig().getInt("Settings.BanLength:");
    this.voteDuration = getConfig().getInt("Settings.VoteDuration:");
    this.weightOfNo = getConfig().getInt("Settings.WeightOfNoVote:");
    this.weightOfYes = getConfig().getInt("Settings.WeightOfYesVote:");
  }
  
  @EventHandler
  public void onPlayerChat(PlayerChatEvent event) {
    Player p = event.getPlayer();
    // Every matching entry cancels the message and sends a notice, so a name listed twice gets the
    // notice twice.
    for (String s : this.bannedFromChat)
      if (s.equalsIgnoreCase(p.getDisplayName())) {
        event.setCancelled(true);
        p.sendMessage(ChatColor.RED + "[BanVote] " + "You have been muted. You can not chat.");
      }
  }
  
  @EventHandler
  public void onPlayerMove(PlayerMoveEvent event)
  {
    Player p = event.getPlayer();
    // A cancelled move event keeps the player where they were, so a listed player cannot walk or
    // turn.
    for (String s : this.frozen) {
      if (s.equalsIgnoreCase(p.getDisplayName())) {
        event.setCancelled(true);
      }
    }
  }
  
  public void writeToLog(String banType, String name, String reasonx, String Involved)
    throws IOException
  {
    // Appends to the log file that onEnable creates, opening and closing it on every call.
    FileWriter fstream = new FileWriter(this.file, true);
    BufferedWriter out = new BufferedWriter(fstream);
    // The timestamp puts the year first, uses a 24-hour clock and follows the server's default
    // time zone.
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    Calendar cal = Calendar.getInstance();
    // Each field goes through singleLine, so a reason with line breaks still gives one log record.
    // Each record ends with CRLF.
    out.write("BANTYPE: " + singleLine(banType) + " IGN: " + singleLine(name) + " Reason: " + singleLine(reasonx) + " Involved In Voting: " + singleLine(Involved) + " Date: " + dateFormat.format(cal.getTime()) + "\r\n");
    out.close();
  }
  
  private static String singleLine(String text) {
    // Replaces CR, LF, NEL, line separator and paragraph separator with one space each. A null
    // comes back as null, and the concatenation writes it as the text "null".
    return text == null ? null : text.replaceAll("[\\r\\n\\u0085\\u2028\\u2029]", " ");
  }
  
  public void ban()
  {
    boolean doneOnce = false;
    // The penalty needs strictly more weighted yes than no. A tie such as 2 to 2 falls to the last
    // branch and pardons the target.
    if (this.yesvotec > this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.RED + "[BanVote] " + this.toVote.getDisplayName() + " has been banned by vote for: " + this.reason);
        // The ban is set before the kick, so the player cannot rejoin once kicked.
        this.toVote.setBanned(true);
        this.toVote.kickPlayer(this.reason);
        if (!this.permaBan)
          timeUntilUnban(this.toVote);
        try {
          writeToLog("BAN", this.toVote.getDisplayName(), this.reason, this.alreadyVoted);
        } catch (IOException e) {
          e.printStackTrace();
        }
        doneOnce = true;
      }
    }
    else if (this.yesvotec < this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
        doneOnce = true;
      }
    } else {
      Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
    }
    // Clears the voters, reason and totals so the next vote starts fresh. voteStarted was already
    // cleared by the countdown task.
    this.alreadyVoted = "";
    this.reason = "";
    this.yesvotes.clear();
    this.novotes.clear();
    this.yesvotec = 0;
    this.novotec = 0;
    doneOnce = false;
  }
  
  public void kick()
  {
    boolean doneOnce = false;
    // Uses the same rule as ban(), strictly more yes than no. The only effect is a kick, with no
    // lasting penalty.
    if (this.yesvotec > this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.RED + "[BanVote] " + this.toVote.getDisplayName() + " has been kicked by vote for: " + this.reason);
        this.toVote.kickPlayer(this.reason);
        try {
          writeToLog("KICK", this.toVote.getDisplayName(), this.reason, this.alreadyVoted);
        } catch (IOException e) {
          e.printStackTrace();
        }
        doneOnce = true;
      }
    }
    else if (this.yesvotec < this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
        doneOnce = true;
      }
    } else {
      Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
    }
    this.alreadyVoted = "";
    this.reason = "";
    this.yesvotes.clear();
    this.novotes.clear();
    this.yesvotec = 0;
    this.novotec = 0;
    doneOnce = false;
  }
  
  public void mute() {
    boolean doneOnce = false;
    if (this.yesvotec > this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.RED + "[BanVote] " + this.toVote.getDisplayName() + " has been muted by vote for: " + this.reason);
        // The name is stored as it was displayed when the vote ended. The chat handler and the
        // unmute task both compare against that value.
        this.bannedFromChat.add(this.toVote.getDisplayName());
        timeUntilUnmute(this.toVote);
        try {
          writeToLog("MUTE", this.toVote.getDisplayName(), this.reason, this.alreadyVoted);
        } catch (IOException e) {
          e.printStackTrace();
        }
        doneOnce = true;
      }
    }
    else if (this.yesvotec < this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
        doneOnce = true;
      }
    } else {
      Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
    }
    this.alreadyVoted = "";
    this.reason = "";
    this.yesvotes.clear();
    this.novotes.clear();
    this.yesvotec = 0;
    this.novotec = 0;
    doneOnce = false;
  }
  
  public void freeze()
  {
    boolean doneOnce = false;
    if (this.yesvotec > this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.RED + "[BanVote] " + this.toVote.getDisplayName() + " has been frozen by vote for: " + this.reason);
        // Adds the target to the frozen list and schedules removal after timeOfFreeze minutes.
        this.frozen.add(this.toVote.getDisplayName());
        timeUntilUnfreeze(this.toVote);
        try {
          writeToLog("FREEZE", this.toVote.getDisplayName(), this.reason, this.alreadyVoted);
        } catch (IOException e) {
          e.printStackTrace();
        }
        doneOnce = true;
      }
      
    }
    else if (this.yesvotec < this.novotec) {
      if (!doneOnce) {
        Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
        doneOnce = true;
      }
      
    }
    else {
      Bukkit.broadcastMessage(ChatColor.GREEN + "[BanVote] " + "The people have spoken " + this.toVote.getDisplayName() + " has been pardoned.");
    }
    this.alreadyVoted = "";
    this.reason = "";
    this.yesvotes.clear();
    this.novotes.clear();
    this.yesvotec = 0;
    this.novotec = 0;
    doneOnce = false;
  }
  
  /**
   * Keeps the order of every item not equal to deleteMe, in a new array; input is left as it is.
   * For example, removing "b" from {"a","b","c"} gives {"a","c"}.
   */
  public static String[] removeElements(String[] input, String deleteMe) {
    List<String> result = new ArrayList();
    for (String item : input)
      if (!deleteMe.equals(item)) {
        result.add(item);
      }
    return result.toArray(new String[0]);
  }
  
  // Delays are given in minutes; 1200 server ticks make one minute.
  public void timeUntilUnmute(final Player p) {
    // The task runs on the main server thread after the delay. For example, timeOfMute 10 gives
    // 12000 ticks.
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        String name = p.getDisplayName();
        // Removes the first entry equal to the display name at run time. A name muted twice stays
        // muted until the second task runs.
        Main.this.bannedFromChat.remove(name);
        p.sendMessage(ChatColor.YELLOW + "[BanVote] " + p.getDisplayName() + " you have been unmuted.");
      }
    }, 1200 * this.timeOfMute);
  }
  
  public void timeUntilUnfreeze(final Player p) {
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        String name = p.getDisplayName();
        Main.this.frozen.remove(name);
        p.sendMessage(ChatColor.YELLOW + "[BanVote] " + p.getDisplayName() + " you have been unfrozen.");
      }
    }, 1200 * this.timeOfFreeze);
  }
  
  public void timeUntilUnban(final Player p) {
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        // Lifts the ban only. This task is the only part of the class that ends a timed ban.
        p.setBanned(false);
      }
    }, 1200 * this.timeOfBan);
  }
  
  public void freezeCoolDown(final Player p)
  {
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        String name = p.getDisplayName();
        Main.this.frozen.remove(name);
      }
    }, 2400L);
  }
  
  public void iniateCountDown() {
    // After voteDuration minutes, for example 2 × 1200 = 2400 ticks, the task runs the tally and
    // then ban().
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        // Adds the weight once per listed voter, so yesvotec ends up as voter count × weightOfYes.
        // It adds onto the counters, which the last outcome method left at zero.
        for (String s : Main.this.yesvotes) {
          Main.this.yesvotec += Main.this.weightOfYes;
        }
        for (String sl : Main.this.novotes) {
          Main.this.novotec += Main.this.weightOfNo;
        }
        // Cleared before ban() runs, so a new vote may start as soon as the result is announced.
        Main.this.voteStarted = false;
        Main.this.ban();
      }
    }, 1200 * this.voteDuration);
  }
  
  public void iniateCountDowntoKick() {
    // Same tally as iniateCountDown, but it ends in kick().
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        for (String s : Main.this.yesvotes) {
          Main.this.yesvotec += Main.this.weightOfYes;
        }
        for (String sl : Main.this.novotes) {
          Main.this.novotec += Main.this.weightOfNo;
        }
        Main.this.voteStarted = false;
        Main.this.kick();
      }
    }, 1200 * this.voteDuration);
  }
  
  public void iniateCountDowntoMute()
  {
    // Same tally as iniateCountDown, but it ends in mute().
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        for (String s : Main.this.yesvotes) {
          Main.this.yesvotec += Main.this.weightOfYes;
        }
        for (String sl : Main.this.novotes) {
          Main.this.novotec += Main.this.weightOfNo;
        }
        Main.this.voteStarted = false;
        Main.this.mute();
      }
    }, 1200 * this.voteDuration);
  }
  
  public void iniateCountDowntoFreeze() {
    // Same tally as iniateCountDown, but it ends in freeze().
    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
    {
      public void run() {
        for (String s : Main.this.yesvotes) {
          Main.this.yesvotec += Main.this.weightOfYes;
        }
        for (String sl : Main.this.novotes) {
          Main.this.novotec += Main.this.weightOfNo;
        }
        Main.this.voteStarted = false;
        Main.this.freeze();
      }
    }, 1200 * this.voteDuration);
  }
  
  /**
   * True when args[0] names a player who is online; otherwise the player is told so.
   */
  private boolean namesOnlinePlayer(Player p, String[] args) {
    // args.length is checked first, so a command with no arguments never reaches args[0].
    if (args.length > 0 && getServer().getPlayer(args[0]) != null)
      return true;
    p.sendMessage(ChatColor.RED + "[BanVote] " + "You must name a player who is online.");
    return false;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // These commands must come from a player; any other sender is told so.
    if (!(sender instanceof Player)) {
      sender.sendMessage(ChatColor.RED + "[BanVote] " + "Only a player can do that.");
      return false;
    }
    Player p = (Player)sender;
    // The command is matched by label and needs the banvote.vote permission. Without a vote open,
    // the target is checked before any shared state changes.
    if ((label.equalsIgnoreCase("banvote")) && (p.hasPermission("banvote.vote"))) { if (!this.voteStarted) {
        if (!namesOnlinePlayer(p, args)) return false;
        // Set before the countdown is scheduled, so a second start command in the meantime is
        // refused.
        this.voteStarted = true;
        // args[0] names the target, who must be online.
        this.toVote = getServer().getPlayer(args[0]);
        // Joins args[1] onward, each followed by a space. For example, "/banvote Steve griefing
        // spawn" gives the target Steve and the reason "griefing spawn ".
        int counter = 0;
        for (String arg : args) {
          if (counter >= 1) {
            this.reason = (this.reason + arg + " ");
          }
          counter++;
        }
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "A vote has been opened to ban " + this.toVote.getDisplayName());
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Because: " + this.reason);
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Say " + ChatColor.RED + " /vote yes" + ChatColor.GOLD + " to vote for, " + ChatColor.GREEN + "/vote no" + ChatColor.GOLD + " to vote against.");
        iniateCountDown();
        return false;
      }
      // All four start commands share voteStarted, so any open vote blocks every kind of new vote.
      this.voteStarted = true; if (this.voteStarted != false) {
        p.sendMessage(ChatColor.RED + "[BanVote] " + "A vote is already in progress please be patient.");
      }
    }
    else if ((label.equalsIgnoreCase("vote")) && (p.hasPermission("voter.canvote"))) { if (!this.voteStarted) {
        p.sendMessage(ChatColor.RED + "[BanVote] " + "There is no vote in progress.");
      } else if (!this.yesvotes.contains(p.getDisplayName()) && !this.novotes.contains(p.getDisplayName())) {
        // Matching ignores case. "yes" counts toward the penalty. Any other word, or no argument,
        // records nothing.
        if (args.length > 0 && args[0].equalsIgnoreCase("yes")) {
          this.yesvotes.add(p.getDisplayName());
          p.sendMessage(ChatColor.RED + "[BanVote] " + "You have voted against " + this.toVote.getDisplayName());
          // Voter names are appended to this string, each followed by a space, and it goes into the
          // log entry.
          this.alreadyVoted += p.getDisplayName() + " ";
        }
        else if (args.length > 0 && args[0].equalsIgnoreCase("no")) {
          this.novotes.add(p.getDisplayName());
          p.sendMessage(ChatColor.GREEN + "[BanVote] " + "You have voted to pardon " + this.toVote.getDisplayName());
          this.alreadyVoted += p.getDisplayName() + " ";
        } else {
          p.sendMessage(ChatColor.RED + "[BanVote] " + "Something has gone wrong!");
        }
      } else {
        p.sendMessage(ChatColor.RED + "[BanVote] " + "You have already voted!");
      }
    } else if ((label.equalsIgnoreCase("kickvote")) && (p.hasPermission("kickvote.vote"))) { if (!this.voteStarted) {
        if (!namesOnlinePlayer(p, args)) return false;
        this.voteStarted = true;
        this.toVote = getServer().getPlayer(args[0]);
        int counter = 0;
        for (String arg : args) {
          if (counter >= 1) {
            this.reason = (this.reason + arg + " ");
          }
          counter++;
        }
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "A vote has been opened to kick " + this.toVote.getDisplayName());
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Because: " + this.reason);
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Say " + ChatColor.RED + " /vote yes" + ChatColor.GOLD + " to vote for, " + ChatColor.GREEN + "/vote no" + ChatColor.GOLD + " to vote against.");
        iniateCountDowntoKick();
        return false;
      }
      this.voteStarted = true; if (this.voteStarted != false) {
        p.sendMessage(ChatColor.RED + "[BanVote] " + "A vote is already in progress please be patient.");
      }
    }
    else if ((label.equalsIgnoreCase("mutevote")) && (p.hasPermission("mutevote.vote"))) { if (!this.voteStarted) {
        if (!namesOnlinePlayer(p, args)) return false;
        this.voteStarted = true;
        this.toVote = getServer().getPlayer(args[0]);
        int counter = 0;
        for (String arg : args) {
          if (counter >= 1) {
            this.reason = (this.reason + arg + " ");
          }
          counter++;
        }
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "A vote has been opened to mute " + this.toVote.getDisplayName());
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Because: " + this.reason);
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Say " + ChatColor.RED + " /vote yes" + ChatColor.GOLD + " to vote for, " + ChatColor.GREEN + "/vote no" + ChatColor.GOLD + " to vote against.");
        iniateCountDowntoMute();
        return false;
      }
      this.voteStarted = true; if (this.voteStarted != false) {
        p.sendMessage(ChatColor.RED + "[BanVote] " + "A vote is already in progress please be patient.");
      }
    }
    else if ((label.equalsIgnoreCase("freezevote")) && (p.hasPermission("freezevote.vote"))) { if (!this.voteStarted) {
        if (!namesOnlinePlayer(p, args)) return false;
        this.voteStarted = true;
        this.toVote = getServer().getPlayer(args[0]);
        int counter = 0;
        for (String arg : args) {
          if (counter >= 1) {
            this.reason = (this.reason + arg + " ");
          }
          counter++;
        }
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "A vote has been opened to freeze " + this.toVote.getDisplayName());
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Because: " + this.reason);
        Bukkit.broadcastMessage(ChatColor.GOLD + "[BanVote] " + "Say " + ChatColor.RED + " /vote yes" + ChatColor.GOLD + " to vote for, " + ChatColor.GREEN + "/vote no" + ChatColor.GOLD + " to vote against.");
        iniateCountDowntoFreeze();
        return false;
      }
      this.voteStarted = true; if (this.voteStarted != false) {
        p.sendMessage(ChatColor.RED + "[BanVote] " + "A vote is already in progress please be patient.");
      }
    }
    else {
      // Reached when the label is not one of the five commands or the sender lacks that command's
      // permission.
      p.sendMessage(ChatColor.DARK_GRAY + "[BanVote] You do no have permission to do that.");
    }
    return false;
  }
}
