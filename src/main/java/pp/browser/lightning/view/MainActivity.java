/*
 * Main browsing screen built on BrowserActivity. On create it starts configuration loading through
 * an AboutPresenter, may open a stored reading site, and on first install seeds three home
 * shortcuts. refreshConfType steps the stored request configuration type through 1 to 6 and either
 * restarts configuration loading or posts GetedVersionEvent(false). It also records visited pages
 * in the LitePal history table and applies a cookie preference to the WebView cookie manager. On
 * pause, when restoring closed tabs is enabled, it stores the current tab index in preferences and
 * saves every tab's state through a TabsSaver.
 */
package pp.browser.lightning.view;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import app.browser.lightning.Action;
import app.browser.lightning.ActionWrapper;
import app.browser.lightning.AddReadingCallback;
import app.browser.lightning.AboutPresenter;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserInterface;
import app.browser.lightning.Capabilities;
import app.browser.lightning.CommonUtils;
import app.browser.lightning.CookiePolicy;
import kotlin.collections.IndexedValue;
import app.browser.lightning.Strings;
import kotlin.jvm.internal.Intrinsics;
import app.browser.lightning.Tab;
import app.browser.lightning.TabsSaver;
import app.browser.lightning.UrlUtilsKt;
import app.browser.lightning.ValuesBuilder;
import pp.browser.lightning.data.database.HistoryData;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.event.GetedVersionEvent;
import pp.browser.lightning.widget.browser.BrowserPresenter;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * 用户浏览器显示的主页面
 */
public final class MainActivity extends BrowserActivity implements BrowserInterface {
    /**
     * -99 means no type seen yet; refreshConfType stores the first type it reads here and never
     * changes it again, so later calls compare against that starting type.
     */
    public int lastConfType=-99;
    /**
     * Created in onCreate with this activity as its view; start() runs there and again each time
     * refreshConfType moves to a different type.
     */
    public AboutPresenter configSetup;
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {

    }

    @Override
    public void refreshConfType(boolean force){
        // A forced call returns at once, without changing the type or posting an event.
        if(force)return;
        // A manually chosen type is left alone, and listeners get GetedVersionEvent(false).
        if(BrowserApp.Companion.getStaticConstant().isManualChangeConfType()){
            EventBus.getDefault().post(new GetedVersionEvent(false));
            return;
        }
        int reqConfigType = AppPreferences.getRequestConfigType();
        if(reqConfigType==lastConfType){
            EventBus.getDefault().post(new GetedVersionEvent(false));
            return;
        }
        if(lastConfType==-99)lastConfType=reqConfigType;
        //依次切换到下一种配置请求类型
        switch (reqConfigType){
            // Each case advances to the next type and 6 wraps to 1; a stored value outside 1 to 6
            // matches no case and stays as it is.
            case 1:{
                AppPreferences.putPreference("req_conf_type",2);
                break;
            }
            case 2:{
                AppPreferences.putPreference("req_conf_type",3);
                break;
            }
            case 3:{
                AppPreferences.putPreference("req_conf_type",4);
                break;
            }
            case 4:{
                AppPreferences.putPreference("req_conf_type",5);
                break;
            }
            case 5:{
                AppPreferences.putPreference("req_conf_type",6);
                break;
            }
            case 6:{
                AppPreferences.putPreference("req_conf_type",1);
                break;
            }
        }
        // Example: starting at 3, lastConfType becomes 3 and the stored type goes 4, 5, 6, 1, 2
        // over successive calls, each restarting configuration loading; the call that moves 2 back
        // to 3 matches lastConfType and only posts the event, so each type is tried once.
        if(AppPreferences.getRequestConfigType()!=lastConfType){
            AppPreferences.putPreference("req_conf_type",AppPreferences.getRequestConfigType());
            // Cached configuration is cleared before configuration loading restarts.
            BrowserApp.Companion.clearConfCache();
            Intrinsics.checkNotNull(configSetup);
            configSetup.start();
        }else{
            EventBus.getDefault().post(new GetedVersionEvent(false));
        }
    }

    @Override
    public View findViewCached(int id) {
        // The map is created on first use; a null from findViewById is stored too, but since get
        // then returns null, that id is looked up again on the next call.
        if(viewCache==null)viewCache=new HashMap<Integer, View>();
        View view = (View) viewCache.get(id);
        if (view==null) {
            View viewById = findViewById(id);
            viewCache.put(id,viewById);
            return viewById;

        }
        return view;
    }
    public HashMap viewCache=null;
    @Override
    public void saveHistory(String title, String url) {
        // Homepage addresses and pages opened in incognito mode are never recorded.
        if(UrlUtilsKt.isHomepage(url)||isIncognito)return;
        // An existing row for the url gets its title and lastTimeVisited updated instead of a
        // second row being added; both writes are asynchronous and pass no result listener.
        int size = LitePal.where("url = ?",url).count(HistoryData.class);
        if(size<=0){//如果为空就直接存储
            new HistoryData(url,title,System.currentTimeMillis()).saveAsync().listen(null);

        }else{
            ContentValues values = ValuesBuilder.of("title", title);
            values.put("lastTimeVisited",System.currentTimeMillis());
            LitePal.updateAllAsync(HistoryData.class,values,"url = ? ",url).listen(null);
        }
    }

