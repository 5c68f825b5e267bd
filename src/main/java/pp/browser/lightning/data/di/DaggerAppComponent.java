package pp.browser.lightning.data.di;

import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDownloadListener;
import app.browser.lightning.BitmapCacheManager;
import app.browser.lightning.BrowserExitCleanup;
import app.browser.lightning.CachedProvider;
import app.browser.lightning.ConstantSupplier;
import app.browser.lightning.DefaultFactoryProvider;
import app.browser.lightning.DefaultHomePageInitializer;
import app.browser.lightning.DefaultTitle;
import app.browser.lightning.DelegatingExitCleanup;
import app.browser.lightning.DoubleCheckLazy;
import app.browser.lightning.DownloadHandler;
import app.browser.lightning.DownloadTaskProvider;
import app.browser.lightning.EnhancedIncognitoExitCleanup;
import app.browser.lightning.HostSslWarningPreferences;
import app.browser.lightning.HomePageInitializer;
import app.browser.lightning.LightningChromeClient;
import app.browser.lightning.LightningWebClient;
import app.browser.lightning.Logger;
import app.browser.lightning.NetworkMonitor;
import app.browser.lightning.NormalExitCleanup;
import io.reactivex.Scheduler;
import app.browser.lightning.SearchEngineFactory;
import app.browser.lightning.SingletonFactory;
import app.browser.lightning.StartPageInitializer;
import app.browser.lightning.Supplier;
import app.browser.lightning.SupplierFactory;
import app.browser.lightning.SwitchingFactory;
import app.browser.lightning.Tab;
import app.browser.lightning.ApplicationFactory;
import pp.browser.lightning.data.database.downloads.DownloadsDatabase;
import pp.browser.lightning.data.database.downloads.DownloadsDatabase_Factory;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.view.reading_old.ReadingActivity;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * This class contains all of the code required to construct the full object graph required
 * by this application.
 *
 * <p>It is responsible for injecting all constructor parameters, as well as the fields of
 * classes which request injection.
 *
 * <p>Instances of this object cannot be created directly, clients must use
 * the provided {@link Builder}.
 */
public final class DaggerAppComponent implements AppComponent {
  private Supplier<Application> applicationProvider;

  private Supplier<DefaultTitle> searchBoxModelProvider;

  private Supplier<SearchEngineFactory> searchEngineProvider;

  private Supplier<Scheduler> providesDiskThreadProvider;

  private Supplier<Scheduler> providesIoThreadProvider;

  private Supplier<Scheduler> providesMainThreadProvider;

  private Supplier<StartPageInitializer> startPageInitializerProvider;

  private Supplier<HomePageInitializer> homePageInitializerProvider;

  private Supplier<Logger> provideLoggerProvider;

  private Supplier<ConnectivityManager> providesConnectivityManagerProvider;

  private Supplier<NetworkMonitor> networkConnectivityModelProvider;

  private Supplier<Scheduler> providesNetworkThreadProvider;

  private Supplier<HostSslWarningPreferences> sessionSslWarningPreferencesProvider;

  private Supplier<DownloadsDatabase> downloadsDatabaseProvider;

  private Supplier<DownloadManager> providesDownloadManagerProvider;

  private Supplier<DownloadHandler> downloadHandlerProvider;

  private Supplier<BitmapCacheManager> faviconModelProvider;

  private final Application application;

  private final AppModule appModule;

