/*
 * Builds and holds one instance of each SDK-wide service in a single process-wide object,
 * reachable through the static instance field. The constructor creates the services eagerly and
 * picks a device-info implementation that matches the running Android API level. For settings it
 * reuses the shared DefaultSdkSettings instance. The static getters read whatever object instance
 * points to at call time, so they return that object's services.
 */
package com;

import android.os.Build;


public final class AppComponents {

  public final MediationManager mediationManager;
  public final DeviceAudioManager deviceAudioManager;
  public final UiUtilities uiUtilities;
  public final OverlayStateTracker overlayStateTracker;
  public final ConsentManager consentManager;
  public final OverlayFactory overlayFactory;
  public final BackgroundTaskManager backgroundTaskManager;
  public final JsEngineFactory jsEngineFactory;
  public final OverlayController overlayController;
  public final ConfigManager configManager;
  public final MemoryReporter memoryReporter;
  public final MediaPlayerFactory mediaPlayerFactory;
  public final ScreenshotHelper screenshotHelper;
  public final UserAgentProvider userAgentProvider;
  public final ThreadPoolManager threadPoolManager;
  public final NetworkUtilities networkUtilities;
  public final AnalyticsTracker analyticsTracker;
  public final CacheManager cacheManager;
  public final SdkClock clock;
  public final SdkSettings settings;
  public final ActivityLauncher activityLauncher;
  public final GestureTracker gestureTracker;
  public final DeviceInfo deviceInfo;
  public final OfflineQueue offlineQueue;
  public final WebViewFactory webViewFactory;
  public final AdInspectorService adInspectorService;
  public final ClickTracker clickTracker;
  /**
   * Not final and not set by the constructor, so it stays null until something assigns it.
   */
  public ProvidedService providedService;

  /**
   * Created during class initialization, so every service is built the first time this class is
   * used; the field is not final and can be replaced.
   */
  public static AppComponents instance = new AppComponents();

  public AppComponents() {
    this.activityLauncher = new ActivityLauncher();
    this.overlayController = new OverlayController();
    this.uiUtilities = new UiUtilities();
    this.webViewFactory = new WebViewFactory();

    // The checks run from the newest API level down, so the first match is the most specific
    // subclass. A device on API 27 fails the P (28) check and gets DeviceInfoApi26, while anything
    // below 18 falls through to BaseDeviceInfo.
    BaseDeviceInfo info;
    final int apiLevel = Build.VERSION.SDK_INT;
    if (apiLevel >= Build.VERSION_CODES.P) {
      info = new DeviceInfoApi28();
    } else if (apiLevel >= Build.VERSION_CODES.O) {
      info = new DeviceInfoApi26();
    } else if (apiLevel >= Build.VERSION_CODES.N) {
      info = new DeviceInfoApi24();
    } else if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
      info = new DeviceInfoApi21();
    } else if (apiLevel >= Build.VERSION_CODES.KITKAT) {
      info = new DeviceInfoApi19();
    } else if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      info = new DeviceInfoApi18();
    } else {
      info = new BaseDeviceInfo();
    }

    this.deviceInfo = info;
    this.gestureTracker = new GestureTracker();
    this.configManager = new ConfigManager();
    this.networkUtilities = new NetworkUtilities();
    this.clickTracker = new ClickTracker();
    // Points at the shared settings object instead of creating a new one, so every AppComponents
    // instance sees the same settings.
    this.settings = DefaultSdkSettings.instance;
    this.backgroundTaskManager = new BackgroundTaskManager();
    this.consentManager = new ConsentManager();
    this.userAgentProvider = new UserAgentProvider();
    this.mediationManager = new MediationManager();
    this.clock = new SdkClock();
    this.memoryReporter = new MemoryReporter();
    this.threadPoolManager = new ThreadPoolManager();
    this.overlayStateTracker = new OverlayStateTracker();
    this.overlayFactory = new OverlayFactory();
    this.jsEngineFactory = new JsEngineFactory();
    this.deviceAudioManager = new DeviceAudioManager();
    this.adInspectorService = new AdInspectorService();
    this.analyticsTracker = new AnalyticsTracker();
    this.cacheManager = new CacheManager();
    this.offlineQueue = new OfflineQueue();
    this.mediaPlayerFactory = new MediaPlayerFactory();
    this.screenshotHelper = new ScreenshotHelper();
  }

  public static ConfigManager getConfigManager() {
    return instance.configManager;
  }

  public static SdkSettings getSettings() {
    return instance.settings;
  }

  public static SdkClock getClock() {
    return instance.clock;
  }
}
