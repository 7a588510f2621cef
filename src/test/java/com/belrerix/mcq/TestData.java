package com.belrerix.mcq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.JsonParserHandler;
import com.belrerix.mcq.model.room_db.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Shared steps of the tests: the bundled question set imported as the app does it, and waiting for
 * work that the handlers post back to the main thread.
 */
public final class TestData {
    private TestData() {
    }

    /**
     * Robolectric makes a new application for each test, while the app keeps the first one in a
     * static field, as a process has only one: the field and the database follow the new one.
     */
    public static void useNewApplication() {
        try {
            java.lang.reflect.Field instance = MyApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDatabase.destroyInstance();
    }

    public static AppDatabase database() {
        return AppDatabase.getInstance(MyApplication.getInstance());
    }

    /**
     * Imports the bundled asset and returns whether anything changed.
     */
    public static boolean importBundledQuestions() {
        if (MyApplication.getInstance() != RuntimeEnvironment.getApplication()) {
            useNewApplication();
        }
        final Boolean[] changed = new Boolean[1];
        JsonParserHandler parser = new JsonParserHandler(MyApplication.getInstance(), database(),
                MyApplication.getInstance().getGson());
        parser.registerListener(new JsonParserHandler.Listener() {
            public void onJsonParsed(boolean change) {
                changed[0] = change;
            }

            public void onError(Exception ex) {
                throw new AssertionError(ex);
            }
        });
        parser.parseJson();
        await(() -> changed[0] != null);
        return changed[0];
    }

    /**
     * Runs a database call off the main thread, where Room allows it.
     */
    public static <T> T offMain(Callable<T> call) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
