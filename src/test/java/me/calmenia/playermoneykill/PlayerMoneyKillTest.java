package me.calmenia.playermoneykill;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import me.calmenia.playermoneykill.Listeners.PlayerDeathListener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** Loads the plug-in from plugin.yml into the stand-in server and types console lines. */
class PlayerMoneyKillTest {
    @TempDir
    Path plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    private void start(boolean vault) throws Exception {
        server = new StandInServer(plugins.toFile(), vault);
        System.setOut(new PrintStream(out, true));
    }

    /** Runs the lines and gives what they printed. */
    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    private Path config() { return plugins.resolve("PlayerMoneyKill/config.yml"); }

    @Test
    void enablingWritesTheMissingConfigKeysAndLoadsThem() throws Exception {
        PlayerDeathListener.KILL_REWARD = PlayerDeathListener.STEAL_THRESHOLD = 0;
        start(true);
        assertEquals("prefix: PKM >>\nkill-reward: 1000\nkill-treshold: 1000\n", Files.readString(config()));
        assertEquals("PKM >>", PlayerDeathListener.PREFIX);
        assertEquals(1000, PlayerDeathListener.KILL_REWARD);
        assertEquals(1000, PlayerDeathListener.STEAL_THRESHOLD);
        Files.writeString(config(), "kill-reward: 250\n");
        start(true);
        assertEquals("kill-reward: 250\nprefix: PKM >>\nkill-treshold: 1000\n", Files.readString(config()));
        assertEquals(250, PlayerDeathListener.KILL_REWARD);
    }

    @Test
    void withoutVaultThePluginIsDisabledAndNoLongerActs() throws Exception {
        start(false);
        assertFalse(((JavaPlugin) server.getPlugin("PlayerMoneyKill")).isEnabled());
        assertEquals("[a] Unknown command.\n", run("join a 10 op", "join b 10", "cmd a pkm help", "kill b a", "stop"));
    }
}
