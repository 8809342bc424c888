/*
 * The tests drive Spash on Robolectric's paused main-looper clock. After 2100 ms nothing has been
 * started, and 100 ms later SkipPage has been started and the splash is finishing. After back is
 * pressed, 3 s pass without any start.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sysaza.photovideomixer.Activities.Spash;
import com.sysaza.photovideomixer.ads.SkipPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash opens the promo screen after 2.2 s; back cancels that. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensPromoScreenAfterDelay() {
        Spash splash = Robolectric.buildActivity(Spash.class).setup().get();
        // Stopping 100 ms short of the delay proves the launch does not come early.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(SkipPage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backCancelsPromoScreen() {
        Spash splash = Robolectric.buildActivity(Spash.class).setup().get();
        splash.onBackPressed();
        // 3 s is well past the 2.2 s delay, so a start that back failed to cancel would appear
        // here.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
