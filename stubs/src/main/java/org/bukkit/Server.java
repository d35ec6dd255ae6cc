/*
 * Stand-in for a Bukkit server, not the real one: it loads one plugin jar as a server does, with a
 * PlaceholderAPI stand-in installed, runs tasks on a tick 20 times a second and reads console lines:
 * "<player>: <text or /command>", "tab <command line>", "papi <player> <text>", "stop", or a command
 * that the console runs.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements BukkitScheduler {
    private static final Pattern CHAT = Pattern.compile("(\\w{1,16}): (.*)");
    public final PrintStream out;
    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = new CommandSender();
    final Map<String, Player> players = new ConcurrentHashMap<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final File root;
    private long currentTick;

    /** Plugins keep their files in root/plugins/; what the server prints goes to out. */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.server = this;
        pluginManager.plugins.put("PlaceholderAPI", new JavaPlugin() { });
    }

    /** Reads plugin.yml from the loader, creates the main class, registers its commands and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), "UTF-8"));
        String name = description.getString("name");
        JavaPlugin plugin = Class.forName(description.getString("main"), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        if (description.get("commands") instanceof Map) {
            for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
                commands.put(label.toString(), new PluginCommand(description.getString("commands." + label + ".usage", "")));
            }
        }
        pluginManager.plugins.put(name, plugin);
        plugin.enable(new PluginDescriptionFile(name, description.getString("version")), new File(root, "plugins/" + name));
        return plugin;
    }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            out.println(sender.getName() + " issued server command: /" + commandLine);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void console(String line) {
        Matcher chat = CHAT.matcher(line);
        if (line.startsWith("tab ")) {
            String[] words = line.substring(4).split(" ", -1);
            PluginCommand command = commands.get(words[0].toLowerCase());
            out.println(command == null ? List.of() : command.tabComplete(console, words[0], Arrays.copyOfRange(words, 1, words.length)));
        } else if (line.startsWith("papi ")) {
            String[] words = line.split(" ", 3);
            out.println(PlaceholderAPI.setPlaceholders(players.computeIfAbsent(words[1], Player::new), words[2]));
        } else if (chat.matches()) {
            Player player = players.computeIfAbsent(chat.group(1), Player::new);
            if (chat.group(2).startsWith("/")) {
                dispatchCommand(player, chat.group(2).substring(1));
                return;
            }
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, chat.group(2));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) out.println("<" + player.getName() + "> " + event.getMessage());
        } else if (!line.isBlank()) {
            dispatchCommand(console, line.startsWith("/") ? line.substring(1) : line);
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 1, 0);
    }

    /** A period of 0 runs the task once. */
    @Override
    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(task, currentTick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** Runs the tasks that are due; a task's failure is printed and does not stop the others. */
    public synchronized void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            long age = currentTick - task.first;
            if (age < 0 || task.period > 0 && age % task.period != 0) continue;
            if (task.period == 0) tasks.remove(task);
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private record Task(Runnable runnable, long first, long period) implements BukkitTask {
    }

    /** Usage: java -jar server.jar plugin.jar; plugins/ is made in the working directory. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        // The plugin is enabled on the thread that runs the ticks, as on a real server.
        mainThread.submit(() -> server.load(loader)).get();
        mainThread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String consoleLine = line;
            server.runTask(null, () -> server.console(consoleLine));
        }
        server.runTask(null, () -> System.exit(0));
    }
}
