/*
 * Wraps one browser tab around a CustomWebView. The constructor injects dependencies and sets up
 * the view, its clients and its settings. It then either loads the tab's URL at once or keeps a
 * BundleLoader, which restores the page the first time setForegroundState brings the tab forward.
 * updateWebSettings rebuilds the preference-driven settings and the extra request headers, and
 * calls applySiteSettings for per-host user agent, image and script rules; requestHeaders is then
 * sent with each load made here. Touches pass through ScrollTouchListener into a GestureDetector,
 * whose swipes and flings show or hide the toolbar and whose long presses reach context menus
 * through HitTestHandler. Sniffed videos arrive on the EventBus and are collected per page until
 * loadUrl or clearVideoSources resets them, and destroy releases the network subscription, the
 * EventBus registration and the WebView.
 */
package pp.browser.lightning.widget.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver

import java.lang.ref.WeakReference
import java.util.HashMap

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.browser.lightning.AppPreferences
import app.browser.lightning.BrowserApp
import app.browser.lightning.BrowserController
import app.browser.lightning.BrowserDataStore
import app.browser.lightning.BrowserDownloadListener
import app.browser.lightning.BundleLoader
import io.reactivex.internal.operators.single.SingleFromCallable
import app.browser.lightning.Capabilities
import app.browser.lightning.CommonUtils
import app.browser.lightning.ContextMenuPopup
import app.browser.lightning.DirectoryCallable
import io.reactivex.disposables.Disposable
import app.browser.lightning.GeolocationPathSetter
import app.browser.lightning.HomePageInitializer
import app.browser.lightning.LightningChromeClient
import app.browser.lightning.LightningWebClient
import app.browser.lightning.Logger
import app.browser.lightning.NetworkMonitor
import app.browser.lightning.PopupMenus
import app.browser.lightning.PreferenceStore
import app.browser.lightning.R
import app.browser.lightning.ReadingMenuClickListener
import app.browser.lightning.ResourceSuffixes
import io.reactivex.Scheduler
import app.browser.lightning.StringTriple
import app.browser.lightning.TabIconHolder
import app.browser.lightning.UrlLoader
import app.browser.lightning.UrlUtils
import app.browser.lightning.VideoFormatUtil
import app.browser.lightning.VideoSourceInfo
import pp.browser.lightning.data.database.WebReadingData
import pp.browser.lightning.data.bean.LoadLogAllParcel
import pp.browser.lightning.data.bean.LoadLogParcel
import pp.browser.lightning.data.di.Injector
import pp.browser.lightning.utils.rx.BroadcastReceiverObservable

