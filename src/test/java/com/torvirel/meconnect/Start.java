package com.torvirel.meconnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The program's start (README): the app from its launcher under Robolectric, with the steps given in
 * -Dsteps (separated by ';'), then those of -Dsteps.from (a file or a named pipe, a step a line, read as the lines
 * are written, until a line "end" or the pipe's end), printing the screen after each. -Ddevice=rooted runs it on a
 * device built with test keys, as a rooted one is. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws IOException, InterruptedException {
        if ("rooted".equals(System.getProperty("device"))) ShadowBuild.setTags("test-keys");
        AppDriver app = AppDriver.launch();
        System.out.print(app.screen());
        for (String step : System.getProperty("steps", "").split(";")) run(app, step);
        String from = System.getProperty("steps.from");
        if (from == null) return;
        boolean file = Files.isRegularFile(Path.of(from));
        try (BufferedReader in = new BufferedReader(new FileReader(from))) {
            // at the end of what is written so far, a file's next line is waited for; a pipe ends with its stream
            for (String step; !"end".equals(step = in.readLine()) && (step != null || file); ) {
                if (step == null) Thread.sleep(200);
                else try {
                    run(app, step);
                } catch (AssertionError | IllegalArgumentException e) {
                    System.out.println(e.getMessage()); // a step that finds nothing to do: the user tries another
                }
            }
        }
    }

    private static void run(AppDriver app, String step) {
        if (step.isBlank()) return;
        System.out.println("> " + step.trim());
        app.step(step);
        System.out.print(app.screen());
    }
}
