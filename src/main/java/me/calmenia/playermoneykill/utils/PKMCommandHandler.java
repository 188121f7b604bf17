/*
 * Handles the /pkm command for players who hold the pkm.admin permission. It accepts exactly one
 * subcommand: version, help or reload. Reload re-reads the config file and then pushes the new
 * values into the death listener's static fields. Message prefixes come from those same static
 * fields.
 */
package me.calmenia.playermoneykill.utils;

import me.calmenia.playermoneykill.Files.PKMConfiguration;
import me.calmenia.playermoneykill.Listeners.PlayerDeathListener;
import me.calmenia.playermoneykill.PlayerMoneyKill;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PKMCommandHandler implements CommandExecutor {

    private final PlayerMoneyKill plugin;
    public PKMConfiguration pkmConfiguration;

    public PKMCommandHandler(PlayerMoneyKill plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-player senders, such as the console, fall through to the final false.
        if (sender instanceof Player) {

            Player s = (Player) sender;

            // The name is compared case-insensitively. Any other command routed here gets the
            // permission message.
            if (command.getName().equalsIgnoreCase("PKM"))
            {
                if(s.hasPermission("pkm.admin"))
                {
                    // Returning false makes Bukkit also show the command's usage text.
                    if(args.length == 0)
                    {
                        s.sendMessage(ChatFormat.setFormat(PlayerDeathListener.PREFIX + "&cIncomplete command do /pkm help to view the commands."));
                        return false;
                    }
                    // Only single-word commands are matched. Two or more arguments reach the
                    // "Incomplete Command argument" reply.
                    if(args.length == 1)
                    {
                        if(args[0].equalsIgnoreCase("version"))
                        {
                            // The version comes from the plugin's description file.
                            s.sendMessage(ChatFormat.setFormat(PlayerDeathListener.PREFIX + "&fThis plugin is running at version " + plugin.getDescription().getVersion() ));
                            return true;
                        }
                        else if(args[0].equalsIgnoreCase("help"))
                        {
                            s.sendMessage(ChatFormat.setFormat("&8&l-=[&b&lPLAYER MONEY KILL By Dravenholt&8]&8&l=-"));
                            s.sendMessage(ChatFormat.setFormat("&e/pkm reload - Reloads the plugin"));
                            s.sendMessage(ChatFormat.setFormat("&e/pkm version - Shows the version of the plugin"));
                            s.sendMessage(ChatFormat.setFormat("&e/pkm help - Shows all the playermoneykill command"));
                            s.sendMessage(ChatFormat.setFormat("&8&l===================================="));
                            return true;
                        }
                        else if(args[0].equalsIgnoreCase("reload"))
                        {
                            // The file must be reloaded before loadConfigData runs. Otherwise the
                            // listener would copy the old values again.
                            pkmConfiguration.reloadConfiguration();
                            PlayerMoneyKill.loadConfigData();
                            s.sendMessage(ChatFormat.setFormat("&8&l-=[&b&lPLAYER MONEY KILL By Dravenholt&8]&8&l=-"));
                            s.sendMessage(ChatFormat.setFormat("&eSuccessfully Reloaded!"));
                            s.sendMessage(ChatFormat.setFormat("&8&l===================================="));
                            return true;
                        }
                        else
                        {
                            // Unknown subcommands return false, so Bukkit appends the usage text
                            // to this message.
                            s.sendMessage(ChatFormat.setFormat(PlayerDeathListener.PREFIX + "&cInvalid command do /pkm help to view the commands."));
                            return false;
                        }
                    }
                    else
                    {
                        s.sendMessage(ChatFormat.setFormat(PlayerDeathListener.PREFIX + "Incomplete Command argument"));
                        return false;
                    }
                }
                else
                {
                    s.sendMessage(ChatFormat.setFormat(PlayerDeathListener.PREFIX + "&cYou do not have permission to execute the command!"));
                    // Returns true so that Bukkit does not also print usage to a player who lacks
                    // permission.
                    return true;
                }

            }
            else
            {
                s.sendMessage(ChatFormat.setFormat(PlayerDeathListener.PREFIX + "&cYou do not have permission to execute the command!"));
                return true;
            }
        }
        return false;
    }
}
