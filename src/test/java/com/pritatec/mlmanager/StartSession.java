/*
 * Runs the app once against a server seeded from a chosen directory, then reads a session script
 * and turns each command word into one AppDriver action, echoing the line first. Blank lines and
 * lines starting with # are skipped, and an unknown command word aborts the run. After every
 * command, any newly refused Intents are printed. The server is stopped in a finally block
 * whatever happens.
 */
package com.pritatec.mlmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.server.StandInServer;

/**
 * The start (README): runs the app from its launcher against the server stand-in and plays the user from a
 * session file, one command a line: tap <id-name or text>, tap <id-name> in <text of its row>, type <id-name> <text>
 * ({sms}, {captcha}), enter <id-name>, scroll <id-name or text>, pick <id-name or text> <item>, allow, photo, scan <text>,
 * push <type> <typeName> [fg|bg] [brandId], back, show. An Intent to another app's screen (none is installed) is
 * printed as "(no app)".
 * Not named like a test, so the test command does not run it:
 * mvn -q test -Dtest=StartSession -Dsurefire.failIfNoSpecifiedTests=false -Dsession=sessions/login.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {

    @Test
    public void run() throws Exception {
        // The seed and session system properties choose the files; when they are absent, the
        // server's default seed and the login script are used.
        String seed = System.getProperty("seed", StandInServer.DEFAULT_SEED);
        StandInServer server = StandInServer.start(Paths.get(seed)).useAsProxy();
        try {
            AppDriver app = new AppDriver(server);
            app.launch();
            System.out.println("> started " + app.top().getClass().getSimpleName());
            int shot = 0;
            long lastTap = 0;
            int notFound = 0;
            for (String line : Files.readAllLines(Paths.get(System.getProperty("session", "sessions/login.txt")), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // At most three words, so the third keeps its spaces: for "type etMsg hello
                // world", w[2] is "hello world". Commands that need the whole rest of the line
                // read it again from line.
                String[] w = line.split("\\s+", 3);
                System.out.println("> " + line);
                switch (w[0]) {
                    case "tap":
                        // a person's taps are a second apart at least: the app drops a faster second tap (ButtonUtils)
                        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
                        lastTap = System.currentTimeMillis();
                        String[] in = line.substring(4).trim().split(" in ", 2);
                        // The "in" form is used only when its left side is an id name that exists
                        // in the app's resources. Otherwise the whole rest of the line, "in"
                        // included, is one target, so text that itself contains " in " still taps.
                        if (in.length == 2 && AppDriver.context().getResources().getIdentifier(in[0], "id", AppDriver.context().getPackageName()) != 0) {
                            app.tapInRow(in[0], in[1].trim()); // tap <id-name> in <text of its row>
                        } else {
                            app.tap(line.substring(4).trim());
                        }
                        break;
                    case "type":
                        app.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "enter":
                        app.enter(w[1]);
                        break;
                    case "scroll":
                        app.scroll(line.substring(7).trim());
                        break;
                    case "pick":
                        app.pick(w[1], w[2]);
                        break;
                    case "allow":
                        app.allow();
                        break;
                    case "photo":
                        app.photo();
                        break;
                    case "scan":
                        app.scanned(line.substring(5).trim());
                        break;
                    case "push":
                        // The whole line is split again on whitespace. The app counts as in the
                        // foreground unless the fourth word is exactly bg, and an optional fifth
                        // word is the brand id.
                        String[] p = line.split("\\s+");
                        app.pushOpened(p[1], p[2], p.length < 4 || !p[3].equals("bg"), p.length > 4 ? p[4] : null);
                        break;
                    case "back":
                        app.back();
                        break;
                    case "show":
                        System.out.println("[" + app.top().getClass().getSimpleName() + "] " + String.join(" | ", app.shownTexts()));
                        if (AppDriver.lastToast() != null) {
                            System.out.println("(toast) " + AppDriver.lastToast());
                        }
                        // Pictures are numbered by the show commands so far, starting at screen-1.
                        // A drawing failure, such as UnsatisfiedLinkError where native graphics
                        // are missing, is printed and the run goes on.
                        File png = new File("target/start/screen-" + (++shot) + ".png");
                        try {
                            app.savePng(png);
                            System.out.println("(picture) " + png);
                        } catch (RuntimeException | UnsatisfiedLinkError e) {
                            System.out.println("(no picture: " + e + ")");
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("unknown command: " + line);
                }
                // notFound counts the refused Intents already printed, so each one is printed
                // once, in order, after the command that caused it.
                for (; notFound < AppDriver.notFound().size(); notFound++) {
                    System.out.println("(no app) ActivityNotFoundException for " + AppDriver.notFound().get(notFound));
                }
            }
        } finally {
            server.stop();
        }
    }
}
