/*
 * Turns '&'-prefixed color codes in a message into Minecraft chat colors.
 */
package me.calmenia.playermoneykill.utils;

import org.bukkit.ChatColor;

public class ChatFormat {
    public static String setFormat(String chatMessage) {
        return ChatColor.translateAlternateColorCodes('&', chatMessage);
    }
}
