/*
 * Replays scripted lines through StandInServer, which loads the plugin and prints each message as
 * the recipient's name (or console) followed by the text. The tests check that output by substring
 * and by order. Each test starts with an empty plugins/MiniEssentials folder. Within one run the
 * server keeps its state, and time moves only on wait lines, counted in ticks.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class MiniEssentialsTest {

	@BeforeEach
	void deleteHomesAndConfig() {
		File[] files = new File("plugins/MiniEssentials").listFiles();
		if (files != null) for (File f : files) f.delete();
	}

	/**
	 * Each call builds a new server on the same files, so two calls in one test act like a
	 * restart. Output is read as UTF-8 because the messages carry § codes and umlauts.
	 */
	private static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(new PrintStream(out, true, "UTF-8")).run(new StringReader(String.join("\n", lines)));
		return out.toString("UTF-8");
	}

	private static void has(String out, String... expected) {
		for (String e : expected) assertTrue(out.contains(e), e + " missing in:\n" + out);
	}

	/**
	 * Compares only the first occurrence of each text, so for repeated messages the earliest one
	 * counts.
	 */
	private static void before(String out, String first, String second) {
		has(out, first, second);
		assertTrue(out.indexOf(first) < out.indexOf(second), first + " not before " + second);
	}

	@Test
	void operatorSetsNamedHomesAndIsTeleportedAfterCountdown() throws Exception {
		// Hops is an operator and sets haus at the start point 0 64 0 and farm at 10 70 -5, and
		// /home alone lists both. After /home haus, a who at tick 59 must still show 10 70 -5, and
		// the teleport to 0 64 0 must come only after the last tick.
		String out = run("op Hops", "join Hops", "Hops /sethome haus", "move Hops 10 70 -5", "Hops /sethome farm", "Hops /home",
				"Hops /home haus", "wait 59", "who", "wait 1");
		has(out, "Hops §7Du hast folgende Homes: §e[haus, farm]");
		before(out, "Hops §7Du wirst in §e1 §7Sekunde teleportiert!", "who Hops world 10 70 -5");
		before(out, "who Hops", "Hops teleport: world 0 64 0\nHops §7Du wurdest zu deinem §aHome§7 teleportiert!");
		has(out, "Hops title: §aHome | §7Willkommen Zuhause, §eHops");
	}

	@Test
	void playerWithoutSystemHomeHasOneHome() throws Exception {
		// Pia is no operator. The first /home reports that no home exists, and /home egal then
		// still lands at 3 65 3, where sethome was used.
		String out = run("join Pia", "Pia /home", "move Pia 3 65 3", "Pia /sethome egal", "move Pia 9 9 9", "Pia /home egal", "wait 60");
		has(out, "Pia §7Du hast noch kein §aHome §7gesetzt!", "Pia §7Du hast dein §aZuhause §7erfolgreich abgespeichert!",
				"Pia teleport: world 3 65 3");
	}

	@Test
	void delhomeDeletesTheHome() throws Exception {
		String out = run("op Dora", "join Dora", "Dora /sethome alt", "Dora /delhome", "Dora /delhome alt", "Dora /home alt");
		has(out, "Dora §e/delhome <Name>", "Dora §7Du hast den §aHomepunkt §7mit dem Namen §aalt §7erfolgreich gelöscht!",
				"Dora §7Du hast kein Zuhause mit dem Namen §aalt§7!");
	}

	@Test
	void flyTurnsOnAndOff() throws Exception {
		String out = run("op F", "join F", "F /fly", "who", "F /fly", "who");
		before(out, "F §7Der Flugmodus wurde: §aAktiviert§7!\nwho F world 0 64 0 SURVIVAL allowFlight=true flying=true",
				"F §7Der Flugmodus wurde: §cdeaktiviert§7!\nwho F world 0 64 0 SURVIVAL allowFlight=false flying=false");
	}

	@Test
	void msgIsReadBySocialspy() throws Exception {
		// S, an operator, turns socialspy on and must see the message from M to R. A message to an
		// unknown name gives the offline notice, and one without text gives the usage line.
		String out = run("op S", "join S", "join M", "join R", "S /socialspy", "M /msg R hallo du", "M /msg Niemand hi", "M /msg R");
		has(out, "S §7Du hast den §aMSG §7Spy: §aAktiviert", "M §6MSG §8│ §aR §a» §ehallo du", "R §6MSG §8│ §aM §c« §ehallo du",
				"S §aSPY §8│ §aM §8zu §aR: §ehallo du", "M §7Dieser Spieler ist §coffline§7!", "M §e/MSG <Spieler> <Nachricht>");
	}

	@Test
	void vanishHidesFromNonOperatorsOnly() throws Exception {
		// The three lines that start with a slash run as the console. The expected who lines
		// require a vanished player to stay visible to the operator O and hidden only from N and
		// T.
		String out = run("op V", "op O", "join V", "join O", "join N", "join T", "V /vanish", "V /vanish T", "who", "V /vanish T", "who",
				"/vanish a b", "/vanish Niemand", "/vanish N");
		has(out, "V §8» §7Du bist nun §evanish§7!", "V gamemode: SPECTATOR", "T §7Du wurdest in den §evanish§7 modus verschoben!",
				"who V world 0 64 0 SPECTATOR allowFlight=false flying=false unseen by [N, T]",
				"who T world 0 64 0 SPECTATOR allowFlight=false flying=false unseen by [N]\n",
				"T §7Du wurdest aus dem §evanish§7 modus geworfen!", "who T world 0 64 0 SURVIVAL allowFlight=false flying=false unseen by []",
				"console §e/vanish [Spieler]", "console §8» §7Dieser Spieler ist §coffline", "N §7Du wurdest in den §evanish§7 modus verschoben!");
		// run prints any caught exception as console error, so this assertion shows that no
		// command threw.
		assertFalse(out.contains("error"), out);
	}

	@Test
	void vanishListenerFollowsJoinQuitAndStop() throws Exception {
		String out = run("op W", "join W", "W /vanish", "quit W", "join W", "move W 5 70 5", "W /vanish", "join X", "who", "move W 9 9 9",
				"stop");
		// split yields one more piece than there are matches, because a line break always follows
		// each message. The test therefore demands exactly two vanish messages for W.
		assertEquals(2, out.split("W §8» §7Du bist nun §evanish").length - 1, "rejoined player must enter vanish again");
		has(out, "who W world 5 70 5 SPECTATOR allowFlight=false flying=false unseen by [X]");
		// deaktiviert must appear before W is teleported to 5 70 5 and set to SURVIVAL, although W
		// last moved to 9 9 9.
		before(out, "deaktiviert", "W teleport: world 5 70 5\nW gamemode: SURVIVAL");
	}

	@Test
	void tpaRequestExpiresAndNotToOneself() throws Exception {
		// A's request to itself and the duplicate request to B are both refused. The expiry notice
		// must follow the who taken at tick 2399, and a new request must then succeed.
		String out = run("join A", "join B", "A /tpa A", "A /tpa B", "A /tpa B", "wait 2399", "who", "wait 1", "A /tpa B");
		has(out, "A §7Du kannst keine §aTPA §7Anfrage an dich selbst senden!",
				"B §aAnfrage Annehmen §8│  [/tpaccept A]§cAnfrage Ablehnen [/tpdeny A]",
				"A §7Du hast bereits eine Anfrage von diesem Spieler erhalten, oder du hast ihm bereits eine gesendet!");
		before(out, "who", "A §7Die Anfrage ist abgelaufen!\nA §7Du hast dem Spieler §aB §7eine §aTPA §7Anfrage versendet!");
	}

	@Test
	void tpacceptMovesTheRequesterOnce() throws Exception {
		// The second accept finds no request, and no expiry notice may appear in the next 2400
		// ticks.
		String out = run("join C", "join D", "move D 7 64 7", "C /tpa D", "D /tpaccept C", "D /tpaccept C", "wait 2400");
		has(out, "C teleport: world 7 64 7", "C §aD §7hat deine §aTPA §7Anfrage angenommen!",
				"D §7Du hast die §aTPA §7Anfrage von §aC §7angenommen!", "D §7Du hast keine Anfrage von §aC §7erhalten!");
		assertFalse(out.contains("abgelaufen"));
	}

	@Test
	void tpdenyRemovesTheRequest() throws Exception {
		String out = run("join E", "join G", "E /tpa G", "G /tpdeny E", "G /tpaccept E");
		has(out, "G §7Du hast die §aTPA §7Anfrage von §aE §7abgelehnt!", "E §aG §7hat deine §aTPA §7Anfrage abgelehnt!",
				"G §7Du hast keine Anfrage von §aE §7erhalten!");
		assertFalse(out.contains("E teleport"));
	}

	@Test
	void pendingRequestIsGoneAfterRestart() throws Exception {
		run("join H", "join I", "H /tpa I", "stop");
		has(run("join H", "join I", "H /tpa I"), "H §7Du hast dem Spieler §aI §7eine §aTPA §7Anfrage versendet!");
	}

	@Test
	void devJoinMessage() throws Exception {
		has(run("join J", "join PluginMakerB"), "J §eJ joined the game", "J §7Der §bDeveloper §7des MiniEssentials System hat den Server betreten!");
	}

	@Test
	void nonOperatorIsRefused() throws Exception {
		String out = run("join K", "K /fly", "K /vanish", "K /socialspy", "K /gamemode 1", "K /tp K", "K /tphere K", "K /tpall",
				"K /broadcast x", "K /clearchat");
		// K is no operator, and each of the nine commands must answer K with the no-permission
		// message exactly once.
		assertEquals(9, out.split("K " + Main_2.noPermissions).length - 1);
	}

	@Test
	void gamemodeSetsTheMode() throws Exception {
		String out = run("op L", "join L", "L /gamemode 3", "L /gamemode 0", "L /gamemode 4");
		has(out, "L gamemode: SPECTATOR\nL §7Du bist nun im §aZuschauermodus§7!", "L gamemode: SURVIVAL", "L §e/gamemode <0|1|2|3>");
	}

	@Test
	void tpMovesToThePlayer() throws Exception {
		String out = run("op P", "join P", "join Q", "move Q 1 2 3", "P /tp Q", "P /tp Niemand");
		has(out, "P teleport: world 1 2 3\nP §7Du wurdest zu §aQ §7teleportiert!", "P §7Dieser Spieler ist §coffline§7!");
	}

	@Test
	void tphereBringsThePlayer() throws Exception {
		String out = run("op U", "join U", "join Y", "move U 4 5 6", "U /tphere Y");
		has(out, "Y teleport: world 4 5 6\nY §7Du wurdest zu §aU §7teleportiert!", "U §7Du hast §aY §7zu dir teleportiert!");
	}

	@Test
	void tpallBringsEveryoneElse() throws Exception {
		String out = run("op Z", "join Z", "join Z1", "join Z2", "move Z 8 8 8", "Z /tpall");
		has(out, "Z1 teleport: world 8 8 8", "Z2 teleport: world 8 8 8", "Z §7Du hast §aalle Spieler §7zu dir teleportiert!");
		assertFalse(out.contains("Z teleport"));
	}

	@Test
	void broadcastReachesPlayersAndConsole() throws Exception {
		// The last line has no player name, so the console runs it, and its broadcast must still
		// reach Bb.
		String out = run("op Ba", "join Ba", "join Bb", "Ba /broadcast Hallo alle", "/broadcast Konsole");
		has(out, "Ba §8[§cBroadcast§8] §eHallo alle", "Bb §8[§cBroadcast§8] §eHallo alle", "console §8[§cBroadcast§8] §eHallo alle", "Bb §8[§cBroadcast§8] §eKonsole");
	}

	@Test
	void clearchatSendsEmptyLines() throws Exception {
		String out = run("op Ca", "join Ca", "join Cb", "Ca /clearchat");
		// An empty message prints as the name and a space, so 100 such lines must come directly
		// before the notice.
		has(out, String.join("", Collections.nCopies(100, "Cb \n")) + "Cb §7Der Chat wurde von §aCa §7geleert!");
	}

	@Test
	void unknownCommandIsCancelled() throws Exception {
		has(run("join Ua", "Ua /gibtsnicht a"), "Ua §7Der Befehl §c/gibtsnicht §7existiert nicht!");
	}
}
