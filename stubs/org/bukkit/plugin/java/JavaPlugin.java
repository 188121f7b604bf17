// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private boolean enabled;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {}
    public void onDisable() {}
    public final boolean isEnabled() { return enabled; }

    /**
     * Unlike Bukkit, which acts only when the state changes, a repeated call runs onEnable or
     * onDisable again.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) { onEnable(); } else { onDisable(); }
    }

    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public PluginCommand getCommand(String name) { return description.commands.get(name); }
    public PluginDescriptionFile getDescription() { return description; }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
}
