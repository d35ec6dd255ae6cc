/*
 * Runs a repeating arithmetic quiz. A timer task builds an addition question from two random
 * operands, stores it as the current immutable State and broadcasts it. handleAnswer compares a
 * submitted number with that state, and the first match records the winner, then broadcasts the
 * win and runs the reward commands on the server thread. The state is replaced as a whole, never
 * edited.
 */
package ru.pelririx.hchatgame.game;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import ru.pelririx.hchatgame.config.Config;
import ru.pelririx.hchatgame.config.Messages;
import ru.pelririx.hchatgame.utils.HexSupport;

public class Engine {
    private final Config config;
    private final JavaPlugin plugin;
    private final Random random;
    private State currentState;
    private final Messages messages;

    public Engine(Config config, JavaPlugin plugin, Messages messages) {
        this.config = config;
        this.plugin = plugin;
        this.messages = messages;
        this.random = ThreadLocalRandom.current();
        this.currentState = new State();
    }

    public void start() {
        // Zero delay gives a question at once; the period is seconds times 20 ticks, e.g. 30 gives
        // 600, and it is read only once here.
        new GameTask().runTaskTimer(plugin, 0L, config.question_time * 20L);
    }

    public synchronized void handleAnswer(String playerName, int answer) {
        // The default State has a non-null winner, so nothing wins before the first question.
        // After a win, later correct answers are ignored until the next question resets the winner
        // to null.
        if (answer == currentState.getCorrectAnswer() && currentState.getWinner() == null) {
            currentState = currentState.withWinner(playerName);
            Bukkit.getScheduler().runTask(plugin, () -> {
                announce(playerName, answer);
                rewards(playerName);
            });
        }
    }

    private class GameTask extends BukkitRunnable {
        @Override
        public void run() {
            generateNewQuestion();
            announceQuestion();
        }
    }

    private void generateNewQuestion() {
        int num1 = generateRandomNumber();
        int num2 = generateRandomNumber();
        currentState = new State(formatQuestion(num1, num2), calculateAnswer(num1, num2), null);
    }

    private int generateRandomNumber() {
        // The range is inclusive: min 1 and max 10 give nextInt(10), which returns 0 to 9, plus 1,
        // which yields 1 to 10.
        int range = config.question_max - config.question_min;
        return random.nextInt(range + 1) + config.question_min;
    }

    private String formatQuestion(int num1, int num2) {
        return String.format("%d + %d", num1, num2);
    }

    private int calculateAnswer(int num1, int num2) {
        return num1 + num2;
    }

    private void announceQuestion() {
        messages.messages_start.forEach(message -> {
            String formatted = HexSupport.format(message).replace("%question%", currentState.getQuestion());
            Bukkit.broadcastMessage(formatted);
        });
    }

    private void announce(String winner, int answer) {
        // Scheduled one step further, so the broadcast runs after the reward commands that the
        // enclosing task dispatches.
        Bukkit.getScheduler().runTask(plugin, () ->
                messages.messages_win.forEach(message -> {
                    String formatted = HexSupport.format(message)
                            .replace("%answer%", String.valueOf(answer))
                            .replace("%winner%", winner);
                    Bukkit.broadcastMessage(formatted);
                })
        );
    }

    private void rewards(String playerName) {
        for (String cmd : config.question_cmd) {
            String command = cmd.replace("%winner%", playerName);
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        }
    }

    public State getCurrentState() {
        return currentState;
    }
}
