package com.torvirel.meconnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the app from its launcher under Robolectric, with the steps given in
 * -Dsteps (separated by ';'), printing the screen after each. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() {
        AppDriver app = AppDriver.launch();
        System.out.print(app.screen());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.isBlank()) continue;
            System.out.println("> " + step.trim());
            app.step(step);
            System.out.print(app.screen());
        }
    }
}
