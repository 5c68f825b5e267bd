/*
 * Sets up process-wide state when the application starts and publishes it through static fields,
 * which the rest of the app reads via the Companion accessors. onCreate runs a fixed sequence: it
 * records the instance, installs crash and RxJava error handlers, and builds and injects the
 * dependency graph. It then configures the update library, opens preferences and the database,
 * derives the user agent, and schedules daily rule and script updates. Several steps depend on
 * earlier ones: injection needs appContext, the config lookup needs the database, and the async
 * reading-list load needs its list to exist. Companion getters throw
 * UninitializedPropertyAccessException when read before onCreate has filled their field.
 */
package app.browser.lightning;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.xuexiang.xupdate.entity.UpdateError;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.plugins.RxJavaPlugins;

import org.litepal.LitePal;

import pp.browser.lightning.data.bean.NowPlayListParcel;
import pp.browser.lightning.data.bean.StaticConstant;
import pp.browser.lightning.data.bean.VersionParcel;
import pp.browser.lightning.data.database.CustomConfUrlData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.di.AppComponent;
import pp.browser.lightning.data.di.DaggerAppComponent;
import pp.browser.lightning.data.di.Injector;

public final class BrowserApp extends Application {
    /**
     * Every Companion method is static, so calls made through this null field still work and no
     * instance is ever needed.
     */
    public static final Companion Companion = null;
    public static ArrayList<WebReadingData> webReadingDataList;
    public static StaticConstant staticConstant;
    public static ScriptEngine scriptEngine;
    public static Pattern templatePattern;
    public static Pattern jsPattern;
    public static NowPlayListParcel nowPlayList;
    /**
     * Created empty in onCreate; read it through Companion.getDetectedTaskUrlQueue, which throws
     * until then.
     */
    public static LinkedBlockingQueue<StringTriple> detectedTaskUrlQueue;
    public static VersionParcel versionParcel;
    /**
     * Filled by Companion.getWebRequestConfigType from the stored request config type; it may be
     * null when a custom config row lacks the value.
     */
    public static String checkVersionUrl;
    public static String urlSiteListUrl;
    public static BrowserApp appContext;
    public static AdBlocker adBlocker;
    /**
     * Default WebView user agent with characters outside printable ASCII escaped, or a fixed
     * fallback string; set once in onCreate.
     */
    public static String userAgent;
    /**
     * Assigned in onCreate; getAppComponent throws if it is read earlier.
     */
    public AppComponent applicationComponent;
    /**
     * Filled by injector.inject in onCreate; the activity-destroyed callback throws if it is still
     * null.
     */
    @Inject
    public Logger logger;

    static {
        // Runs once when the class loads, before any instance exists, and turns off AppCompat
        // vector drawable support from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
    }

