/*
 * Keeps the plugin's config.yml as a static File, plus the FileConfiguration loaded from it,
 * shared by all callers. setupConfig must run first: save and reloadConfiguration both use the
 * file it sets, and it needs a plugin registered as PlayerMoneyKill.
 */
package me.calmenia.playermoneykill.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import java.io.File;
import java.io.IOException;

public class PKMConfiguration {

    private static File file;
    private static FileConfiguration fileConfiguration;

    public static void setupConfig()
    {
        file = new File(Bukkit.getPluginManager().getPlugin("PlayerMoneyKill").getDataFolder(), "config.yml");
        reloadConfiguration();
    }

    public static FileConfiguration getFileConfiguration() { return fileConfiguration; }

    public static void save()
    {
        try { fileConfiguration.save(file); } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Each call builds a new object, so defaults added to the old one and references taken earlier
     * no longer apply.
     */
    public static void reloadConfiguration() { fileConfiguration = YamlConfiguration.loadConfiguration(file); }
}