class LightningView(activity: Activity, urlLoader: UrlLoader, incognito: Boolean, 
    private val homePageInitializer: HomePageInitializer,
    private val logger: Logger,
    private val preferenceStore: PreferenceStore) {

    companion object {
        private const val TAG = "LightningView"
        val SDK_VERSION = Build.VERSION.SDK_INT
        /**
         * Ten density-independent pixels, rounded to whole pixels: at density 3.0 this is 30 + 0.5
         * = 30.5, which truncates to 30 px. Both the swipe distance and the "near the top" scroll
         * test in ScrollTouchListener use it.
         */
        val SWIPE_THRESHOLD = (Resources.getSystem().displayMetrics.density * 10f + 0.5f).toInt()
        /**
         * Read as four rows of five coefficients, each colour channel v becomes 255 - v and alpha
         * is kept, so 0 maps to 255 and 200 maps to 55.
         */
        val invertColorMatrix = floatArrayOf(
            -1.0f, 0.0f, 0.0f, 0.0f, 255.0f,
            0.0f, -1.0f, 0.0f, 0.0f, 255.0f,
            0.0f, 0.0f, -1.0f, 0.0f, 255.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f)
        /**
         * Each colour channel v becomes 2v - 160 and alpha is kept, so 128 maps to 96 and 200 maps
         * to 240.
         */
        val darkColorMatrix = floatArrayOf(
            2.0f, 0f, 0f, 0f, -160f,
            0f, 2.0f, 0f, 0f, -160f,
            0f, 0f, 2.0f, 0f, -160f,
            0f, 0f, 0f, 1f, 0f)
    }

    var isPendingReset = false
    var isJsBlocked = false
    var isSearchMode = false
    private var isCustomLayout = false

    @Inject
    lateinit var networkConnectivityModel: NetworkMonitor
    @Inject
    lateinit var databaseScheduler: Scheduler
    @Inject
    lateinit var mainScheduler: Scheduler
    var isForeground = false
    var isRenderingEnabled = false
    var webReadingData: WebReadingData? = null

    /**
     * Generated once per tab and given to the WebView as its id, so saved view state and lookups
     * tell tabs apart.
     */
    private val viewId: Int = View.generateViewId()
    val activity: Activity = activity
    @JvmField var webView: CustomWebView? = null
    /**
     * Sniffed video sources for the current page only; loadUrl, clearVideoSources and destroy
     * empty it.
     */
    private val videoSourceList = arrayListOf<VideoSourceInfo>()
    /**
     * Keyed by the video or stream URL that was recorded, with the page it came from as the value;
     * onSnifferVideo checks it to skip duplicates.
     */
    private val sourcePageUrls = HashMap<String, String>()
    private val isIncognito = incognito
    private val paint = Paint()
    /**
     * Built here, during construction, so the Handler binds to the Looper of the thread that
     * creates the tab.
     */
    private val hitTestHandler = HitTestHandler(this)
    /**
     * Extra HTTP headers that updateWebSettings fills and that loadUrl, the initial urlLoader and
     * the BundleLoader send with their loads.
     */
    private val requestHeaders = ArrayMap<String, String>()
    val faviconHolder: TabIconHolder
    private val webViewClient: LightningWebClient
    private val maxFlingVelocity: Float
    private val gestureDetector: GestureDetector
    private val browserController = activity as BrowserController
    /**
     * Holds a deferred loader until the tab first comes to the foreground; it is null once the
     * page has been loaded.
     */
    private var bundleLoader: BundleLoader? = null
    private val networkDisposable: Disposable
    var longPressPoint: Point = Point(0, 0)
    var isBlockedByPolicy: Boolean = true
    var hintText: String = "请点击页面元素"
    var currentUrl: String = ""
    var loadLog: LoadLogAllParcel = LoadLogAllParcel()
    @JvmField var hasAdBlock = false
    @JvmField var adBlocked = false


    init {
        // Injection must run first, because the network monitor and both schedulers are read later
        // in this block.
        Injector.getInjector(activity).inject(this)

        // EventBus rejects registering the same subscriber twice, so registration is guarded;
        // destroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        faviconHolder = TabIconHolder(activity)
        val viewConfig = ViewConfiguration.get(activity)
        maxFlingVelocity = viewConfig.scaledMaximumFlingVelocity.toFloat()
        // This handler receives only the events that ScrollTouchListener.onTouch forwards to the
        // GestureDetector built on the next line.
        val gestureDetector = GestureHandler()
        this.gestureDetector = GestureDetector(activity, gestureDetector)

        val view = CustomWebView(activity)
        webView = view
        view.apply {
            id = viewId
            isFocusableInTouchMode = true
            isFocusable = true

            if (SDK_VERSION < Build.VERSION_CODES.M) {
                isAnimationCacheEnabled = false
                isAlwaysDrawnWithCacheEnabled = false
            }
            setBackgroundColor(Color.WHITE)

            if (SDK_VERSION >= Build.VERSION_CODES.O) {
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            }
            isScrollbarFadingEnabled = true
            isSaveEnabled = true
            setNetworkAvailable(true)
            setWebChromeClient(LightningChromeClient(activity, this@LightningView))
        }
        // The new client reuses the bridge name and secret of the view's current client
        val jsBridgeName = view.webViewClient.jsBridgeName
        val secret = view.webViewClient.secret
        webViewClient = LightningWebClient(activity, this, preferenceStore, jsBridgeName, secret)
        val settings = view.settings
        view.apply {
            setWebViewClient(this@LightningView.webViewClient)
            scriptStore = preferenceStore
            uiController = this@LightningView.browserController
            setDownloadListener(BrowserDownloadListener(activity))
            setOnTouchListener(ScrollTouchListener())
        }
        settings.run {
            // Media on a page will not start playing until the user has made a gesture.
            mediaPlaybackRequiresUserGesture = true

            // From Lollipop on, normal tabs allow some mixed HTTP content on HTTPS pages, while
            // incognito tabs block all of it.
            if (SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP && !incognito) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            } else if (SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // DOM storage, databases and the cache are turned off for incognito only when the
            // platform lacks full incognito support; otherwise incognito keeps the same storage as
            // a normal tab.
            if (incognito && !CommonUtils.isCapabilitySupported(Capabilities.FULL_INCOGNITO)) {
                domStorageEnabled = false
                databaseEnabled = false
                cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                domStorageEnabled = true
                databaseEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            setSupportZoom(true)
            builtInZoomControls = true
            setDisplayZoomControls(false)
            allowContentAccess = true
            allowFileAccess = true
            // Local files may be opened, but script in file URLs may not reach other files or
            // other origins.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        // The directory work runs on the database scheduler and its result is observed on the main
        // thread; the app cache result is ignored.
        SingleFromCallable<Any>(DirectoryCallable<Any>(this, "appcache"))
            .subscribeOn(databaseScheduler)
            .observeOn(mainScheduler)
            .subscribe(ConsumerSingleObserver<Any>({ }, Functions.ON_ERROR_MISSING))

        // The geolocation database path is set only below Android N, where GeolocationPathSetter
        // applies the result to these settings.
        if (SDK_VERSION < Build.VERSION_CODES.N) {
            SingleFromCallable<Any>(DirectoryCallable<Any>(this, "geolocation"))
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe(ConsumerSingleObserver<Any>(GeolocationPathSetter<Any>(settings), Functions.ON_ERROR_MISSING))
        }

        // Runs before the first load so that requestHeaders already holds the privacy headers when
        // urlLoader.load receives it.
        updateWebSettings()

        // A BundleLoader does not load here: only the title and a default icon are shown, and
        // setForegroundState performs the restore later.
        if (urlLoader !is BundleLoader) {
            urlLoader.load(view, requestHeaders)
        } else {
            this.bundleLoader = urlLoader
            faviconHolder.setTitle(urlLoader.title)
            val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_web)
            faviconHolder.setBitmap(drawable!!.toBitmap())
        }

        val application = networkConnectivityModel.application
        // Each connectivity broadcast is turned into the current connected flag, which is false
        // when there is no active network, and applied to the WebView on the main thread; destroy
        // disposes it.
        networkDisposable =
            BroadcastReceiverObservable(ConnectivityManager.CONNECTIVITY_ACTION, application)
                .map { networkConnectivityModel.connectivityManager.activeNetworkInfo?.isConnected == true }
                .observeOn(mainScheduler)
                .subscribe(::setNetworkAvailable)
    }

    private fun setNetworkAvailable(isAvailable: Boolean) {
        webView?.setNetworkAvailable(isAvailable)
    }

    /**
     * WebView timers are global, so this affects the JavaScript timers of every WebView in the
     * process, not just this tab.
     */
    fun resumeTimers() {
        webView?.resumeTimers()
        logger.log(TAG, "Resuming JS timers")
    }

    /**
     * While a deferred bundle has not yet been loaded, that bundle is returned unchanged;
     * otherwise the live WebView state is saved into a new Bundle, which stays empty if the
     * WebView is gone.
     */
    val viewState: Bundle
        get() {
            if (null != bundleLoader) {
                val bundle = bundleLoader?.savedBundle
                if (null != bundle) {
                    return bundle
                }
            }
            val outState = Bundle(ClassLoader.getSystemClassLoader())
            webView?.saveState(outState)
            return outState
        }

    /**
     * Can be called again after preferences change; each call resets headers, layout, zoom,
     * cookies and the per-site rules for the current URL.
     */
    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    fun updateWebSettings() {
        // Does nothing once destroy has cleared the WebView.
        val settings = webView?.settings ?: return

        val dnt = AppPreferences.isFeatureEnabled("doNotTrack")
        // True when any of the three privacy options is on; it later disables multiple-window
        // support even if "newwindows" is enabled.
        val turnOn = dnt || AppPreferences.isFeatureEnabled("saveData")
                || AppPreferences.isFeatureEnabled("removeIdentifyingHeaders")

        if (AppPreferences.isFeatureEnabled("doNotTrack")) {
            requestHeaders["DNT"] = "1"
        } else {
            requestHeaders.remove("DNT")
        }
        if (AppPreferences.isFeatureEnabled("saveData")) {
            requestHeaders["Save-Data"] = "on"
        } else {
            requestHeaders.remove("Save-Data")
        }
        if (AppPreferences.isFeatureEnabled("removeIdentifyingHeaders")) {
            // These headers are set to empty values instead of being left out when identifying
            // headers are to be removed.
            requestHeaders["X-Requested-With"] = ""
            requestHeaders["X-Wap-Profile"] = ""
        } else {
            requestHeaders.remove("X-Requested-With")
            requestHeaders.remove("X-Wap-Profile")
        }

        settings.defaultTextEncodingName = "UTF-8"

        isCustomLayout = false
        paint.colorFilter = null
        webView?.setLayerType(View.LAYER_TYPE_NONE, null)
        isCustomLayout = false

        // Geolocation is always off in incognito and follows the "location" preference otherwise.
        if (!isIncognito) {
            settings.setGeolocationEnabled(AppPreferences.isFeatureEnabled("location"))
        } else {
            settings.setGeolocationEnabled(false)
        }
        // Uses the URL currently in the WebView, which is an empty string before the first page
        // loads.
        applySiteSettings(getUrl())
        settings.saveFormData = AppPreferences.isFeatureEnabled("passwords") && !isIncognito

        // NARROW_COLUMNS is set first, so it stays in place if switching to TEXT_AUTOSIZING
        // throws.
        if (AppPreferences.isFeatureEnabled("textreflow")) {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            try {
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            } catch (e: Exception) {
                logger.log(TAG, "Problem setting LayoutAlgorithm to TEXT_AUTOSIZING")
            }
        } else {
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        settings.setSupportMultipleWindows(AppPreferences.isFeatureEnabled("newwindows") && !turnOn)
        settings.useWideViewPort = AppPreferences.isFeatureEnabled("wideViewPort_overViewMode")
        settings.loadWithOverviewMode = AppPreferences.isFeatureEnabled("wideViewPort_overViewMode")

        // Preference index maps to a percentage, with smaller indices giving larger text: 0 gives
        // 200, 3 gives 100 and 5 gives 50; any other stored value throws.
        settings.textZoom = when (AppPreferences.getTextSize()) {
            0 -> 200
            1 -> 150
            2 -> 125
            3 -> 100
            4 -> 75
            5 -> 50
            else -> throw IllegalArgumentException("Unsupported text size")
        }
        // Third-party cookies are accepted only while the "thirdParty" option is off.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, !AppPreferences.isFeatureEnabled("thirdParty"))
    }

    /**
     * Looks up the host's site record three times, once each for the user agent, image blocking
     * and JavaScript rules. A per-site rule takes precedence over the global preference.
     */
    fun applySiteSettings(url: String?) {
        val agentSiteData = BrowserDataStore.findWebSite(UrlUtils.extractHost(url))
        // A non-empty per-site user agent wins; otherwise the "agentchoose" index picks the agent.
        if (agentSiteData != null && !TextUtils.isEmpty(agentSiteData.uaValue)) {
            webView?.settings?.userAgentString = agentSiteData.uaValue
        } else {
            webView ?.settings ?.run {
                val application = activity.application
                // 1 is a desktop Mac browser string, 2 an iPhone string, 3 an iPad string, 4 the
                // user's stored custom string, and any other value the platform default.
                userAgentString = when (AppPreferences.getInt("agentchoose")) {
                    1 -> "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
                    2 -> "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1"
                    3 -> "Mozilla/5.0 (iPad; CPU OS 11_0 like Mac OS X) AppleWebKit/604.1.34 (KHTML, like Gecko) Version/11.0 Mobile/15A5341f Safari/604.1"
                    4 -> AppPreferences.getString("userAgentValue")
                    else -> WebSettings.getDefaultUserAgent(application)
                }
            }
        }

        val imageSiteData = BrowserDataStore.findWebSite(UrlUtils.extractHost(url))
        // A site marked as no-pictures always blocks network images; other sites follow the global
        // "blockimages" option.
        if (imageSiteData != null && imageSiteData.isNoPic) {
            webView?.settings?.blockNetworkImage = true
        } else {
            webView?.settings?.blockNetworkImage = AppPreferences.isFeatureEnabled("blockimages")
        }

        // Starts as true and is cleared on each path that disables JavaScript, so windows can open
        // on their own only when scripts are enabled.
        var javaScriptCanOpenWindow = true
        val scriptSiteData = BrowserDataStore.findWebSite(UrlUtils.extractHost(url))
        if (scriptSiteData != null && scriptSiteData.isNoJavaScript) {
            webView?.settings?.javaScriptEnabled = false
            javaScriptCanOpenWindow = false
        } else if (AppPreferences.isFeatureEnabled("java")) {
            webView?.settings?.javaScriptEnabled = true
        } else {
            webView?.settings?.javaScriptEnabled = false
            javaScriptCanOpenWindow = false
        }
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = (javaScriptCanOpenWindow)
    }

    /**
     * Pauses the JavaScript timers of the WebView.
     */
    fun pauseTimers() {
        // Like resumeTimers, this pauses the JavaScript timers of all WebViews in the process.
        webView?.pauseTimers()
        logger.log(TAG, "Pausing JS timers")
    }

    /**
     * Resumes the WebView.
     */
    fun onResume() {
        webView?.onResume()
        logger.log(TAG, "WebView onResume: ${webView?.id.toString()}")
    }

    /**
     * This method cleans up the LightningView and should
     * be called when the tab is about to be deleted.
     */
    fun destroy() {
        // Must be the last call on the tab: it stops connectivity updates and the EventBus events
        // that would otherwise still reach this object.
        networkDisposable.dispose()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Runs while webView is still set, so isShown can decide whether the controller is told
        // that the video list was cleared.
        clearVideoSources()

        val view = webView
        if (view != null) {

            // Remove the WebView from its parent before destroying it.
            (view.parent as? ViewGroup)?.run {
                logger.log(TAG, "WebView was not detached from window before onDestroy")
                this.removeView(webView)
            }
            // Loading stops and the view is paused and cleared before WebView.destroy, so the
            // destroyed view does no further work.
            view.run {
                stopLoading()
                onPause()
                clearHistory()
                visibility = View.GONE
                removeAllViews()
                destroyDrawingCache()
                destroy()
            }
            // Cleared so that the null-guarded methods of this class become no-ops after
            // destruction.
            webView = null
        }
    }

    fun loadUrl(url: String) {
        // Video sources from the previous page are dropped before navigating, so the new page's
        // sniff events start from an empty list.
        videoSourceList.clear()
        sourcePageUrls.clear()
        webView?.loadUrl(url, requestHeaders)
        browserController.onUrlLoaded(url)
    }

    fun isShown() = (webView?.isShown == true)

    /**
     * Returns an empty string after destroy.
     */
    fun getUserAgent(): String = webView?.settings?.userAgentString ?: ""

    val title: String
        get() = faviconHolder.title ?: ""

    inner class GestureHandler : GestureDetector.SimpleOnGestureListener() {

        /**
         * A double tap clears this and the next show-press event sets it again, so a long press
         * that follows a double tap opens no menu.
         */
        var isLongPressEnabled = true

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            isLongPressEnabled = false
            return false
        }

        override fun onShowPress(e: MotionEvent) {
            isLongPressEnabled = true
        }

        override fun onLongPress(e: MotionEvent) {
            if (!isLongPressEnabled) {
                return
            }
            val msg = hitTestHandler.obtainMessage()
            // The press point is recorded in screen coordinates, and only when the event is a down
            // event; otherwise the previous point is kept for the menu.
            if (e.action == MotionEvent.ACTION_DOWN) {
                longPressPoint.x = e.rawX.toInt()
                longPressPoint.y = e.rawY.toInt()
            }
            msg.apply { target = hitTestHandler }
            // The WebView fills the message's data with the focused node's link and title and
            // sends it to HitTestHandler, which shows the menu.
            webView?.requestFocusNodeHref(msg)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Scales the vertical velocity to a percentage of the maximum fling speed. With a
            // maximum of 8000, -1000 px/s gives -12, which hides the toolbar, while +1000 gives
            // 12, which is not above 15 and leaves it unchanged.
            val deltaY = (velocityY * 100 / maxFlingVelocity).toInt()
            when {
                deltaY < -10 -> browserController.hideToolbar()
                deltaY > 15 -> browserController.showToolbar()
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    inner class ScrollTouchListener : View.OnTouchListener {
        private var lastAction = 0
        private var startY = 0F
        /**
         * Always returns false so the WebView still handles every touch itself; this listener only
         * watches the touches.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, arg1: MotionEvent): Boolean {
            if (view == null) {
                return false
            }
            if (!view.hasFocus()) {
                view.requestFocus()
            }
            lastAction = arg1.action
            val y = arg1.y
            // Action 0 is a down event and records the start height; action 1 is an up event and
            // measures the swipe from that start.
            if (lastAction == 0) {
                startY = y
            } else if (lastAction == 1) {
                val deltaY = y - startY
                when {
                    (deltaY > SWIPE_THRESHOLD) && (view.scrollY < SWIPE_THRESHOLD) -> browserController.showToolbar()
                    deltaY < -SWIPE_THRESHOLD -> browserController.hideToolbar()
                }
                startY = 0f
            }

            // Feeds every touch to the GestureDetector, which is how GestureHandler receives long
            // presses and flings.
            gestureDetector.onTouchEvent(arg1)
            return false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnifferVideo(videoInfo: VideoSourceInfo) {
        // Events from any page other than the one currently loaded are ignored.
        if (videoInfo.sourcePageUrl == getUrl()) {
            when {
                // A direct video is put at the head of the list and reported only if this tab is
                // visible. If its URL was already recorded and a stream page URL is present, the
                // event falls through to the stream case.
                videoInfo.hasVideo && !sourcePageUrls.containsKey(videoInfo.url) -> {
                    videoSourceList.add(0, videoInfo)
                    sourcePageUrls[videoInfo.url] = videoInfo.sourcePageUrl
                    if (isShown()) {
                        browserController.onVideoFound(videoInfo)
                    }
                }
                // Stream pages are appended and queued on BrowserApp.detectedTaskUrlQueue instead of
                // being reported directly.
                !videoInfo.m3u8HtmlUrl.isNullOrEmpty() -> {
                    // A resolved parse URL is preferred; if it is empty or already recorded, the
                    // raw stream page URL is used unless it was recorded too.
                    val vipUrl = VideoFormatUtil.getVipParseUrl(videoInfo.m3u8HtmlUrl)
                    when {
                        !vipUrl.isNullOrEmpty() && !sourcePageUrls.containsKey(vipUrl) -> {
                            videoInfo.url = vipUrl
                            videoSourceList.add(videoInfo)
                            sourcePageUrls[vipUrl] = videoInfo.sourcePageUrl
                            BrowserApp.detectedTaskUrlQueue.add(StringTriple(vipUrl, videoInfo.sourcePageUrl, videoInfo.title))
                        }
                        sourcePageUrls.containsKey(videoInfo.m3u8HtmlUrl) -> return
                        else -> {
                            videoInfo.url = videoInfo.m3u8HtmlUrl
                            videoSourceList.add(videoInfo)
                            sourcePageUrls[videoInfo.m3u8HtmlUrl] = videoInfo.sourcePageUrl
                            BrowserApp.detectedTaskUrlQueue.add(StringTriple(videoInfo.m3u8HtmlUrl, videoInfo.sourcePageUrl, videoInfo.title))
                        }
                    }
                }
            }
        }
    }

    fun getFavicon(): Bitmap? = faviconHolder.bitmap

    /**
     * On the first move to the foreground, the deferred bundle is loaded and then dropped, so the
     * restore happens once; the controller is told on every call.
     */
    fun setForegroundState(isForeground: Boolean) {
        this.isForeground = isForeground
        if (isForeground && webView != null) {
            bundleLoader?.load(webView !!, requestHeaders)
            bundleLoader = null
        }
        browserController.onTabStateChanged(this)
    }

    /**
     * Reports 100, meaning fully loaded, once the WebView is gone.
     */
    fun getProgress(): Int = webView?.progress ?: 100

    fun getUrl(): String = webView?.url ?: ""

    fun clearVideoSources() {
        videoSourceList.clear()
        sourcePageUrls.clear()
        if (isShown()) {
            // The controller is told only when this tab is on screen.
            browserController.onVideoCleared("")
        }
    }

    fun canGoBack(): Boolean = (webView?.canGoBack() == true)

    fun requestWebViewFocus() {
        webView ?.run {
            if (!hasFocus()) {
                requestFocus()
            }
        }
    }

    /**
     * URLs are matched by substring against the media, picture, script and style suffix lists in
     * that order, and the first match wins. A URL that contains both a media and a picture suffix
     * is logged only as media, with code 0.
     */
    fun recordLoadLog(url: String) {
        ResourceSuffixes.MEDIA_TYPES.forEach {
            if (url.contains(it)) {
                loadLog.apply {
                    // Each entry goes into its category list and into listAll, with codes 0 to 4
                    // for media, picture, script, style and other.
                    listMedia.add(LoadLogParcel(url, 0))
                    listAll.add(LoadLogParcel(url, 0))
                }
                return
            }
        }

        ResourceSuffixes.PIC_TYPES.forEach {
            if (url.contains(it)) {
                loadLog.apply {
                    listPic.add(LoadLogParcel(url, 1))
                    listAll.add(LoadLogParcel(url, 1))
                }
                return
            }
        }

        ResourceSuffixes.JS_TYPES.forEach {
            if (url.contains(it)) {
                loadLog.apply {
                    listJs.add(LoadLogParcel(url, 2))
                    listAll.add(LoadLogParcel(url, 2))
                }
                return
            }
        }

        ResourceSuffixes.CSS_TYPES.forEach {
            if (url.contains(it)) {
                loadLog.apply {
                    listCss.add(LoadLogParcel(url, 3))
                    listAll.add(LoadLogParcel(url, 3))
                }
                return
            }
        }

        // URLs that match no suffix list are logged with code 4.
        loadLog.apply {
            listOther.add(LoadLogParcel(url, 4))
            listAll.add(LoadLogParcel(url, 4))
        }
    }

    // Shows the long-press menu for the node reported by the WebView
    internal class HitTestHandler(view: LightningView) : Handler() {
    /**
     * A weak reference, so a pending message does not keep a closed tab alive; handleMessage does
     * nothing once the tab has been collected.
     */
    private val viewRef = WeakReference(view)

    override fun handleMessage(msg: Message) {
    super.handleMessage(msg)

    // "url" and "title" are the keys that WebView.requestFocusNodeHref fills for the focused node;
    // "url" is null when the press did not land on a link.
    val url = msg.data.getString("url")
    val title = msg.data.getString("title")
    val view = viewRef.get() ?: return

    val hitTestResult = view.webView?.hitTestResult
    view.webView?.url
    // For image hits this extra holds the image source, which is the URL passed to the image
    // menus.
    var hrefUrl = hitTestResult?.extra

    if (url != null) {
        // With a link URL but no hit test result, the plain link menu is shown.
        when (hitTestResult) {
            null -> PopupMenus.showLinkMenu(view.activity, view.webView, view.browserController,
                url, title, view.longPressPoint, view.ScrollTouchListener())

            else -> {
                when (hitTestResult.type) {
                    WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                        val readingData = view.webReadingData
                        val webView = view.webView;
                        val controller = view.browserController
                        val userAgent = view.getUserAgent();
                        val longPressPoint = view.longPressPoint;

                        val menuPopup: ContextMenuPopup = ContextMenuPopup(view.activity, webView)
                        when {
                            // Gallery reading mode adds one extra item to the end of the
                            // image-link menu.
                            readingData?.readingType == "gallery" -> {
                                menuPopup.setItems("查看图片", "保存图片", "分享图片", "看图模式", "新窗口打开", "后台打开",
                                    "复制链接文字", "复制链接地址", "识别二维码", "广告标记器", "※ 单页阅览")
                            }

                            else -> {
                                menuPopup.setItems("查看图片", "保存图片", "分享图片", "看图模式", "新窗口打开", "后台打开",
                                    "复制链接文字", "复制链接地址", "识别二维码", "广告标记器")
                            }
                        }
                        // The listener receives both the image source from the hit test and the
                        // link URL, so its items can act on either.
                        menuPopup.setOnItemClickListener(ReadingMenuClickListener(controller, hrefUrl, title,
                            userAgent, view.activity, webView, url, readingData))
                        PopupMenus.showPopup(true, menuPopup, webView, longPressPoint, view.ScrollTouchListener())
                    }

                    WebView.HitTestResult.IMAGE_TYPE -> {
                        PopupMenus.showImageMenu(view.activity, view.webReadingData, view.webView, view.browserController,
                            hrefUrl, title, view.getUserAgent(), view.longPressPoint, view.ScrollTouchListener())
                    }

                    else -> PopupMenus.showLinkMenu(view.activity, view.webView, view.browserController,
                        url, title, view.longPressPoint, view.ScrollTouchListener())
                }
            }
        }
    } else {
        // Without a link URL, a menu is shown only when the hit test has an extra value to act on.
        if (hrefUrl == null) {
            return;
        }
        // Both image-link and plain image hits open the image menu here, while any other hit opens
        // the link menu with the hit test's extra value.
        if ((hitTestResult?.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)||(hitTestResult?.type == WebView.HitTestResult.IMAGE_TYPE)) {
            PopupMenus.showImageMenu(view.activity, view.webReadingData, view.webView, view.browserController,
                hrefUrl, title, view.getUserAgent(), view.longPressPoint, view.ScrollTouchListener())
        } else {
            PopupMenus.showLinkMenu(view.activity, view.webView, view.browserController,
                hrefUrl, title, view.longPressPoint, view.ScrollTouchListener())
        }
    }
    }
    }
}