    public final AppComponent getAppComponent() {
        AppComponent appComponent2 = this.applicationComponent;
        if (appComponent2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationComponent");
            throw null;
        }
        return appComponent2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static references are set first, because the component builder and the injection
        // below read appContext, and getWebRequestConfigType later calls getApp.
        appContext = this;
        AppUtils.appContext = this;
        AppUtils.getChannel(getApplicationContext());
        // From API 28, WebView requires each process to use its own data directory, so the process
        // with the incognito suffix gets a separate one; this must run before this process creates
        // any WebView.
        if (Build.VERSION.SDK_INT >= 28 && Intrinsics.areEqual(Application.getProcessName(), getPackageName() + ":incognito")) {
            WebView.setDataDirectorySuffix("incognito");
        }
        // The previous default handler is captured and wrapped, so uncaught exceptions still reach
        // it; when there was no previous handler, the wrapper ends the process.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(defaultUncaughtExceptionHandler));
        // RxJava otherwise sends errors that no subscriber can receive to the thread's uncaught
        // handler; this global handler drops them instead.
        RxJavaPlugins.setErrorHandler(IgnoreErrorConsumer.INSTANCE);
        AppComponent.Builder builder = DaggerAppComponent.builder();
        BrowserApp app = appContext;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        // The component is built from appContext, which the check above guarantees is non-null.
        this.applicationComponent = builder.application(app).build();
        AppComponent injector = Injector.getInjector(this);
        BrowserApp browserApp = appContext;
        if (browserApp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        // Fills the @Inject fields, including logger, which the lifecycle callback below reads.
        injector.inject(browserApp);
        // Registered after injection because onActivityDestroyed reads logger.
        registerActivityLifecycleCallbacks(new InputMethodHelper.LifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger appLogger = BrowserApp.this.logger;
                if (appLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logger");
                    throw null;
                }
                appLogger.log("BrowserApp", "Cleaning up after the Android framework");
                Application application = Companion.getApp();
                // Finishes the input connection when it is still served by a view of the destroyed activity
                if (Build.VERSION.SDK_INT <= 23) {
                    InputMethodManager inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The hidden method is looked up once and cached in a static field; if the
                    // lookup fails, the field stays null and the lookup is retried on the next
                    // destroyed activity.
                    if (InputMethodHelper.finishInputLockedMethod == null) {
                        try {
                            InputMethodHelper.finishInputLockedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
                        } catch (NoSuchMethodException unused) {
                            // method not available on this platform version
                        }
                    }
                    boolean servedByActivity;
                    try {
                        // Reads the hidden field holding the view the manager will serve next; any
                        // reflection failure, a non-View value or a view from another context
                        // leaves servedByActivity false.
                        Field declaredField = InputMethodManager.class.getDeclaredField("mNextServedView");
                        declaredField.setAccessible(true);
                        Object obj = declaredField.get(inputMethodManager);
                        servedByActivity = obj instanceof View && ((View) obj).getContext() == activity;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        servedByActivity = false;
                    }
                    Method finishInputLockedMethod = InputMethodHelper.finishInputLockedMethod;
                    // Cleanup runs only when the method was found and the served view belongs to
                    // the destroyed activity; exceptions from the call are swallowed.
                    if (finishInputLockedMethod != null && servedByActivity) {
                        finishInputLockedMethod.setAccessible(true);
                        try {
                            InputMethodHelper.finishInputLockedMethod.invoke(inputMethodManager);
                        } catch (Exception ignored) {
                            // best-effort cleanup
                        }
                    }
                }
            }
        });
        AppContextHolder updater = AppContextHolder.getInstance();
        XUpdateLogger.setTag("[XUpdate]");
        XUpdateLogger.log("设置全局是否只在wifi下进行版本更新检查:false");
        XUpdateLogger.log("设置全局是否使用的是Get请求:true");
        XUpdateLogger.log("设置全局是否是自动版本更新模式:false");
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // The installed versionCode is sent as an update parameter, or -1 when the package info
        // cannot be read, so the parameter is always a number.
        updater.putParam("versionCode", packageInfo != null ? packageInfo.versionCode : -1);
        updater.putParam("appKey", getPackageName());
        // Update errors go to a listener that prints their stack trace.
        updater.errorListener = UpdateErrorListener.INSTANCE;
        com.xuexiang.xupdate.utils.ApkInstallUtils.supportSilentInstall = false;
        UpdateHttpService updateHttpService = new UpdateHttpService();
        XUpdateLogger.log(new StringBuilder("设置全局更新网络请求服务:")
                .append(updateHttpService.getClass().getCanonicalName()).toString());
        updater.application = this;
        UpdateError.init(this);
        Context applicationContext = getApplicationContext();
        // The preferences and their editor are created only if still null, so an earlier instance
        // is kept; the timestamp checks below read AppPreferences.preferences directly and need it
        // set here.
        if (AppPreferences.preferences == null) {
            AppPreferences.preferences = applicationContext.getSharedPreferences("pp", 0);
        }
        if (AppPreferences.editor == null) {
            AppPreferences.editor = AppPreferences.preferences.edit();
        }
        Context applicationContext2 = getApplicationContext();
        // LitePal must be initialised before getWebRequestConfigType, which can query
        // CustomConfUrlData, and before the async reading-list load.
        LitePal.initialize(applicationContext2);
        Context applicationContext3 = getApplicationContext();
        // Fallback, used when the default user agent cannot be read or turns out empty.
        String str = "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36";
        try {
            String defaultUserAgent;
            try {
                // If WebSettings throws, the JVM http.agent property is used instead; if that is
                // null too, the length call throws and the outer catch keeps the fallback.
                defaultUserAgent = WebSettings.getDefaultUserAgent(applicationContext3);
            } catch (Exception e) {
                defaultUserAgent = System.getProperty("http.agent");
            }
            StringBuffer stringBuffer = new StringBuffer();
            int length = defaultUserAgent.length();
            for (int i = 0; i < length; i++) {
                char charAt = defaultUserAgent.charAt(i);
                // characters outside printable ASCII are written as \\uXXXX escapes
                if (charAt > 31 && charAt < 127) {
                    stringBuffer.append(charAt);
                } else {
                    stringBuffer.append(String.format("\\u%04x", Integer.valueOf(charAt)));
                }
            }
            String stringBuffer2 = stringBuffer.toString();
            if (!TextUtils.isEmpty(stringBuffer2)) {
                str = stringBuffer2;
            }
        } catch (Exception unused) {
            // keep the fallback user agent
        }
        userAgent = str;
        // Fills checkVersionUrl and urlSiteListUrl now that the database is ready; the returned
        // type is not needed here.
        Companion.getWebRequestConfigType();
        detectedTaskUrlQueue = new LinkedBlockingQueue<>();
        nowPlayList = new NowPlayListParcel();
        // With the feature off, the blocker is built with null filter directories.
        if (AppPreferences.isFeatureEnabled("usd_adb")) {
            adBlocker = new AdBlocker(getExternalFilesDir("filters"), getExternalFilesDir("filtersCustom"));
        } else {
            adBlocker = new AdBlocker(null, null);
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences preferences = AppPreferences.preferences;
        // Ad rules are checked at most once per day (86400000 ms). A setting of 0 defers to
        // UpdatePolicy.shouldAutoUpdate, 2 skips the update, and any other value creates the
        // updater. For example, value 1 with a timestamp from 25 hours ago creates the updater and
        // stores now; value 2 never writes the timestamp, so the check repeats on each launch.
        if (currentTimeMillis - preferences.getLong("adb_timestamp", 0) > 86400000L) {
            int adRuleUpdate = AppPreferences.getInt("ad_rule_auto_update", 0);
            if (adRuleUpdate != 0) {
                if (adRuleUpdate != 2) {
                    new FilterListUpdater(getExternalFilesDir("filters"), getExternalFilesDir("filtersCustom"), new FilterInitializer(this));
                    AppPreferences.putPreference("adb_timestamp", currentTimeMillis);
                }
            } else {
                BrowserApp browserApp2 = appContext;
                if (browserApp2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                if (UpdatePolicy.shouldAutoUpdate(browserApp2)) {
                    new FilterListUpdater(getExternalFilesDir("filters"), getExternalFilesDir("filtersCustom"), new FilterInitializer(this));
                    AppPreferences.putPreference("adb_timestamp", currentTimeMillis);
                }
            }
        }
        // Matches either a <js>…</js> block, ending at the first closing tag, or everything from
        // @js: to the end of the input; flag 2 is CASE_INSENSITIVE, and [\w\W] also matches
        // newlines. In "a<js>1+1</js>b" the match is "<js>1+1</js>".
        Pattern compile = Pattern.compile("(<js>[\\w\\W]*?</js>|@js:[\\w\\W]*$)", 2);
        jsPattern = compile;
        // Lazily captures the text inside each {{…}}, so "{{a}}-{{b}}" gives two matches with
        // groups "a" and "b".
        Pattern compile2 = Pattern.compile("\\{\\{([\\w\\W]*?)\\}\\}");
        templatePattern = compile2;
        // getEngineByName returns null when no engine named rhino is registered, leaving
        // scriptEngine null.
        ScriptEngine engineByName = new ScriptEngineManager().getEngineByName("rhino");
        scriptEngine = engineByName;
        // Created before the async load so the callback's addAll has a list to fill; the rows
        // arrive later, so readers may first see it empty.
        webReadingDataList = new ArrayList<>();
        LitePal.findAllAsync(WebReadingData.class).listen(WebReadingListCallback.INSTANCE);
        staticConstant = new StaticConstant();
        // The sniff behaviour flags are copied from preferences into the shared StaticConstant at
        // startup.
        staticConstant.setSniffNotify(AppPreferences.isFeatureEnabled("sniff_notify"));
        StaticConstant staticConstant3 = staticConstant;
        if (staticConstant3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("staticConstant");
            throw null;
        }
        staticConstant3.setSniffPlayFloatImmediately(AppPreferences.isFeatureEnabled("sniff_play_float_immediately"));
        StaticConstant staticConstant4 = staticConstant;
        if (staticConstant4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("staticConstant");
            throw null;
        }
        staticConstant4.setSniffPlayFloatReplace(AppPreferences.isFeatureEnabled("sniff_play_float_replace"));
        staticConstant.setSniffPlayHistory(AppPreferences.isFeatureEnabled("sniff_play_float_HISTORY"));
        long currentTimeMillis2 = System.currentTimeMillis();
        // Scripts follow the same daily scheme, but "js_auto_update" defaults to 2, so with no
        // stored value no script update runs; ad rules default to 0 and ask UpdatePolicy instead.
        if (currentTimeMillis2 - AppPreferences.preferences.getLong("javascript_timestamp", 0) > 86400000L) {
            int jsUpdate = AppPreferences.getInt("js_auto_update", 2);
            if (jsUpdate != 0) {
                if (jsUpdate != 2) {
                    new ScriptUpdateTask(getApplicationContext(), null, new ScriptUpdateListener()).execute(new Void[0]);
                    AppPreferences.putPreference("javascript_timestamp", currentTimeMillis2);
                }
            } else {
                BrowserApp browserApp3 = appContext;
                if (browserApp3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                if (UpdatePolicy.shouldAutoUpdate(browserApp3)) {
                    new ScriptUpdateTask(getApplicationContext(), null, new ScriptUpdateListener()).execute(new Void[0]);
                    AppPreferences.putPreference("javascript_timestamp", currentTimeMillis2);
                }
            }
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Static accessors for BrowserApp's shared fields; each getter throws
     * UninitializedPropertyAccessException while its field is still null.
     */
    public static final class Companion {

        public static final void setUrlSiteListUrl(String url) {
            BrowserApp.urlSiteListUrl = url;
        }

        public static final void setCheckVersionUrl(String str) {
            BrowserApp.checkVersionUrl = str;
        }

        /**
         * Drops the fetched configuration and picks the update URLs of the stored config type again.
         */
        public static final void clearConfCache() {
            BrowserApp.versionParcel = null;
            getWebRequestConfigType();
        }

        /**
         * Maps the stored request config type to a version-check URL and a site-list URL, stores
         * both and returns the type. For -1, both come from the first CustomConfUrlData row, or
         * both get one fixed fallback when no row exists; 1 to 5 pick fixed pairs. Any other value
         * sets only a default check URL and keeps the initial site-list value; for example, type 7
         * leaves urlSiteListUrl at the declaration's value.
         */
        public static final int getWebRequestConfigType() {
            int requestConfigType = AppPreferences.getRequestConfigType();
            String siteListUrl = "https://cdn.example/gh/app/app/google.json";
            switch (requestConfigType) {
                case -1: {
                    // Queries the database, so LitePal must already be initialised.
                    CustomConfUrlData customConfUrlData = LitePal.findFirst(CustomConfUrlData.class);
                    if (customConfUrlData != null) {
                        String checkVersionUrl = customConfUrlData.getCheckVersionUrl();
                        setCheckVersionUrl(checkVersionUrl);
                        siteListUrl = customConfUrlData.getUrlSiteListUrl();
                        break;
                    }
                    siteListUrl = "http://www.baidu.com";
                    setCheckVersionUrl("http://www.baidu.com");
                    break;
                }
                case 1: {
                    setCheckVersionUrl("https://git-a.example/app/app/raw/branch/master/conf.json");
                    // fails if the application has not been created yet
                    getApp();
                    siteListUrl = "https://git-a.example/app/app/raw/branch/master/google.json";
                    break;
                }
                case 2: {
                    setCheckVersionUrl("https://git-b.example/app/app/raw/master/conf.json");
                    getApp();
                    siteListUrl = "https://git-b.example/app/app/raw/master/google.json";
                    break;
                }
                case 3: {
                    setCheckVersionUrl("https://git-c.example/~app/app/blob/master/conf.json");
                    getApp();
                    siteListUrl = "https://git-c.example/~app/app/blob/master/google.json";
                    break;
                }
                case 4: {
                    setCheckVersionUrl("https://git-d.example/app/app/raw/master/conf.json");
                    getApp();
                    siteListUrl = "https://git-d.example/app/app/raw/master/google.json";
                    break;
                }
                case 5: {
                    setCheckVersionUrl("https://notes.example/files/conf.json");
                    getApp();
                    siteListUrl = "https://notes.example/files/google.json";
                    break;
                }
                default: {
                    setCheckVersionUrl("https://cdn.example/gh/app/app/conf.json");
                    getApp();
                    break;
                }
            }
            setUrlSiteListUrl(siteListUrl);
            return requestConfigType;
        }

        public static final ArrayList<WebReadingData> getWebReadingDataList() {
            ArrayList<WebReadingData> readingDataList = BrowserApp.webReadingDataList;
            if (readingDataList != null) {
                return readingDataList;
            }
            Intrinsics.throwUninitializedPropertyAccessException("webReadingDataList");
            throw null;
        }

        public static final StaticConstant getStaticConstant() {
            StaticConstant constant = BrowserApp.staticConstant;
            if (constant != null) {
                return constant;
            }
            Intrinsics.throwUninitializedPropertyAccessException("staticConstant");
            throw null;
        }

        public static final LinkedBlockingQueue<StringTriple> getDetectedTaskUrlQueue() {
            LinkedBlockingQueue<StringTriple> queue = BrowserApp.detectedTaskUrlQueue;
            if (queue != null) {
                return queue;
            }
            Intrinsics.throwUninitializedPropertyAccessException("detectedTaskUrlQueue");
            throw null;
        }

        /**
         * Returns the instance stored at the start of onCreate; calling it earlier throws, and the
         * config cases above call it and discard the result.
         */
        public static final BrowserApp getApp() {
            BrowserApp app = BrowserApp.appContext;
            if (app != null) {
                return app;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }
}
