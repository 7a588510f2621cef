/*
 * Checks the app's start under Robolectric in two ways. First, creating the application sets up
 * the image loader, both ad managers and the settings object. Second, an app-open ad view is laid
 * over the home screen each time the activity comes back from the background, a click on it
 * removes it, and another one appears on the next return. Before building the home activity, the
 * second test repoints the app's static instance and installs the manifest's content providers.
 */
package com.belrerix.mcq.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.view.activity.home.HomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsUpTheImageLoaderAndBothAdManagers() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(app.getAdManager());
        assertNotNull(app.getRewardedAdManager());
        assertNotNull(app.getKpSettings());
    }

    @Test
    public void appOpenAdShowsOverHomeWhenTheAppComesBackAndTheNextIsFetched() throws Exception {
        TestData.useNewApplication();
        TestData.installContentProviders();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewGroup content = home.get().findViewById(android.R.id.content);
        // Child count of the content view before any ad; the ad is expected as one extra child at
        // exactly this index.
        int screen = content.getChildCount();
        toBackgroundAndBack(home);
        assertEquals(screen + 1, content.getChildCount());
        assertEquals("Ad", ((TextView) content.getChildAt(screen)).getText().toString());

        // Clicking the ad view removes it, so the count drops back to the screen's own children.
        content.getChildAt(screen).performClick();
        assertEquals(screen, content.getChildCount());
        // A second round shows that another ad was ready after the first was dismissed.
        toBackgroundAndBack(home);
        assertEquals(screen + 1, content.getChildCount());
    }

    private static void toBackgroundAndBack(ActivityController<HomeActivity> home) {
        // Idling first runs work still pending from the last resume before the activity is paused
        // and stopped.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop();
        // Advances the main looper's clock by two seconds while stopped, so delayed work posted
        // within that span runs before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
