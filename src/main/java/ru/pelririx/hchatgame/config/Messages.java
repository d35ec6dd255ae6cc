/*
 * Holds the chat message templates read from messages.yml in the data folder as string lists,
 * exposed both as public fields and through getters. init and reload read the same six keys.
 * reload also keeps the parsed file in the config field, while init parses into a local variable,
 * so the field stays null unless setConfig or reload has run. Each read replaces the lists
 * wholesale, so code that already holds a list keeps the old contents.
 */
package ru.pelririx.hchatgame.config;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Messages {
    /**
     * A key missing from the file yields an empty list from getStringList, so callers simply send
     * nothing.
     */
    public List<String> messages_start;
    public List<String> messages_win;
    public List<String> messages_already;
    public List<String> messages_no_perms;
    public List<String> messages_commands_reload;
    public List<String> messages_commands_help;
    private final JavaPlugin plugin;
    private YamlConfiguration config;
    public Messages(JavaPlugin plugin) {
        this.plugin = plugin;
    }
    public void init() {
        File configFile = new File(plugin.getDataFolder(), "messages.yml");
        // The local shadows the field of the same name, so getConfig is not affected by this call.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        this.messages_win = config.getStringList("messages.win");
        this.messages_start = config.getStringList("messages.start");
        this.messages_already = config.getStringList("messages.already");
        this.messages_commands_reload = config.getStringList("messages.commands.reload");
        this.messages_commands_help = config.getStringList("messages.commands.help");
        this.messages_no_perms = config.getStringList("messages.no-perms");
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    public void setConfig(YamlConfiguration config){
        this.config = config;
    }

    public void reload() {
        File configFile = new File(plugin.getDataFolder(), "messages.yml");
        // Assigns the field, unlike init, so getConfig returns this file afterwards.
        this.config = YamlConfiguration.loadConfiguration(configFile);
        this.messages_win = config.getStringList("messages.win");
        this.messages_start = config.getStringList("messages.start");
        this.messages_already = config.getStringList("messages.already");
        this.messages_commands_reload = config.getStringList("messages.commands.reload");
        this.messages_commands_help = config.getStringList("messages.commands.help");
        this.messages_no_perms = config.getStringList("messages.no-perms");
    }

    public List<String> getMessages_start() {
        return messages_start;
    }

    public List<String> getMessages_win() {
        return messages_win;
    }

    public List<String> getMessages_already() {
        return messages_already;
    }

    public List<String> getMessages_no_perms() {
        return messages_no_perms;
    }

    public List<String> getMessages_commands_reload() {
        return messages_commands_reload;
    }

    public List<String> getMessages_commands_help() {
        return messages_commands_help;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }
}
