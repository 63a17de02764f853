package unnamed;

/**
 * 模块管理器
 */
public class AdModuleManager {

    private static AdModuleManager instance;

    private BannerAdModule bannerAdModule;
    private FeedAdModule feedAdModule;
    private InterstitialAdManager interstitialAdManager;
    private RewardVideoModule rewardVideoModule;
   private SplashRule splashRule;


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

    public BannerAdModule getBannerAdModule() {
        return bannerAdModule;
    }

    public FeedAdModule getFeedAdModule() {
        return feedAdModule;
    }

    public InterstitialAdManager getInterstitialAdManager() {
        return interstitialAdManager;
    }

    public RewardVideoModule getRewardVideoModule() {
        return rewardVideoModule;
    }

   public SplashRule getSplashRule() {
        return splashRule;
    }

    public void initModules() {
        splashRule = new SplashRule();
        splashRule.initRuleCache();
        rewardVideoModule = new RewardVideoModule();
        rewardVideoModule.init();
        feedAdModule = new FeedAdModule();
        feedAdModule.init();
        bannerAdModule = new BannerAdModule();
        bannerAdModule.init();
        interstitialAdManager = new InterstitialAdManager();
        interstitialAdManager.initAds();
    }
}
