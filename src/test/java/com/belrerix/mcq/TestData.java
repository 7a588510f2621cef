package com.belrerix.mcq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.DefaultModelTestTupleHandler;
import com.belrerix.mcq.model.JsonParserHandler;
import com.belrerix.mcq.model.ModelTestCacheHandler;
import com.belrerix.mcq.model.ModelTestDbHandler;
import com.belrerix.mcq.model.ModelTestHandler;
import com.belrerix.mcq.model.PracticeTestHandler;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.view.activity.modeltest.DrawerQItemViewMvc;

import org.apache.commons.lang3.tuple.Pair;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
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
     * static field, as a process has only one: the field, the database and the file provider's
     * cached folders follow the new one.
     */
    public static void useNewApplication() {
        try {
            // The app keeps the application in a static field read by getInstance(); pointing it
            // at this test's application keeps it from serving an earlier test's one.
            java.lang.reflect.Field instance = MyApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, RuntimeEnvironment.getApplication());
            // The map is cleared rather than replaced, so the next lookup builds its folders from
            // the current application.
            java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((java.util.Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once.
            throw new AssertionError(e);
        }
        // The database instance was opened for the earlier application; dropping it makes the next
        // database() call open one for the current application.
        AppDatabase.destroyInstance();
    }

    /**
     * The host's part that Robolectric leaves out: each content provider of the manifest is made
     * and attached, as a device does when it starts the app.
     */
    public static void installContentProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Passing the manifest's ProviderInfo keeps the provider's authority and meta-data as
            // declared.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    public static AppDatabase database() {
        return AppDatabase.getInstance(MyApplication.getInstance());
    }

    /**
     * Imports the bundled asset and returns whether anything changed.
     */
    public static boolean importBundledQuestions() {
        // A test that did not call useNewApplication() still imports into the current
        // application's database.
        if (MyApplication.getInstance() != RuntimeEnvironment.getApplication()) {
            useNewApplication();
        }
        // The array stays null until the listener reports, so a null flag means the import has not
        // finished yet, and a false flag means it finished with no change.
        final Boolean[] changed = new Boolean[1];
        JsonParserHandler parser = new JsonParserHandler(MyApplication.getInstance(), database(),
                MyApplication.getInstance().getGson());
        parser.registerListener(new JsonParserHandler.Listener() {
            public void onJsonParsed(boolean change) {
                changed[0] = change;
            }

            public void onError(Exception ex) {
                // A failed import turns into an AssertionError rather than a silent return.
                throw new AssertionError(ex);
            }
        });
        parser.parseJson();
        // await() runs the main looper, where the handler's callbacks are delivered.
        await(() -> changed[0] != null);
        return changed[0];
    }

    /**
     * Creates practice tests of the category as the practice screen does, and returns the first one's id.
     */
    public static long practiceTest(int categoryId, int tests) {
        final Long[] created = new Long[1];
        PracticeTestHandler practice = new PracticeTestHandler(MyApplication.getInstance(), database(),
                new Handler(Looper.getMainLooper()));
        practice.registerListener(new PracticeTestHandler.Listener() {
            public void onPractceTestCreateFailed() {
                throw new AssertionError();
            }

            public void onPracticeTestCreated(List<ModelTestTuple> tuples) {
                // Only the first test's id is kept, even when several are created.
                created[0] = tuples.get(0).getPrimaryId();
            }

            public void onPracticeTestHistoryLoaded(List<ModelTestTuple> tuples) {
            }
        });
        // getCategory is a Room query, so it is run off the main thread.
        practice.createTest(offMain(() -> database().categoryEntityDAO().getCategory(categoryId)), tests);
        await(() -> created[0] != null);
        return created[0];
    }

    /**
     * Creates the three daily tests of each top category, as the start does.
     */
    public static void createDailyTests() {
        new DefaultModelTestTupleHandler(MyApplication.getInstance(), new Handler(Looper.getMainLooper())).loadDefaultTests();
        // Each of categories 1, 2 and 3 must reach exactly three daily tests. The count is queried
        // again on every poll, because the tests are written in the background.
        for (int category : new int[]{1, 2, 3}) {
            await(() -> offMain(() -> database().modelTestEntityDao().getAllModelTest(ExamCategory.DAILY, category)).size() == 3);
        }
    }

    /**
     * Submits the test unanswered and returns its result.
     */
    public static ResultSummaryEntity submit(long primaryId) {
        final ResultSummaryEntity[] result = new ResultSummaryEntity[1];
        MyApplication app = MyApplication.getInstance();
        final ModelTestDbHandler handler = new ModelTestDbHandler(primaryId,
                new ModelTestCacheHandler(app, "submit_" + primaryId, app.getGson()), database());
        final boolean[] loaded = new boolean[1];
        handler.registerListener(new ModelTestHandler.Listener() {
            public void onModelTestLoaded(ModelTestEntity entity, List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> drawer, String category) {
                loaded[0] = true;
            }

            public void onModelTestUpdateFailed(Exception e, int from) {
                throw new AssertionError(e);
            }

            public void onModelTestUpdated(ResultSummaryEntity entity, int from) {
                result[0] = entity;
            }

            public void bindTimer(long timeLeft) {
            }

            public void testTimeFinished() {
            }

            public void onSavedState() {
            }
        });
        // onStart comes before loadModelTest, the same order open() in ModelTestDataTest uses.
        handler.onStart();
        handler.loadModelTest();
        await(() -> loaded[0]);
        // The test is submitted only after the load is reported. No answers are set, so every
        // question counts as unattempted.
        handler.updateModelTest(ModelTestHandler.SUBMIT_TEST);
        await(() -> result[0] != null);
        return result[0];
    }

    /**
     * Runs a database call off the main thread, where Room allows it.
     */
    public static <T> T offMain(Callable<T> call) {
        try {
            // get() blocks until the call ends. A thrown exception arrives wrapped and becomes an
            // AssertionError below.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void await(Callable<Boolean> condition) {
        // 10000 ms is the ten-second limit.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // The condition is checked before each idle, so one that is already true returns
                // without running the looper.
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                // The short sleep gives background threads time to post their results before the
                // next idle.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
