/*
 * Reads the permission node that guards the reload command from permissions.yml, falling back to
 * hcc.command.reload when the key is absent. Both init and reload parse into a local variable, so
 * the config field changes only through setConfig.
 */
package ru.pelririx.hchatgame.config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class UltraPerms {
    public String reload;
    private final JavaPlugin plugin;
    private YamlConfiguration config;
    public UltraPerms(JavaPlugin plugin) {
        this.plugin = plugin;
    }
    public void init() {
        File configFile = new File(plugin.getDataFolder(), "permissions.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        // Public field, read directly by the command handler at each permission check.
        this.reload = config.getString("reload", "hcc.command.reload");
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    public void setConfig(YamlConfiguration config){
        this.config = config;
    }

    public void reload() {
        File configFile = new File(plugin.getDataFolder(), "permissions.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        this.reload = config.getString("reload", "hcc.command.reload");
    }

    public String getReload() {
        return reload;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }
}
