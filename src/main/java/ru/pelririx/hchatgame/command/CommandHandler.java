/*
 * Handles the hchatgame command. With the single argument reload or reboot, in any case, it checks
 * the configured permission, reloads the permission, message and config holders, and reports how
 * long that took. Any other arguments print the help lines. Tab completion offers the two
 * subcommand words for the first argument only.
 */
package ru.pelririx.hchatgame.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelririx.hchatgame.config.Config;
import ru.pelririx.hchatgame.config.Messages;
import ru.pelririx.hchatgame.config.UltraPerms;
import ru.pelririx.hchatgame.utils.HexSupport;

public class CommandHandler implements CommandExecutor, TabCompleter {
    private final UltraPerms ultraPerms;
    private final Messages messages;
    private final Config config;

    public CommandHandler(UltraPerms ultraPerms, Messages messages, Config config) {
        this.ultraPerms = ultraPerms;
        this.messages = messages;
        this.config = config;
    }
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        if (args.length == 1 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("reboot"))) {
            // The node is read from the permission holder, so it is the value loaded before this
            // reload.
            if (!sender.hasPermission(ultraPerms.reload)) {
                messages.messages_no_perms.forEach(msg -> {
                    if (msg != null && !msg.isEmpty()) {
                        // %perms% is substituted before hex formatting, so the node text itself
                        // goes through the formatter; null or empty lines are skipped.
                        sender.sendMessage(HexSupport.format(msg.replace("%perms%", ultraPerms.reload)));
                    }
                });
                return false;
            }

            long startTime = System.currentTimeMillis();

            ultraPerms.reload();
            messages.reload();
            config.reload();

            // Elapsed wall-clock milliseconds, e.g. start 1000 and end 1012 gives 12; it is
            // substituted for %time% after formatting.
            long reloadTime = System.currentTimeMillis() - startTime;

            messages.messages_commands_reload.forEach(msg -> {
                if (msg != null && !msg.isEmpty()) {
                    sender.sendMessage(HexSupport.format(msg).replace("%time%", String.valueOf(reloadTime)));
                }
            });
            return true;
        }
        messages.messages_commands_help.forEach(msg -> {
            if (msg != null && !msg.isEmpty()) {
                sender.sendMessage(HexSupport.format(msg));
            }
        });
        return false;
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Both words are returned whatever has been typed; for any later argument the list is
        // empty.
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            completions.add("reload");
            completions.add("reboot");
        }
        return completions;
    }
}
