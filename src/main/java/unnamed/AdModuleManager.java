package unnamed;

/**
 * 模块管理器
 */
public class AdModuleManager {

    private static AdModuleManager instance;

    private TrackModule trackModule;
    private CacheModule cacheModule;
    private InterstitialAdManager reportModule;
    private DataModule dataModule;
   private SplashRule netModule;


    private AdModuleManager() {
    }

    public static AdModuleManager getInstance() {
        if (instance == null) {
            synchronized (AdModuleManager.class) {
                if (instance == null) {
                    instance = new AdModuleManager();
                }
            }
        }
        return instance;
    }

    public TrackModule getTrackModule() {
        return trackModule;
    }

    public CacheModule getCacheModule() {
        return cacheModule;
    }

    public InterstitialAdManager getReportModule() {
        return reportModule;
    }

    public DataModule getDataModule() {
        return dataModule;
    }

   public SplashRule getNetModule() {
        return netModule;
    }

    public void initModules() {
        netModule = new SplashRule();
        netModule.initRuleCache();
        dataModule = new DataModule();
        dataModule.init();
        cacheModule = new CacheModule();
        cacheModule.init();
        trackModule = new TrackModule();
        trackModule.init();
        reportModule = new InterstitialAdManager();
        reportModule.initAds();
    }
}
