/*
 * Sets up the plugin on enable. It first writes default config values and saves them, then copies
 * them into the listener's static fields. Next it registers the death listener and the /pkm
 * executor, and finally looks up a Vault economy provider. If no provider is found, the plugin
 * disables itself. The economy is held in a static field that the listener reads on each death.
 */
package me.calmenia.playermoneykill;

import me.calmenia.playermoneykill.Files.PKMConfiguration;
import me.calmenia.playermoneykill.Listeners.PlayerDeathListener;
import me.calmenia.playermoneykill.utils.PKMCommandHandler;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class PlayerMoneyKill extends JavaPlugin {

    private static Economy econ = null;

    @Override
    public void onEnable() {

        getLogger().info("Enabling Player Kill Money By Dravenholt v0.1...");

        // Initialize configuration files
        PKMConfiguration.setupConfig();
        PKMConfiguration.getFileConfiguration().addDefault("prefix", "PKM >>");
        PKMConfiguration.getFileConfiguration().addDefault("kill-reward", 1000);
        PKMConfiguration.getFileConfiguration().addDefault("kill-treshold", 1000);
        // Copies the defaults into the live config, so the save below writes any missing keys to
        // the file.
        PKMConfiguration.getFileConfiguration().options().copyDefaults(true);
        PKMConfiguration.save();

        // Runs after the defaults are saved, so every key read here already has a value.
        loadConfigData();
        // initialize variable on the config

        getLogger().info("Listening to DeathMessageEvent...");
        new PlayerDeathListener(this);

        PKMCommandHandler pkmCommandHandler = new PKMCommandHandler(this);
        this.getCommand("pkm").setExecutor(pkmCommandHandler);

        if (!setupEconomy() ) {
            getLogger().severe("Disabled due to no Vault dependency found!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

    }

    /**
     * Called on enable and again by /pkm reload. It copies the current config values into the
     * listener's static fields.
     */
    public static void loadConfigData()
    {
        // initialize variable on the config

        PlayerDeathListener.PREFIX = PKMConfiguration.getFileConfiguration().getString("prefix");
        PlayerDeathListener.KILL_REWARD = PKMConfiguration.getFileConfiguration().getDouble("kill-reward");
        // The key is spelled "kill-treshold" here and in the default, so the two must change
        // together.
        PlayerDeathListener.STEAL_THRESHOLD = PKMConfiguration.getFileConfiguration().getDouble("kill-treshold");
    }

    @Override
    public void onDisable() {
        getLogger().info("Disabling Player Kill Money By Dravenholt v0.1...");
        Bukkit.getPluginManager().disablePlugin(this);
    }

    /**
     * Returns false when the Vault plugin is absent or no Economy service is registered. Otherwise
     * it stores the provider for getEconomy.
     */
    public boolean setupEconomy() {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * Returns null until setupEconomy has succeeded.
     */
    public static Economy getEconomy() { return econ; }

}
