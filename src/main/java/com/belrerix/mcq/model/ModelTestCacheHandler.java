/*
 * Saves and restores one in-progress model test as a file named by the given file name in
 * ModelTest/cache under the app's files directory. Each load or save runs its file work in a
 * callable on a fresh single-thread executor. The calling thread still blocks on the future for up
 * to two minutes and then calls the listeners directly on that thread. Loading reads the file text
 * and parses it with the injected Gson; saving goes through WriteCacheCallable.
 */
package com.belrerix.mcq.model;

import android.content.Context;

import app.util.FileUtils;

import com.belrerix.mcq.model.common.ObservableBaseModelHandler;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.view.activity.modeltest.DrawerQItemViewMvc;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.tuple.Pair;

public class ModelTestCacheHandler extends ObservableBaseModelHandler<ModelTestCacheHandler.Listener> {
    private Context mContext;
    private String mFileName;
    private Gson mGson;

    public ModelTestCacheHandler(Context context, String fileName, Gson gson) {
        this.mContext = context;
        this.mFileName = fileName;
        this.mGson = gson;
    }

    /**
     * Returns null for any parse failure; Gson also returns null for a null string, so an
     * unreadable file ends up as null.
     */
    private static <T> T fromString(String json, Class<T> cls, Gson gson) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Creates the cache directory on first use. The result of mkdirs is not checked, so a failed
     * creation shows up later as a read or write failure.
     */
    private static File getCacheDirForModelTest(Context applicationContext) {
        File cacheHome = new File(applicationContext.getFilesDir() + "/ModelTest/cache");
        if (!cacheHome.exists()) {
            cacheHome.mkdirs();
        }
        return cacheHome;
    }

    /**
     * Any exception, including a missing file, becomes null rather than propagating.
     */
    private static String readFileContent(File file) {
        try {
            return FileUtils.readText(new FileInputStream(file));
        } catch (Exception ex) {
            return null;
        }
    }

    public void loadModelTest(final AppDatabase appDatabase) {
        // A new executor is made on every call and shut down once its one read is submitted.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Future<ModelTestEntity> future = executor.submit(new ReadCacheCallable(mContext, mFileName, mGson));
        executor.shutdown();
        try {
            // Blocks the caller. A timeout, or an exception inside the callable, reaches the catch
            // and is sent to every listener as onError.
            ModelTestEntity entity = future.get(2, TimeUnit.MINUTES);
            for (final Listener listener : getListeners()) {
                // A null entity means the file was missing, unreadable or unparsable, and every
                // such case is reported as FileNotFoundException. The category is looked up on the
                // calling thread, and the pair list passed to onLoaded is always null.
                if (entity == null) {
                    listener.onError(new FileNotFoundException());
                } else {
                    final CategoryEntity category = appDatabase.categoryEntityDAO().getCategory(entity.getCategoryEntityId());
                    listener.onLoaded(entity, null, category);
                }
            }
        } catch (Exception ex) {
            for (final Listener listener : getListeners()) {
                listener.onError(ex);
            }
        }

    }

    public void saveModelTestState(ModelTestEntity modelTestEntity) {

        WriteCacheCallable callable = new WriteCacheCallable(mContext, mFileName, modelTestEntity);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> future = executor.submit(callable);
        executor.shutdown();

        try {
            // stateSaved fires only for a true result. A false result, a timeout or any exception
            // only prints or does nothing, and no listener is notified.
            boolean res = future.get(2, TimeUnit.MINUTES);
            if (res) {
                for (final Listener listener : getListeners()) {
                    listener.stateSaved();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface Listener {
        void onLoaded(ModelTestEntity modelTestEntity, List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> pairList, CategoryEntity category);

        void onError(Exception ex);

        void stateSaved();
    }

    protected static class WriteCacheCallable implements Callable<Boolean> {
        private ModelTestEntity mModelTest;
        private Context mContext;
        private String mFileName;

        public WriteCacheCallable(Context context, String fileName, ModelTestEntity entity) {
            this.mContext = context;
            this.mFileName = fileName;
            this.mModelTest = entity;
        }

        @Override
        public Boolean call() throws IOException {
            File dirFile = getCacheDirForModelTest(mContext);
            File itemFile = new File(dirFile, mFileName);
            if (!FileUtils.fileExists(itemFile)) {
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();
                FileUtils.writeText(itemFile, gson.toJson(mModelTest));
            }
            return FileUtils.writeObject(itemFile, mModelTest);
        }
    }

    protected static class ReadCacheCallable implements Callable<ModelTestEntity> {
        private Context mContext;
        private String mFileName;
        private Gson mGson;

        public ReadCacheCallable(Context context, String fileName, Gson gson) {
            this.mContext = context;
            this.mFileName = fileName;
            this.mGson = gson;
        }

        @Override
        public ModelTestEntity call() {
            File dirFile = getCacheDirForModelTest(mContext);
            File itemFile = new File(dirFile, mFileName);
            String jsonStr = readFileContent(itemFile);
            ModelTestEntity modelTest = fromString(jsonStr, ModelTestEntity.class, mGson);
            return modelTest;
        }
    }
}