  /**
   * The steps run in dependency order. Each supplier captures the current value of the fields it
   * is given. If a line moves above the lines that set those fields, that supplier receives null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // This fails fast, so the constant supplier shared by the later providers never holds a null
    // application.
    Objects.requireNonNull(applicationParam, "instance cannot be null");
    this.applicationProvider = new ConstantSupplier<>(applicationParam);
    this.searchBoxModelProvider = DoubleCheckLazy.of(new ApplicationFactory(applicationProvider));
    this.searchEngineProvider = DoubleCheckLazy.of(SupplierFactory.InstanceHolder.INSTANCE);
    this.providesDiskThreadProvider = CachedProvider.of(AppModule_ProvidesDiskThreadFactory.create(appModuleParam));
    this.providesIoThreadProvider = CachedProvider.of(AppModule_ProvidesIoThreadFactory.create(appModuleParam));
    this.providesMainThreadProvider = CachedProvider.of(AppModule_ProvidesMainThreadFactory.create(appModuleParam));
    this.startPageInitializerProvider = DoubleCheckLazy.of(SingletonFactory.InstanceHolder.INSTANCE);
    this.homePageInitializerProvider = DoubleCheckLazy.of(new DefaultHomePageInitializer(startPageInitializerProvider));
    this.provideLoggerProvider = CachedProvider.of(AppModule_ProvideLoggerFactory.create(appModuleParam));
    // This supplier is left unwrapped, so every get() goes straight back to the factory.
    this.providesConnectivityManagerProvider = AppModule_ProvidesConnectivityManagerFactory.create(appModuleParam, applicationProvider);
    this.networkConnectivityModelProvider = DoubleCheckLazy.of(new SwitchingFactory(providesConnectivityManagerProvider, applicationProvider, 0));
    this.providesNetworkThreadProvider = CachedProvider.of(AppModule_ProvidesNetworkThreadFactory.create(appModuleParam));
    Supplier sslWarningPreferencesFactory = DefaultFactoryProvider.InstanceHolder.INSTANCE;
    // It is wrapped only when it is not already a CachedProvider, so one CachedProvider is never
    // wrapped in another.
    this.sessionSslWarningPreferencesProvider = !(sslWarningPreferencesFactory instanceof CachedProvider) ? new CachedProvider<>(sslWarningPreferencesFactory) : sslWarningPreferencesFactory;
    this.downloadsDatabaseProvider = CachedProvider.of(DownloadsDatabase_Factory.create(applicationProvider));
    // This supplier is not wrapped either, so each get() reaches the factory again.
    this.providesDownloadManagerProvider = AppModule_ProvidesDownloadManagerFactory.create(appModuleParam, applicationProvider);
    // It captures six providers assigned above, so all of them must be set before this line.
    Supplier downloadHandlerFactory = new DownloadTaskProvider(downloadsDatabaseProvider, providesDownloadManagerProvider, providesIoThreadProvider, providesNetworkThreadProvider, providesMainThreadProvider, provideLoggerProvider);
    // This uses the same rule as the SSL preferences: wrap only when it is not already a
    // CachedProvider.
    this.downloadHandlerProvider = !(downloadHandlerFactory instanceof CachedProvider) ? new CachedProvider<>(downloadHandlerFactory) : downloadHandlerFactory;
    Supplier faviconModelFactory = new SwitchingFactory(applicationProvider, provideLoggerProvider, 1);
    // This uses the same single-wrap rule as the two providers above.
    this.faviconModelProvider = !(faviconModelFactory instanceof CachedProvider) ? new CachedProvider<>(faviconModelFactory) : faviconModelFactory;
  }

  /**
   * Nothing is assigned for this type. The method only satisfies AppComponent.
   */
  @Override
  public void inject(final ThemeBrowserActivity activity) {
  }

  @Override
  public void inject(final BrowserDownloadListener downloadListener) {
    injectLightningDownloadListener(downloadListener);
  }

  @Override
  public void inject(final LightningView view) {
    injectLightningView(view);
  }

  @Override
  public void inject(final LightningChromeClient chromeClient) {
    injectLightningChromeClient(chromeClient);
  }

  @Override
  public void inject(final ReadingActivity activity) {
    injectReadingActivity(activity);
  }

  private LightningChromeClient injectLightningChromeClient(
      final LightningChromeClient instance) {
    instance.faviconModel = faviconModelProvider.get();
    instance.diskThread = providesDiskThreadProvider.get();
    return instance;
  }

  /**
   * Nothing is assigned for this type. The method only satisfies AppComponent.
   */
  @Override
  public void inject(final DefaultTitle lightningViewFactory) {
  }

  @Override
  public void inject(final BrowserActivity browserActivity) {
    injectBrowserActivity(browserActivity);
  }

  @Override
  public void inject(final BrowserApp browserApp) {
    injectBrowserApp(browserApp);
  }

  @Override
  public void inject(final LightningWebClient webClient) {
    injectLightningWebClient(webClient);
  }

  /**
   * Getters like this call the module every time, with no caching. A null result throws
   * NullPointerException.
   */
  private ClipboardManager getClipboardManager() {
    return AppModule_ProvidesClipboardManagerFactory.providesClipboardManager(appModule, application);
  }

  private EnhancedIncognitoExitCleanup getEnhancedIncognitoExitCleanup() {
    return new EnhancedIncognitoExitCleanup(provideLoggerProvider.get());
  }

