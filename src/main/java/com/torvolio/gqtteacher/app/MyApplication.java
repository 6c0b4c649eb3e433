/*
 * Sets up process-wide shared state when the app starts. onCreate publishes the instance as a
 * static singleton, builds an activity manager and a scheduled executor, initializes ApiServices,
 * then configures the global ImageLoader and the default image display options. Other code reaches
 * these through getInstance and the getters, which return null until onCreate has run. Address,
 * coordinates, city and display options are static, so every caller sees the same values.
 */
package com.torvolio.gqtteacher.app;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.model.Coache;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null if it is called before the framework creates
     * the Application.
     */
    private static MyApplication sInstance;
    private MyActivityManager mActivityManager;
    private ScheduledExecutorService mExecutorService;
    private static String sAddress;// 用于存储地址的对象
    private static String sLongitude;// 经度
    private static String sLatitude;// 纬度
    private static String sCity;//城市
    private static DisplayImageOptions options;// ImageLoader,相关设置

    private Coache coache;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mActivityManager = new MyActivityManager(this);
        // ScheduledThreadPoolExecutor keeps a fixed core of two threads; extra tasks queue until a
        // thread frees up.
        mExecutorService = new ScheduledThreadPoolExecutor(2); // 线程池，线程数2

        // Application.onCreate runs before any activity is created, so the API layer is ready
        // before screens use it.
        ApiServices.init();
        /*通用加载图片区域*/
        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        File cacheDir = StorageUtils.getOwnCacheDirectory(this,
                "imageloader/Cache");
        // The memory cache is frequency-limited to 2 * 1024 * 1024 = 2,097,152 bytes and keeps one
        // size per image URI. Disc files go under the app's own "imageloader/Cache" directory and
        // are named by the MD5 of the URI. LIFO loads the most recently requested image first.
        @SuppressWarnings("deprecation")
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCacheExtraOptions(480, 800)
                // default = device screen dimensions
                .threadPoolSize(3)
                // default
                .threadPriority(Thread.NORM_PRIORITY - 2)
                // default
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                // You can pass your own memory cache implementation/你可以通过自己的内存缓存实现
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // default
                .discCacheFileCount(100)
                // 缓存的文件数量
                .discCache(
                        new UnlimitedDiscCache(cacheDir))
                .defaultDisplayImageOptions(
                        DisplayImageOptions.createSimple())
                        // default
                .imageDownloader(
                        new BaseImageDownloader(this,
                                5 * 1000, 30 * 1000))
                // connectTimeout
                // (5
                // s),
                // readTimeout
                // (30
                // s)超时时间
                .build();
        // The ImageLoader singleton must be initialized before any display call, so this runs at
        // startup.
        ImageLoader.getInstance().init(config);
        // Shared defaults: a placeholder drawable for empty URIs and failed loads, caching in
        // memory and on disc, and stretching to exact size. getOptions hands these out.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_default_pic)
                .showImageOnFail(R.drawable.icon_default_pic)
                .cacheInMemory()
                .imageScaleType(
                        ImageScaleType.EXACTLY_STRETCHED)
                .cacheOnDisc().build();
    }

    /**
     * The null check covers calls made before onCreate has built the manager.
     */
    public void exit(Activity activity) {
        if (mActivityManager != null) {
            mActivityManager.exitApp(activity);
        }
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public MyActivityManager getActivityManager() {
        return mActivityManager;
    }

    public ScheduledExecutorService getExecutorService() {
        return mExecutorService;
    }

    public String getAddress() {
        return sAddress;
    }

    public String getLongitude() {
        return sLongitude;
    }

    public String getLatitude() {
        return sLatitude;
    }

    public static DisplayImageOptions getOptions() {
        return options;
    }

    /**
     * Replaces the defaults for every later caller, since the field is static.
     */
    public static void setOptions(DisplayImageOptions options) {
        MyApplication.options = options;
    }

    public static String getsCity() {
        return sCity;
    }

    /**
     * Static, so the city set here is visible process-wide through getsCity.
     */
    public static void setsCity(String sCity) {
        MyApplication.sCity = sCity;
    }
}
