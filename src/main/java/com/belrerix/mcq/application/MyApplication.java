/*
 * Sets up app-wide state when the process starts. It records itself as the static instance,
 * initializes ad configuration and a common library, and configures the Universal Image Loader. It
 * then starts loading interstitial and rewarded ads before creating the app open manager. Other
 * code reaches these through getInstance, getAppContext and the getters, which return null until
 * onCreate has run.
 */
package com.belrerix.mcq.application;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import ads.manager.AdConfig;
import ads.manager.InterstitialAdController;
import ads.manager.RewardedAdManager;
import ads.manager.lib.core.callback.AdCallbacks;

import androidx.multidex.MultiDex;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.libwork.libcommon.CommonLibrary;
import com.libwork.libcommon.KPSettings;

public class MyApplication extends Application {

    static {
        // Runs once when the class is loaded, before any instance exists, so AppCompat can load
        // vector drawables referenced from resources from the start.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static Context getAppContext(){
        // Returns null before onCreate has set instance, so code running that early gets no
        // context.
        if (instance == null){
            return null;
        }
        return instance.getApplicationContext();
    } //return applicationContext i.e outside activity scope

    private static MyApplication instance;
    private InterstitialAdController adManager;
    private RewardedAdManager rewardedAdManager;

    public MyApplication() {
        new AdCallbacks.Adapter() {
            @Override
            public void onAdFailedToLoad(int errorCode, String message) {
                super.onAdFailedToLoad(errorCode, message);
                if (adListener != null)
                    adListener.onAdFailed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onAdShown(Object ad) {
                super.onAdShown(ad);
                if (adListener != null)
                    adListener.onAdShown();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (adListener != null)
                    adListener.onAdClosed();
            }
        };
    }

    public static MyApplication getInstance(){
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate runs, lets classes in secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has created the controller.
     */
    public InterstitialAdController getAdManager() {
        return adManager;
    }

    public KPSettings getKpSettings() {
        return KPSettings.getInstance(this);
    }
    public RewardedAdManager getRewardedAdManager() {
        return rewardedAdManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first application object created is kept as the instance.
        if (instance == null)
            instance = this;

        // Failures from AdConfig and CommonLibrary initialization are swallowed so the rest of
        // startup still runs.
        try {
            AdConfig.getInstance().init(this);
        } catch (Exception e){}

        try {
            CommonLibrary.initialize(this);
        } catch (Exception e) {
        }

        // UNIVERSAL IMAGE LODER SETUP
        initImageLoader(this);

        adManager = new InterstitialAdController(this);
        adManager.load();

        rewardedAdManager = new RewardedAdManager(this);
        rewardedAdManager.loadAd();
        rewardedAdManager.release();

        //app open manager
        new AppOpenManager(this);
    }

    // UNIVERSAL IMAGE LODER SETUP
    public static void initImageLoader(Context context) {
        // Images are cached in memory and on disk by default, and views keep their old image while
        // a new one loads.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        // Keeps only one size of each image in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        config.defaultDisplayImageOptions(defaultOptions);
        // getAppContext() depends on instance, so this method only works after onCreate has set
        // it. Called any earlier, the getCacheDir call would throw a NullPointerException.
        config.diskCache(new UnlimitedDiskCache(getAppContext().getCacheDir()));
        // Cached files are named by the MD5 hash of the image URI.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MB disk cache size.
        config.diskCacheSize(52428800);
        // LIFO makes the most recently queued image load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());

    }


    public interface AdEventListener {

        void onAdLoaded();
        void onAdFailed();
        void onAdShown();
        void onAdClosed();
    }

    private AdEventListener adListener;



    public Gson getGson(){
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .setPrettyPrinting().create();
    }



}
