package com.nordetor.dmyyzrpd;

import android.app.Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (README): the stand-in backend, then the launcher activity under Robolectric,
 * the app's host here. -Dsteps="tap:<id or text>,wait:<ms>,allow,mic:<amplitude>,back,..." tries it as a
 * user would (allow answers a permission request, mic sets what the microphone hears). Each step
 * leaves target/start/step-N.png; the end leaves target/start/screen.png and the name of the
 * activity showing in target/start/activity.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stand-in backend: " + host.server.baseUrl());
        File out = new File("target/start");
        host.launch();
        host.run(2000);
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(",")) {
            step = step.trim();
            if (step.startsWith("tap:")) {
                host.tap(step.substring(4));
                host.run(500);
            } else if (step.startsWith("wait:")) {
                host.run(Long.parseLong(step.substring(5)));
            } else if (step.equals("allow")) {
                host.allowPermissions();
                host.run(500);
            } else if (step.startsWith("mic:")) {
                host.microphone(Integer.parseInt(step.substring(4)));
                continue;
            } else if (step.equals("back")) {
                host.current().onBackPressed();
                host.run(500);
            } else {
                continue;
            }
            host.screenshot(new File(out, "step-" + (++n) + ".png"));
            System.out.println("step " + n + " " + step + " -> " + host.current().getClass().getName());
        }
        Activity showing = host.current();
        host.screenshot(new File(out, "screen.png"));
        Files.write(new File(out, "activity.txt").toPath(), (showing.getClass().getName() + "\n").getBytes(StandardCharsets.UTF_8));
        System.out.println("showing: " + showing.getClass().getName() + " (target/start/screen.png)");
        host.close();
    }
}
