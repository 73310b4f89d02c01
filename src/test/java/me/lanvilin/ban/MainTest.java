/*
 * Drives the BanVote plugin end to end through Server: each test deletes the config and log files,
 * builds a server that loads and enables the plugin, feeds it scripted lines (join, player
 * commands, chat, move, wait), then checks the printed output, the saved config and the log file.
 * start must run before run or assertSaid, since both use the server it sets. Output builds up
 * until assertSaid clears it, so each check sees only the lines printed since the previous one.
 */
package me.lanvilin.ban;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Loads the plugin on the stand-in server as a server does; surefire runs it in target/test-run. */
class MainTest {
  /**
   * Alice holds every vote permission and can vote. Bob holds none, so he is the target and cannot
   * start votes. Carol and Dan can only vote.
   */
  static final String[] PLAYERS = {
    "join Alice banvote.vote kickvote.vote mutevote.vote freezevote.vote voter.canvote",
    "join Bob", "join Carol voter.canvote", "join Dan voter.canvote"};
  /**
   * These paths are relative to the working directory, the same base the server uses for its
   * plugins folder.
   */
  static final File CONFIG = new File("plugins/BanVote/config.yml");
  static final File LOG = new File("BanVoteLog.txt");
  /**
   * The ban test asserts this file is never created, so it is deleted first so that a file left
   * over from another run cannot fail that check.
   */
  static final File OTHER_LOG = new File("BanVoteEventLog.txt");
  Server server;

  @BeforeEach
  void clean() {
    // Removing the config makes onEnable write the defaults afresh, and removing the logs keeps
    // entry counts starting at zero. A missing file makes delete return false without failing.
    CONFIG.delete();
    LOG.delete();
    OTHER_LOG.delete();
  }

  void start(String... lines) throws Exception {
    // The constructor makes this server the static Bukkit server, so broadcasts go to this test's
    // output.
    server = new Server();
    server.load();
    run(lines);
  }

  void run(String... lines) throws Exception {
    for (String line : lines) {
      server.handle(line);
    }
  }

  /** Each text ends a line printed since the last call; then the output is cleared. */
  void assertSaid(String... texts) {
    for (String text : texts) {
      // endsWith rather than equals, because messages to a player start with "to NAME: " and
      // broadcasts start with "[all] ".
      assertTrue(server.output.stream().anyMatch(line -> line.endsWith(text)), text + " not in " + server.output);
    }
    server.output.clear();
  }

  String settings() throws Exception {
    try (Reader reader = new FileReader(CONFIG)) {
      // Keys ending in a colon, such as "MuteLength:", are literal YAML keys, so the map prints as
      // "MuteLength:=10".
      return ((Map<?, ?>) new Yaml().load(reader)).get("Settings").toString();
    }
  }

  List<String> log() throws Exception {
    return Files.readAllLines(LOG.toPath());
  }

  @Test
  void onEnableWritesTheDefaultSettings() throws Exception {
    start();
    // The key order is the order the defaults were added, because the file started empty.
    assertEquals("{PermaBan=true, MuteLength:=10, FreezeLength:=10, BanLength:=10, VoteDuration:=2, "
        + "WeightOfYesVote:=1, WeightOfNoVote:=1}", settings());
  }

  @Test
  void editedSettingsAreKeptAndUsedAndABanThatIsNotPermanentLifts() throws Exception {
    CONFIG.getParentFile().mkdirs();
    // Keys present in the file come first. save with copyDefaults then appends the missing
    // defaults in their default order, which gives the map checked below.
    Files.write(CONFIG.toPath(), Arrays.asList("Settings:", "  PermaBan: false", "  'VoteDuration:': 1",
        "  'WeightOfYesVote:': 3", "  'BanLength:': 5"));
    start(PLAYERS);
    assertEquals("{PermaBan=false, VoteDuration:=1, WeightOfYesVote:=3, BanLength:=5, MuteLength:=10, "
        + "FreezeLength:=10, WeightOfNoVote:=1}", settings());
    // A yes weight of 3 against two no votes of 1 gives 3 to 2, so yes wins. With VoteDuration 1,
    // the vote closes at minute 1 (1200 ticks per minute) and the ban starts then. Bob is refused
    // at minute 5 and let in at minute 6, five minutes on.
    run("Alice /banvote Bob grief", "Alice /vote yes", "Carol /vote no", "Dan /vote no", "wait 1", "wait 4", "join Bob");
    assertSaid("Bob has been banned by vote for: grief ", "Bob may not join: banned");
    run("wait 1", "join Bob");
    assertSaid("Bob joined");
  }

  @Test
  void aBanVoteWonByYesBansKicksAndLogsThePlayerForGood() throws Exception {
    start(PLAYERS);
    // With default weights of 1, the result is two yes to one no. Bob, the target, does not vote.
    run("Alice /banvote Bob grief", "Alice /vote yes", "Carol /vote yes", "Dan /vote no");
    assertSaid("A vote has been opened to ban Bob", "You have voted against Bob", "You have voted to pardon Bob");
    run("wait 2");
    assertSaid("[BanVote] Bob has been banned by vote for: grief ", "Bob was kicked: grief ");
    assertNull(server.getPlayer("Bob"));
    // Sixty minutes is well past the default BanLength of 10, yet PermaBan, true by default, keeps
    // him out.
    run("wait 60", "join Bob");
    assertSaid("Bob may not join: banned");
    assertEquals(1, log().size());
    // The date changes from run to run, so only the prefix up to it is compared.
    assertTrue(log().get(0).startsWith("BANTYPE: BAN IGN: Bob Reason: grief  Involved In Voting: Alice Carol Dan  Date: "));
    assertFalse(OTHER_LOG.exists());
  }

