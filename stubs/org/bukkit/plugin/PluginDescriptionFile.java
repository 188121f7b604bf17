// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml and its commands.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.command.PluginCommand;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;
    /**
     * Bukkit exposes commands as raw maps; here each becomes a PluginCommand keeping only its
     * usage.
     */
    public final Map<String, PluginCommand> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<String, Object> yaml) {
        this.yaml = yaml;
        ((Map<String, Map<String, String>>) yaml.get("commands")).forEach((name, entry) -> commands.put(name, new PluginCommand(name, entry.get("usage"))));
    }

    public String getName() { return (String) yaml.get("name"); }
    public String getMain() { return (String) yaml.get("main"); }
    public String getVersion() { return String.valueOf(yaml.get("version")); }
}
