/*
 * Loads the quiz settings from config.yml in the plugin's data folder into public fields that
 * callers read directly. init and reload run the same steps: each rereads the file and overwrites
 * all four fields.
 */
package ru.pelririx.hchatgame.config;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the quiz settings read from config.yml: the period in seconds, the bounds of each number
 * and the reward commands.
 */
public class Config {
    public int question_time;
    public int question_min;
    public int question_max;
    public List<String> question_cmd;
    private final JavaPlugin plugin;
    public Config(JavaPlugin plugin) {
        this.plugin = plugin;
    }
    public void init() {
        File configFile = new File(plugin.getDataFolder(), "config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        // A key that is missing or not a number gives 0, and a missing cmd gives an empty list.
        this.question_time = config.getInt("question.time");
        this.question_min = config.getInt("question.min");
        this.question_max = config.getInt("question.max");
        this.question_cmd = config.getStringList("question.cmd");
    }

    /**
     * This runs the same steps as init, so edits to the file take effect without a restart.
     */
    public void reload() {
        File configFile = new File(plugin.getDataFolder(), "config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        this.question_time = config.getInt("question.time");
        this.question_min = config.getInt("question.min");
        this.question_max = config.getInt("question.max");
        this.question_cmd = config.getStringList("question.cmd");
    }
}
