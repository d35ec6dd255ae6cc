package ru.pelririx.hchatgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    /**
     * Each test gets a fresh folder as the server root, so plugin files never carry over between
     * tests.
     */
    @TempDir
    File dir;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private void write(String name, String text) throws IOException {
        File file = new File(dir, "plugins/HChatGame/" + name);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Starts with both numbers fixed at 3, so the first question, asked on the first tick, is 3 + 3. */
    private void start() throws Exception {
        // Both bounds are 3, which fixes the question as 3 + 3, and %winner% becomes the winner's
        // name, as the reward test shows.
        write("config.yml", "question:\n  time: 1\n  min: 3\n  max: 3\n  cmd: ['give %winner% diamond 1']\n");
        server = new Server(dir, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
        server.tick();
    }

    /** The lines printed for these console lines and the two ticks after them. */
    private List<String> run(String... lines) {
        // Clears what earlier steps printed, so the result holds only this call's lines.
        output.reset();
        for (String line : lines) server.console(line);
        // Lines are handled at once, and the ticks let tasks scheduled one tick ahead, as the
        // stub's runTask does, print before output is read.
        server.tick();
        server.tick();
        return output.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void enablingCopiesDefaultsKeepsAnEditedFileAndAsks() throws Exception {
        start();
        for (String file : List.of("HChatGame/messages.yml", "HChatGame/permissions.yml", "bStats/config.yml")) {
            assertTrue(new File(dir, "plugins/" + file).isFile(), file);
        }
        assertTrue(Files.readString(new File(dir, "plugins/HChatGame/config.yml").toPath()).contains("min: 3"));
        assertEquals("§x§F§F§A§A§0§0[Викторина] §fСколько будет §e3 + 3§f?\n", output.toString(StandardCharsets.UTF_8));
    }

    @Test
    void firstRightAnswerWinsAndIsRewarded() throws Exception {
        start();
        assertEquals(List.of("<Steve> 6", "CONSOLE issued server command: /give Steve diamond 1",
                "§x§F§F§A§A§0§0[Викторина] §aПобедил §eSteve§a, ответ: §e6"), run("Steve: 6"));
    }

    @Test
    void lateRightAnswerIsHiddenAndToldTheWinner() throws Exception {
        start();
        run("Steve: 6");
        // Alex's correct but late answer is cancelled from chat, and only Alex is told who won.
        assertEquals(List.of("[to Alex] §cУже ответил §eSteve"), run("Alex: 6"));
    }

    @Test
    void wrongNumbersAndWordsPassThrough() throws Exception {
        start();
        assertEquals(List.of("<Alex> 7", "<Alex> шесть"), run("Alex: 7", "Alex: шесть"));
    }

    @Test
    void reloadPicksUpEditedFiles() throws Exception {
        start();
        write("messages.yml", "messages:\n  start: ['Вопрос: %question%']\n  commands:\n    reload: ['Готово за %time% мс']\n");
        write("config.yml", "question:\n  time: 1\n  min: 5\n  max: 5\n");
        List<String> printed = run("hchatgame reload");
        // The time in the reload message varies, so only its shape is checked.
        assertTrue(printed.size() == 1 && printed.get(0).matches("Готово за \\d+ мс"), printed::toString);
        output.reset();
        // Twenty ticks make one second, the period set by time: 1, so the next question, now 5 +
        // 5, appears within them.
        for (int i = 0; i < 20; i++) server.tick();
        assertEquals("Вопрос: 5 + 5\n", output.toString(StandardCharsets.UTF_8));
    }

    @Test
    void reloadIsRefusedWithoutTheNode() throws Exception {
        start();
        assertEquals(List.of("[to Steve] §cНет права §ehcc.command.reload", "[to Steve] /hchatgame <reload|reboot>"),
                run("Steve: /hchatgame reload"));
    }

    @Test
    void otherArgumentsShowHelpAndTabOffersReload() throws Exception {
        start();
        List<String> help = run("hchatgame");
        assertEquals(List.of("§x§F§F§A§A§0§0HChatGame", "§e/hchatgame reload §7- перечитать файлы", "/hchatgame <reload|reboot>"), help);
        assertEquals(help, run("hchatgame foo"));
        assertEquals(List.of("[reload, reboot]"), run("tab hchatgame r"));
    }

    @Test
    void placeholdersShowQuestionAnswerAndWinner() throws Exception {
        start();
        assertEquals(List.of("3 + 3 = 6, Отсутствует"), run("papi Steve %hchatgame_question% = %hchatgame_answer%, %hchatgame_winner%"));
        run("Steve: 6");
        assertEquals(List.of("Steve %hchatgame_foo%"), run("papi Steve %hchatgame_winner% %hchatgame_foo%"));
    }
}