  private InputMethodManager getInputMethodManager() {
    return AppModule_ProvidesInputMethodManagerFactory.providesInputMethodManager(appModule, application);
  }

  private NormalExitCleanup getNormalExitCleanup() {
    return new NormalExitCleanup(provideLoggerProvider.get());
  }

  private NotificationManager getNotificationManager() {
    return AppModule_ProvidesNotificationManagerFactory.providesNotificationManager(appModule, application);
  }

  /**
   * This builds a new Tab on every call. Its dependencies come from the component's providers.
   */
  private Tab getTabsManager() {
    return new Tab(application, searchEngineProvider.get(), providesIoThreadProvider.get(), providesDiskThreadProvider.get(), providesMainThreadProvider.get(), homePageInitializerProvider.get(), provideLoggerProvider.get());
  }

  /**
   * Each activity gets its own Tab and exit cleanup. The other fields come from providers shared
   * across all injections.
   */
  private BrowserActivity injectBrowserActivity(final BrowserActivity instance) {
    instance.searchBoxModel = searchBoxModelProvider.get();
    instance.searchEngine = searchEngineProvider.get();
    instance.inputMethodManager = getInputMethodManager();
    // Resolved without being stored on the activity
    getClipboardManager();
    getNotificationManager();
    instance.diskThread = providesDiskThreadProvider.get();
    providesIoThreadProvider.get();
    instance.mainThread = providesMainThreadProvider.get();
    instance.tabsManager = getTabsManager();
    instance.homePageInitializer = homePageInitializerProvider.get();
    // The main handler comes from the module on every injection. No provider holds it.
    instance.mainHandler = AppModule_ProvideMainHandlerFactory.provideMainHandler(appModule);
    instance.logger = provideLoggerProvider.get();
    instance.exitCleanup = getDelegatingExitCleanup();
    return instance;
  }

  private BrowserApp injectBrowserApp(final BrowserApp instance) {
    providesIoThreadProvider.get();
    instance.logger = provideLoggerProvider.get();
    return instance;
  }

  private LightningView injectLightningView(final LightningView instance) {
    instance.ioThread = providesIoThreadProvider.get();
    instance.mainThread = providesMainThreadProvider.get();
    instance.networkMonitor = networkConnectivityModelProvider.get();
    return instance;
  }

  private LightningWebClient injectLightningWebClient(final LightningWebClient instance) {
    instance.sslWarningPreferences = sessionSslWarningPreferencesProvider.get();
    instance.logger = provideLoggerProvider.get();
    // Both come straight from the module on each injection, with no supplier in between.
    instance.textReflow = AppModule_ProvidesTextReflowFactory.providesTextReflow(appModule);
    instance.invertPage = AppModule_ProvidesInvertPageFactory.providesInvertPage(appModule);
    return instance;
  }

  private ReadingActivity injectReadingActivity(final ReadingActivity instance) {
    instance.networkThread = providesNetworkThreadProvider.get();
    instance.mainThread = providesMainThreadProvider.get();
    return instance;
  }

  private BrowserDownloadListener injectLightningDownloadListener(
      final BrowserDownloadListener instance) {
    downloadHandlerProvider.get();
    instance.downloadsRepository = downloadsDatabaseProvider.get();
    instance.logger = provideLoggerProvider.get();
    return instance;
  }

  /**
   * This creates new cleanup objects on every call. Only the logger inside them comes from a
   * shared provider.
   */
  private DelegatingExitCleanup getDelegatingExitCleanup() {
    return new DelegatingExitCleanup(new BrowserExitCleanup(2), getEnhancedIncognitoExitCleanup(), getNormalExitCleanup());
  }

  /**
   * The getters read these two fields directly rather than through the suppliers.
   */
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    this.application = applicationParam;
    this.appModule = appModuleParam;
    initialize(appModuleParam, applicationParam);

  }

  /**
   * Returns a new Builder to construct instances of {@link AppComponent}.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each build() creates a new AppModule and a new component. Instances held by one component's
   * providers are not shared with another component.
   */
  public static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(final Application application) {
      // A null application fails here, at the call, not later in build().
      this.application = Objects.requireNonNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // This covers build() being called without application(). The message names the missing
      // type.
      if(application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(new AppModule(), application);
    }
    private Builder() {
    }
  }
}
