/*
 * Exposes the engine's current state to PlaceholderAPI under the identifier hchatgame. It answers
 * the params winner, answer and question case-insensitively, with fallback text when there is no
 * winner or no question; any other param gives null.
 */
package ru.pelririx.hchatgame.softdepend;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import ru.pelririx.hchatgame.game.Engine;
import ru.pelririx.hchatgame.game.State;

public class PlaceholderDepend extends PlaceholderExpansion {

    private final Engine gameEngine;

    public PlaceholderDepend(Engine gameEngine) {
        this.gameEngine = gameEngine;
    }

    @NotNull
    @Override
    public String getAuthor() {
        return "ExampleDev";
    }

    @NotNull
    @Override
    public String getIdentifier() {
        return "hchatgame";
    }

    @NotNull
    @Override
    public String getVersion() {
        return "1.3";
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String params) {
        State state = gameEngine.getCurrentState();
        // The else binds to the inner if, so a winner request always returns here, either the name
        // or the fallback text.
        if (params.equalsIgnoreCase("winner"))
            if (state.getWinner() != null) return state.getWinner();
            else return "Отсутствует";

        if (params.equalsIgnoreCase("answer"))
            return String.valueOf(state.getCorrectAnswer());

        if (params.equalsIgnoreCase("question"))
            if (state.getQuestion() != null) return state.getQuestion();
            else return "N/A";
        return null;
    }
}
