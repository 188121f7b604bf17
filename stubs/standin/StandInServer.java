// Stand-in for a Minecraft server with the plug-in, an in-memory economy as plug-in Vault and a console.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import net.milkbowl.vault.economy.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager, CommandSender {
    private Listener listener;
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private Vault economy;
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), !Arrays.asList(args).contains("novault"));
        new BufferedReader(new InputStreamReader(System.in)).lines().takeWhile(line -> !line.equals("stop")).forEach(server::run);
        server.run("stop");
    }

    public StandInServer(File pluginsFolder, boolean vault) throws Exception {
        Bukkit.setServer(this);
        if (vault) {
            economy = new Vault();
        }
        // Reads plugin.yml from the classpath and builds the main class directly, where Bukkit
        // loads each plugin jar from the plugins folder; pluginsFolder only gives the data folder.
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugin.setEnabled(true);
    }

    public void run(String line) {
        String[] word = line.trim().split("\\s+");
        try {
            switch (word[0]) {
                case "join" -> {
                    players.put(word[1], new OnlinePlayer(word[1], line.endsWith(" op")));
                    if (economy != null) {
                        economy.depositPlayer(players.get(word[1]), Double.parseDouble(word[2]));
                    }
                }
                case "kill" -> {
                    players.get(word[1]).killer = word.length > 2 ? players.get(word[2]) : null;
                    // Calls every @EventHandler method of the one listener with a
                    // PlayerDeathEvent, whatever its parameter type, where Bukkit matches handlers
                    // to the event class.
                    for (Method method : listener == null ? new Method[0] : listener.getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class)) {
                            method.invoke(listener, new PlayerDeathEvent(players.get(word[1])));
                        }
                    }
                }
                case "cmd" -> {
                    CommandSender sender = word[1].equals("console") ? this : players.get(word[1]);
                    if (plugin.isEnabled() && plugin.getCommand(word[2]) != null) {
                        plugin.getCommand(word[2]).execute(sender, word[2], Arrays.copyOfRange(word, 3, word.length));
                    } else {
                        sender.sendMessage("Unknown command.");
                    }
                }
                case "balance" -> System.out.println(word[1] + " balance: " + economy.getBalance(players.get(word[1])));
                case "stop" -> disablePlugin(plugin);
            }
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
    }

    private static void print(String name, String text) {
        System.out.println("[" + name + "] " + text.replaceAll("\u00A7.", ""));
    }

    public void sendMessage(String message) { print("console", message); }
    public boolean hasPermission(String name) { return true; }

    public int broadcastMessage(String message) {
        // Sends to every joined player and the console, with no broadcast permission check as
        // Bukkit makes.
        players.values().forEach(player -> player.sendMessage(message));
        sendMessage(message);
        return players.size() + 1;
    }

    public ServicesManager getServicesManager() { return this; }
    public PluginManager getPluginManager() { return this; }
    /**
     * Keeps just the last listener, replacing any earlier one; Bukkit keeps every registered
     * listener.
     */
    public void registerEvents(Listener listener, Plugin plugin) { this.listener = listener; }
    public Plugin getPlugin(String name) { return name.equals("Vault") ? economy : name.equals(plugin.getDescription().getName()) ? plugin : null; }

    public void disablePlugin(Plugin plugin) {
        if (((JavaPlugin) plugin).isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
            listener = null;
        }
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service == Economy.class && economy != null ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
    }

    private static class OnlinePlayer implements Player {
        private final String name;
        private final boolean op;
        private Player killer;

        OnlinePlayer(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        public Player getKiller() { return killer; }
        public String getName() { return name; }
        public void sendMessage(String message) { print(name, message); }
        public boolean hasPermission(String permission) { return op; }
    }

    private static class Vault extends JavaPlugin implements Economy {
        private final Map<String, Double> balances = new HashMap<>();

        public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getName(), 0.0); }
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            return amount > getBalance(player) ? new EconomyResponse(false) : depositPlayer(player, -amount);
        }

        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            balances.merge(player.getName(), amount, Double::sum);
            return new EconomyResponse(true);
        }
    }
}
