// Stand-in for Bukkit's Server.
package org.bukkit;

import org.bukkit.plugin.*;

public interface Server {
    ServicesManager getServicesManager();
    PluginManager getPluginManager();
}
