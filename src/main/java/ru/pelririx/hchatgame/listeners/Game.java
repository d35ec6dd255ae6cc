/*
 * Checks chat messages against the engine's current question. A message that parses as an integer
 * equal to the correct answer goes to the engine as a win, or, if a winner is already recorded, is
 * cancelled and the sender is told who won.
 */
package ru.pelririx.hchatgame.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.pelririx.hchatgame.config.Messages;
import ru.pelririx.hchatgame.game.Engine;
import ru.pelririx.hchatgame.game.State;
import ru.pelririx.hchatgame.utils.HexSupport;

public class Game implements Listener {

    private final Engine gameEngine;
    private final Messages messages;

    public Game(Engine gameEngine, Messages messages) {
        this.gameEngine = gameEngine;
        this.messages = messages;
    }

    @EventHandler
    public void chatGame(AsyncPlayerChatEvent event) {
        State state = this.gameEngine.getCurrentState();
        // A null question means there is nothing to answer, so every chat message passes through
        // unchanged.
        if (state.getQuestion() == null) {
            return;
        }

        String message = event.getMessage().trim();

        try {
            // Trimmed text such as "12" counts, but "12a" or "1.5" throws NumberFormatException
            // and the message stays as normal chat.
            int answer = Integer.parseInt(message);
            if (answer == state.getCorrectAnswer()) {
                if (state.getWinner() != null) {
                    // Cancelling keeps a late correct answer out of public chat, and the sender
                    // gets each messages_already line with %winner% filled in.
                    event.setCancelled(true);
                    this.messages.messages_already.forEach(amessage -> {
                        String formatted = HexSupport.format(amessage).replace("%winner%", state.getWinner());
                        event.getPlayer().sendMessage(formatted);
                    });
                } else {
                    gameEngine.handleAnswer(event.getPlayer().getName(), answer);
                }
            }
        } catch (NumberFormatException ignored) {
        }
    }
}
