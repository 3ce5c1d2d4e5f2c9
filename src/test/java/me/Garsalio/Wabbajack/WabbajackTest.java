/*
 * Drives the plug-in end to end: each test feeds console lines to a fresh StandInServer loaded
 * from target/classes, captures everything it prints, and compares only the lines that begin with
 * a chosen prefix. The printed helper builds the server, runs the lines and filters the output,
 * while the to helper builds the expected form of a chat message to one player. Each call makes a
 * new server, so no test shares players, toggles or world state with another. The tests need the
 * plug-in and its plugin.yml already compiled into target/classes, since the server reads both
 * from there.
 */
package me.Garsalio.Wabbajack;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.StandInServer;

/** Each feature through the stand-in server, which loads the plug-in from the build output. */
public class WabbajackTest {
    /** A message to a player, behind the red colour code. */
    private static String to(String player, String message) {
        return "to " + player + ": \u00A7c" + message;
    }

    /** Runs the console lines and gives back the printed lines that start with prefix. */
    private static List<String> printed(String prefix, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The log handler, the world and the players all print into this one stream, so chat, log
        // and world lines arrive in the order they happened.
        new StandInServer(new File("target/classes"), new PrintStream(bytes, true, "UTF-8"))
                .run(new BufferedReader(new StringReader(String.join("\n", lines))));
        List<String> found = new ArrayList<>();
        // Decodes with the same UTF-8 the stream wrote with, so the section sign in colour codes
        // survives the round trip.
        for (String line : bytes.toString("UTF-8").split("\n")) {
            // An empty prefix keeps every line, which the lifecycle test uses to see the whole
            // output.
            if (line.startsWith(prefix)) {
                found.add(line);
            }
        }
        return found;
    }

    @Test
    public void enablesAndDisablesThroughPluginYml() throws Exception {
        // "stop" ends the run before "join Steve" is read, so no join line appears and the only
        // output is the enable and disable messages that the log handler prints behind [INFO].
        assertEquals(Arrays.asList("[INFO] Wabbajack version 1.0 is now enabled.", "[INFO] Wabbajack is now disabled."),
                printed("", "stop", "join Steve"));
    }

    @Test
    public void playerTogglesOwnWabbajack() throws Exception {
        // Steve joins holding Wabbajack.Wabbajack and Alex holds nothing, so Steve's three toggles
        // give Enabled, Disabled, Enabled while Alex is refused.
        assertEquals(Arrays.asList(to("Steve", "Wabbajack Enabled"), to("Steve", "Wabbajack Disabled"),
                to("Steve", "Wabbajack Enabled"), to("Alex", "You don't have permission to use the wabbajack")),
                printed("to ", "join Steve Wabbajack.Wabbajack", "join Alex",
                        "Steve /wabbajack", "Steve /wabbajack", "Steve /wabbajack", "Alex /wabbajack"));
    }

    @Test
    public void playerTogglesAnotherOnlinePlayersWabbajack() throws Exception {
        // Names are looked up ignoring case, so "/wabbajack alex" reaches the Alex who joined. The
        // console's bare /wabbajack must send nothing at all, because any message to it would
        // print as a "to console:" line and break the match.
        assertEquals(Arrays.asList(to("Mod", "You gave Alex a wabbajack"), to("Alex", "Wabbajack Enabled"),
                to("Mod", "You took alex's wabbajack"), to("Alex", "Wabbajack Disabled"),
                to("Mod", "The player Nobody doesn't exist"),
                to("Steve", "You don't have permission to give someone a wabbajack")),
                printed("to ", "join Mod Wabbajack.Wabbajack.Other", "join Alex", "join Steve Wabbajack.Wabbajack",
                        "Mod /wabbajack Alex", "Mod /wabbajack alex", "Mod /wabbajack Nobody", "Steve /wabbajack Alex",
                        "/wabbajack"));
    }

    @Test
    public void clickWithStickAndWabbajackChangesTheWorld() throws Exception {
        // Checks only that some world: line is printed, not which change was made; the stick is
        // held and the wabbajack toggled on before the cow is clicked.
        assertEquals(false, printed("world: ", "join Steve Wabbajack.Wabbajack", "hold Steve STICK", "Steve /wabbajack",
                "click Steve COW").isEmpty());
    }

    /** Never toggled, toggled off, no stick in hand, a player clicked: the world stays as it was. */
    @Test
    public void clickChangesNothingWithoutStickWabbajackOrMob() throws Exception {
        // A cow is clicked before any toggle, again after toggling on and back off, and again with
        // AIR in hand after toggling on; the last hold gives back the stick for the player clicks
        // below.
        List<String> lines = new ArrayList<>(Arrays.asList("join Steve Wabbajack.Wabbajack", "join Alex",
                "hold Steve STICK", "click Steve COW", "Steve /wabbajack", "Steve /wabbajack", "click Steve COW",
                "Steve /wabbajack", "hold Steve AIR", "click Steve COW", "hold Steve STICK"));
        // Each of these twenty clicks targets the online player Alex, because click looks a name
        // up as a player before reading it as an entity type.
        for (int i = 0; i < 20; i++) {
            lines.add("click Steve Alex");
        }
        // The server places a clicked cow without printing anything, so an empty list means the
        // plug-in made no world change in any of these cases.
        assertEquals(Arrays.asList(), printed("world: ", lines.toArray(new String[0])));
    }
}
