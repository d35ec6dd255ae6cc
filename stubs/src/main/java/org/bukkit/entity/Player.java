/* Stand-in for Bukkit's Player: holds no permission; what it is sent is printed marked with its name. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public boolean hasPermission(String name) { return false; }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().out.println("[to " + name + "] " + message); }
}
