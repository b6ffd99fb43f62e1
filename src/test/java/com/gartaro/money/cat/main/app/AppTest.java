/*
 * With VersionInfoManager given a config from serverConfig, stopping and restarting a screen
 * launches SplashHotActivity, which closes by itself once seven seconds of looper time pass. With
 * no config set, the same return launches nothing.
 */
package com.gartaro.money.cat.main.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.activity.FeedbackActivity;
import com.gartaro.money.cat.main.activity.SplashHotActivity;
import com.gartaro.money.cat.main.user.VersionInfoManager;

import org.junit.Test;

import java.time.Duration;

/** The hot start: back from the background, the splash ad shows over the screen the user returns to. */
public class AppTest extends ShellTest {

    @Test
    public void returningFromTheBackgroundShowsTheHotSplash() {
        VersionInfoManager.getInstance().versionInfo = serverConfig("dianhun");
        FeedbackActivity screen = start(FeedbackActivity.class);
        // Starting the screen launches nothing, so the splash seen later comes from the return
        // alone.
        assertNull(shadowOf(screen).getNextStartedActivity());

        controller(screen).pause().stop();
        controller(screen).restart().start().resume();

        SplashHotActivity hot = follow(screen, SplashHotActivity.class);
        // idleFor advances the paused Robolectric clock so the splash's delayed close runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(hot.isFinishing());
    }

    @Test
    public void noAdConfiguredNoHotSplash() {
        FeedbackActivity screen = start(FeedbackActivity.class);
        controller(screen).pause().stop();
        controller(screen).restart().start().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
