/* Stand-in for Bukkit's CommandSender: as it stands, the console, which holds every permission. Player is the other kind. */
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String name) { return true; }
    public void sendMessage(String message) { Bukkit.getServer().out.println(message); }
}
