package com.belrerix.mcq.example;

import static com.belrerix.mcq.TestData.await;
import static com.belrerix.mcq.TestData.installContentProviders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: the manifest's content providers are installed,
 * the launcher activity of the packaged manifest is started, and once the bundled questions are
 * imported the texts on its screen are printed and a picture of the screen is saved as
 * target/home.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Providers are installed before the launcher starts, as a device would do.
        installContentProviders();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class comes from the packaged manifest's launcher intent rather than from a
        // class named in the test.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The screen counts as ready when no text contains "Points: -1" and some text contains
        // "Solved". The texts are gathered again on every poll.
        await(() -> !texts(screen, new StringBuilder()).toString().contains("Points: -1")
                && texts(screen, new StringBuilder()).toString().contains("Solved"));

        System.out.println(texts(screen, new StringBuilder()));
        // The bitmap has the decor view's laid-out size. A width or height of zero would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that writes each shown, non-empty TextView's text on its own line.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        // isShown() also leaves out views whose parent is hidden.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