    @Override
    public CookiePolicy createCookiePolicy() {
        return new ActionWrapper(new Action() {
            @Override
            public void run() {
                CookieManager cookieManager = CookieManager.getInstance();
                // In incognito mode without the FULL_INCOGNITO capability the incognitocookies
                // preference decides; in every other case the cookies preference does.
                cookieManager.setAcceptCookie(isIncognito && !CommonUtils.isCapabilitySupported(Capabilities.FULL_INCOGNITO) ? AppPreferences.isFeatureEnabled("incognitocookies") : AppPreferences.isFeatureEnabled("cookies"));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter needs this activity set as its view before start() is called.
        configSetup = new AboutPresenter();
        configSetup.view = this;

        Intrinsics.checkNotNull(configSetup);
        configSetup.start();
        // 启动App直接进入阅览: the site picked in DialogReading or the reading settings opens in
        // reading mode at the address its reading index last had.
        String readingCode = AppPreferences.getString("go_reading_code_when_start");
        // Only on a fresh start, not a restore from saved state, and only when a reading code is
        // stored; the first WebReadingData row with that code is passed to AddReadingCallback.
        if (savedInstanceState == null && !TextUtils.isEmpty(readingCode)) {
            LitePal.where("code = ?", readingCode).findFirstAsync(WebReadingData.class).listen(new AddReadingCallback(this));
        }
        // The flag is cleared first so the shortcuts are seeded once; they get serial numbers 0, 1
        // and 2 and are saved in one saveAll call.
        if(AppPreferences.isFeatureEnabled("is_first_install")){
            AppPreferences.putPreference("is_first_install",false);
            //此处填写了三个常用网址
            List<HomeMarkData> homeMarkDatas =new ArrayList<>();
            HomeMarkData data1 = new HomeMarkData();
            data1.setUrl("about://webnav");
            data1.setIconUrl("file:///android_asset/nav_site_web.png");
            data1.setTitle("网址导航");
            data1.setSerialNumber(0);
            homeMarkDatas.add(data1);
            // First install also turns on go_reading_code_auto.
            AppPreferences.putPreference("go_reading_code_auto",true);

            HomeMarkData data2 = new HomeMarkData();
            data2.setUrl("https://app.zol.com.cn/bizhi/");
            data2.setIconUrl("file:///android_asset/nav_site_img.png");
            data2.setTitle("壁纸");
            data2.setSerialNumber(1);
            homeMarkDatas.add(data2);

            HomeMarkData data3 = new HomeMarkData();
            data3.setUrl("https://readhub.cn/topics");
            data3.setIconUrl("file:///android_asset/nav_site_it.png");
            data3.setTitle("科技");
            data3.setSerialNumber(2);
            homeMarkDatas.add(data3);
            LitePal.saveAll(homeMarkDatas);
        }
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        // A null intent skips the presenter but is still passed to the superclass.
        if(null!=intent){
            Intrinsics.checkNotNullParameter(intent,"intent");
            BrowserPresenter presenter = this.presenter;
            if(null!=presenter){
                presenter.onNewIntent(intent);
            }
        }
        super.onNewIntent(intent);

    }
    @Override
    public void onPause() {
        super.onPause();
        // Tab state is saved only while the restoreclosed preference is on.
        if (!AppPreferences.isFeatureEnabled("restoreclosed")) {
            return;
        }
        Tab tabsManager = this.tabsManager;
        // A null tabsManager ends in an uninitialized-property exception rather than continuing.
        if (tabsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabsManager");
        throw null;
    }
        Bundle bundle = new Bundle(ClassLoader.getSystemClassLoader());

    tabsManager.logger.log("TabsManager", "Saving tab state");
        // A failure while finding the current tab's index is printed and ignored, so the tabs
        // themselves are still saved.
        try {
            int indexOfCurrentTab = tabsManager.indexOfCurrentTab(tabsManager.currentTab);
            AppPreferences.putPreference("exit_tab_index", indexOfCurrentTab);
            tabsManager.logger.log("TabsManager", "Exit current " + indexOfCurrentTab);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each tab is keyed by its position: a normal tab stores its full view state and its title
        // under TITLE_ plus the index, while a homepage tab stores only its address under URL_KEY
        // inside its WEBVIEW_ bundle.
        for (IndexedValue value : CollectionsKt.withIndex(tabsManager.tabs)) {
            int index = value.getIndex();
        LightningView tabAtPosition = (LightningView) value.getValue();
        if (!UrlUtilsKt.isHomepage(tabAtPosition.getUrl())) {
            bundle.putBundle(Strings.concat("WEBVIEW_", index), tabAtPosition.getViewState());
            bundle.putString("TITLE_" + index, tabAtPosition.getTitle());
            } else {
            // 主页标签只保存其地址
            String key = Strings.concat("WEBVIEW_", index);
            Bundle urlBundle = new Bundle();
            urlBundle.putString("URL_KEY", tabAtPosition.getUrl());
            bundle.putBundle(key, urlBundle);
        }
    }

    Application application = tabsManager.application;
        String str = "SAVED_TABS.parcel";
        // The finished bundle goes to a TabsSaver for SAVED_TABS.parcel, run through ActionWrapper
        // on the tab manager's executor.
        TabsSaver action = new TabsSaver(application, str, bundle);

    new ActionWrapper(action).runOn(tabsManager.executor).start();

}

    @Override
    public Context getContext() {
        // The activity itself serves as the interface's context.
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }
}
