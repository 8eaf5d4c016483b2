/*
 * Launches the app through AppHost and checks that the launcher lands on WelcomeActivity, with its
 * privacyLayout panel visible and the submitButton view shown. A new AppHost is built before the
 * test and closed after it, so the launch always starts from a fresh host.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void launcherShowsThePrivacyPanel() {
        Activity activity = host.launch();
        assertEquals(WelcomeActivity.class, activity.getClass());
        View panel = ((WelcomeActivity) activity).privacyLayout;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(host.find("submitButton").isShown());
    }
}