  @Test
  void aKickVoteKicksAndLogsButThePlayerMayComeBack() throws Exception {
    start(PLAYERS);
    run("Alice /kickvote Bob spam", "Alice /vote yes", "wait 2");
    assertSaid("Bob has been kicked by vote for: spam ", "Bob was kicked: spam ");
    run("join Bob");
    assertSaid("Bob joined");
    assertTrue(log().get(0).startsWith("BANTYPE: KICK IGN: Bob Reason: spam "));
  }

  @Test
  void aMuteVoteCancelsChatUntilMuteLengthIsOver() throws Exception {
    start(PLAYERS);
    run("Alice /mutevote Bob spam", "Alice /vote yes", "wait 2", "chat Bob hello", "chat Alice hi");
    assertSaid("Bob has been muted by vote for: spam ", "chat of Bob cancelled", "to Bob: \u00a7c[BanVote] You have been muted. You can not chat.", "<Alice> hi");
    // Ten minutes is the default MuteLength.
    run("wait 10", "chat Bob hello");
    assertSaid("to Bob: \u00a7e[BanVote] Bob you have been unmuted.", "<Bob> hello");
    assertTrue(log().get(0).startsWith("BANTYPE: MUTE IGN: Bob"));
  }

  @Test
  void aFreezeVoteCancelsMovesUntilFreezeLengthOrACoolDownIsOver() throws Exception {
    start(PLAYERS);
    run("Alice /freezevote Bob grief", "Alice /vote yes", "wait 2", "move Bob", "move Alice");
    assertSaid("Bob has been frozen by vote for: grief ", "move of Bob cancelled", "Alice moved");
    run("wait 10", "move Bob");
    assertSaid("Bob you have been unfrozen.", "Bob moved");
    assertTrue(log().get(0).startsWith("BANTYPE: FREEZE IGN: Bob"));
    run("Alice /freezevote Bob grief", "Alice /vote yes", "wait 2");
    ((Main) server.plugin).freezeCoolDown(server.getPlayer("Bob"));
    run("wait 1", "move Bob");
    assertSaid("move of Bob cancelled");
    run("wait 1", "move Bob");
    assertSaid("Bob moved");
  }

  @Test
  void aTieOrANoMajorityPardonsAndDoesNothingToThePlayer() throws Exception {
    start(PLAYERS);
    // One yes against one no is a tie. The kick vote below loses one yes to two no.
    run("Alice /banvote Bob grief", "Alice /vote yes", "Carol /vote no", "wait 2");
    assertSaid("The people have spoken Bob has been pardoned.");
    run("Alice /kickvote Bob grief", "Alice /vote yes", "Carol /vote no", "Dan /vote no", "wait 2");
    assertSaid("The people have spoken Bob has been pardoned.");
    assertNotNull(server.getPlayer("Bob"));
    // File.length is 0 both for an empty file and for a missing one, so this passes in either
    // case.
    assertEquals(0, LOG.length());
  }

  @Test
  void theMistakesTheCommandsCheckForAreToldToThePlayer() throws Exception {
    start(PLAYERS);
    run("Alice /vote yes");
    assertSaid("to Alice: \u00a7c[BanVote] There is no vote in progress.");
    run("Bob /banvote Alice grief");
    assertSaid("to Bob: \u00a78[BanVote] You do no have permission to do that.");
    run("Alice /banvote Zed grief");
    assertSaid("to Alice: \u00a7c[BanVote] You must name a player who is online.");
    run("Alice /freezevote");
    assertSaid("to Alice: \u00a7c[BanVote] You must name a player who is online.");
    // "maybe" is neither yes nor no, so it is refused. Carol's second vote below is also refused
    // once she has voted.
    run("Alice /banvote Bob grief", "Carol /vote maybe");
    assertSaid("to Carol: \u00a7c[BanVote] Something has gone wrong!");
    run("Carol /vote yes", "Carol /vote no");
    assertSaid("to Carol: \u00a7c[BanVote] You have already voted!");
    run("Alice /kickvote Bob grief");
    assertSaid("to Alice: \u00a7c[BanVote] A vote is already in progress please be patient.");
  }

  @Test
  void theLogKeepsEachEntryOnOneLine() throws Exception {
    start();
    ((Main) server.plugin).writeToLog("KICK", "Bob", "spam\r\nand\nmore", "Alice\u2028Carol");
    assertEquals(1, log().size());
    assertTrue(log().get(0).contains(" Reason: spam  and more Involved In Voting: Alice Carol Date: "));
  }

  @Test
  void removeElementsGivesANewArrayWithoutTheItem() {
    String[] input = {"a", "b", "c"};
    assertArrayEquals(new String[] {"a", "c"}, Main.removeElements(input, "b"));
    // The input array is left unchanged.
    assertArrayEquals(new String[] {"a", "b", "c"}, input);
  }
}
