/*
 * Immutable snapshot of one question, its answer and its winner; withWinner returns a copy instead
 * of mutating. The no-argument form is a placeholder whose non-null winner blocks answers before
 * any question.
 */
package ru.pelririx.hchatgame.game;

public class State {
    private final String question;
    private final int correctAnswer;
    private final String winner;

    public State() {
        this("N/A", 0, "Отсутствует");
    }

    public State(String question, int correctAnswer, String winner) {
        this.question = question;
        this.correctAnswer = correctAnswer;
        this.winner = winner;
    }

    public String getQuestion() { return question; }
    public int getCorrectAnswer() { return correctAnswer; }
    public String getWinner() { return winner; }
    public State withWinner(String winner) { return new State(question, correctAnswer, winner); }
}
