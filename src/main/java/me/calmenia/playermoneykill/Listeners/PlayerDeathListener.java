/*
 * Pays the killer a fixed amount from the victim's account when one player kills another, and
 * broadcasts the kill. The constructor registers the instance with Bukkit. The amount, threshold
 * and prefix live in static fields that PlayerMoneyKill.loadConfigData fills from the config.
 */
package me.calmenia.playermoneykill.Listeners;

import me.calmenia.playermoneykill.PlayerMoneyKill;
import me.calmenia.playermoneykill.utils.ChatFormat;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
    public static PlayerMoneyKill plugin;
    public ChatFormat chatFormat = null;

    public static double KILL_REWARD = 0.0;
    public static double STEAL_THRESHOLD = 0.0;
    public static String PREFIX = "";

    public PlayerDeathListener(PlayerMoneyKill plugin)
    {
        PlayerDeathListener.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }


    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Economy economy = PlayerMoneyKill.getEconomy();
        // getKiller yields null when no player caused the death, so this check also skips
        // non-player deaths.
        if (e.getEntity().getKiller() instanceof Player) {
            Player killer = e.getEntity().getKiller();
            Player p = e.getEntity();
            // Excludes self-kills, where victim and killer are the same player.
            if(p != killer)
            {
                double playerBalance = economy.getBalance(p);
                // The balance must be strictly above the threshold: with a threshold of 1000, a
                // balance of exactly 1000 earns nothing. Short-circuiting means the withdrawal is
                // attempted only after that check passes.
                if(playerBalance > STEAL_THRESHOLD && economy.withdrawPlayer(p, KILL_REWARD).transactionSuccess()){
                    // The deposit happens only after a successful withdrawal, so money is moved
                    // rather than created.
                    economy.depositPlayer(killer, KILL_REWARD);
                    p.sendMessage(chatFormat.setFormat(PREFIX + "&cYou killed by &a" + killer.getName() + "&c and lost &f$" + KILL_REWARD +
                        " &con your account."));
                    killer.sendMessage(chatFormat.setFormat(PREFIX + "&cYou killed &e" + p.getName() + "&c and steal &f$" + KILL_REWARD + " &con his account."));
                }
                else{
                    killer.sendMessage(chatFormat.setFormat(PREFIX + "&cYou cannot earn for killing &e" + p.getName() + "&c."));
                }
                Bukkit.broadcastMessage(chatFormat.setFormat(PREFIX + "&a" + killer.getName() + "&c killed &e" + p.getName()) + ".");
            }
        }
    }
}
