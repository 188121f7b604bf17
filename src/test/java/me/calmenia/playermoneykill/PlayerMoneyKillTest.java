/*
 * Drives the plugin end to end through StandInServer. Each test writes config.yml into a temporary
 * plugins folder, then starts the server with or without the in-memory Vault economy. It then
 * feeds script lines and compares what they print. start must come before run, and a config
 * written after start takes effect only on reload.
 */
package me.calmenia.playermoneykill;

import static me.calmenia.playermoneykill.Listeners.PlayerDeathListener.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class PlayerMoneyKillTest {
    @TempDir
    Path plugins;
    private StandInServer server;

    private void start(boolean vault) throws Exception {
        server = new StandInServer(plugins.toFile(), vault);
    }

    private String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Player and console messages go to System.out, so swapping it here captures them;
        // anything printed during start is left out.
        System.setOut(new PrintStream(out));
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    /**
     * Creates the plugin's data folder when needed, so a config can be written before the server
     * starts.
     */
    private Path config() throws IOException { return Files.createDirectories(plugins.resolve("PlayerMoneyKill")).resolve("config.yml"); }

    @Test
    void enablingWritesTheMissingConfigKeysAndLoadsThem() throws Exception {
        Files.writeString(config(), "prefix: '>'\n");
        start(true);
        // Keys missing from the file are appended after the existing one, with their default
        // values.
        assertEquals("prefix: '>'\nkill-reward: 1000\nkill-treshold: 1000\n", Files.readString(config()));
        // Values read on enabling are held as doubles, hence 1000.0.
        assertEquals("> 1000.0 1000.0", PREFIX + " " + KILL_REWARD + " " + STEAL_THRESHOLD);
    }

    @Test
    void withoutVaultThePluginIsDisabledAndNoLongerActs() throws Exception {
        start(false);
        // Without Vault the plugin ends up disabled, so its command is unknown and kills reach no
        // listener; this is the only line printed.
        assertEquals("[a] Unknown command.\n", run("join a 10 op", "join b 10", "cmd a pkm help", "kill b a", "stop"));
    }

    @Test
    void aKillMovesTheRewardFromVictimToKiller() throws Exception {
        Files.writeString(config(), "prefix: '>'\nkill-reward: 500\n");
        start(true);
        // Reward 500: b drops from 2500 to 2000 and a rises from 5000 to 5500.
        assertEquals("""
                [b] >You killed by a and lost $500.0 on your account.
                [a] >You killed b and steal $500.0 on his account.
                [a] >a killed b.
                [b] >a killed b.
                [console] >a killed b.
                b balance: 2000.0
                a balance: 5500.0
                """, run("join a 5000", "join b 2500", "kill b a", "balance b", "balance a"));
    }

    @Test
    void nothingMovesAtTheThresholdOnASelfKillOrWithoutAKiller() throws Exception {
        start(true);
        // The default threshold is 1000, so c at exactly 1000 is refused; the self-kill and the
        // kill with no killer print nothing.
        assertEquals("""
                [a] PKM >>You cannot earn for killing c.
                [a] PKM >>a killed c.
                [c] PKM >>a killed c.
                [console] PKM >>a killed c.
                c balance: 1000.0
                """, run("join a 5000", "join c 1000", "kill c a", "kill a a", "kill c", "balance c"));
    }

    @Test
    void pkmHelpAndVersion() throws Exception {
        start(true);
        String printed = run("join a 0 op", "cmd a pkm HELP", "cmd a pkm version");
        // HELP in capitals still reaches help, and with the version line that makes six lines.
        assertEquals(6, printed.lines().count());
        assertTrue(printed.endsWith("[a] PKM >>This plugin is running at version 0.1\n"));
    }

    @Test
    void pkmReloadAppliesTheEditedConfig() throws Exception {
        start(true);
        Files.writeString(config(), "prefix: '>'\nkill-reward: 800\nkill-treshold: 50\n");
        // Three kills of 800 take b from 2500 to 1700, 900 and 100; the fourth is refused and b
        // stays at 100.
        String printed = run("join a 0 op", "join b 2500", "cmd a pkm reload", "kill b a", "kill b a", "kill b a", "kill b a", "balance b");
        assertTrue(printed.contains("[a] Successfully Reloaded!\n"));
        assertTrue(printed.contains("[a] >You killed b and steal $800.0"));
        assertTrue(printed.contains("[a] >You cannot earn for killing b."));
        assertTrue(printed.endsWith("b balance: 100.0\n"));
    }

    @Test
    void pkmErrorPathsSendANoticeThenTheUsage() throws Exception {
        start(true);
        // Each error prints a notice and then the usage; the console, asking for help, gets only
        // the usage.
        assertEquals("""
                [b] PKM >>You do not have permission to execute the command!
                [a] PKM >>Incomplete command do /pkm help to view the commands.
                [a] /pkm [help|version|reload]
                [a] PKM >>Invalid command do /pkm help to view the commands.
                [a] /pkm [help|version|reload]
                [a] PKM >>Incomplete Command argument
                [a] /pkm [help|version|reload]
                [console] /pkm [help|version|reload]
                """, run("join a 0 op", "join b 0", "cmd b pkm help", "cmd a pkm", "cmd a pkm foo", "cmd a pkm help me", "cmd console pkm help"));
    }
}
