/*
 * Starts the plugin: copies any missing default YAML files into the data folder, loads the config,
 * message and permission holders, then builds the game engine and starts its question timer. The
 * engine is shared with the event listener and with the PlaceholderAPI expansion, which is
 * registered only when that plugin is present. The command executor gets the three holders so it
 * can reload them in place.
 */
package ru.pelririx.hchatgame;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.pelririx.hchatgame.command.CommandHandler;
import ru.pelririx.hchatgame.config.Config;
import ru.pelririx.hchatgame.config.Messages;
import ru.pelririx.hchatgame.config.UltraPerms;
import ru.pelririx.hchatgame.game.Engine;
import ru.pelririx.hchatgame.listeners.Game;
import ru.pelririx.hchatgame.softdepend.PlaceholderDepend;
import org.bstats.bukkit.Metrics;

public final class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        createFile("config.yml");
        createFile("messages.yml");
        createFile("permissions.yml");


        Config config = new Config(this);
        Messages messages = new Messages(this);
        UltraPerms ultraPerms = new UltraPerms(this);

        config.init();
        messages.init();
        ultraPerms.init();

        Engine engine = new Engine(config, this, messages);
        Bukkit.getPluginManager().registerEvents(new Game(engine, messages), this);
        engine.start();

        CommandHandler commandHandler = new CommandHandler(ultraPerms, messages, config);
        getCommand("hchatgame").setExecutor(commandHandler);


           if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
               new PlaceholderDepend(engine).register();
           }

        new Metrics(this, 25266);

    }

    /**
     * Copies the bundled resource only when the file is absent, so edited files survive restarts.
     */
    private void createFile(String fileName) {
        File configFile = new File(getDataFolder(), fileName);
        if (!configFile.exists()) {
            saveResource(fileName, false);
        }
    }
}
