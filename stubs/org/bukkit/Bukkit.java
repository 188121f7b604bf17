// Stand-in for Bukkit's static entry point (no registry serves the Bukkit API).
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import standin.StandInServer;

public final class Bukkit {
    private static StandInServer server;
    public static void setServer(StandInServer server) { Bukkit.server = server; }
    public static PluginManager getPluginManager() { return server; }
    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
}
