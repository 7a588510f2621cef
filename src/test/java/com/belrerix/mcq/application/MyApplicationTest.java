package com.belrerix.mcq.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsUpTheImageLoaderAndBothAdManagers() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(app.getAdManager());
        assertNotNull(app.getDataManager());
        assertNotNull(app.getKpSettings());
    }

    @Test
    public void appOpenAdIsFetchedAndShownOverTheStartedActivity() {
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        manager.fetchAd();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        manager.showAdIfAvailable();
        assertEquals(1, content.getChildCount());
        assertEquals("Ad", ((TextView) content.getChildAt(0)).getText().toString());

        content.getChildAt(0).performClick();
        assertEquals(0, content.getChildCount());
    }
}
