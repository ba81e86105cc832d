package com.torvirel.meconnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

/**
 * The program's start (README): the app from its launcher under Robolectric, with the steps given in
 * -Dsteps (separated by ';'), printing the screen after each. -Ddevice=rooted runs it on a device built with
 * test keys, as a rooted one is. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() {
        if ("rooted".equals(System.getProperty("device"))) ShadowBuild.setTags("test-keys");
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
