// Stand-in for the maker's stark.common.core.appconfig.AppConfigManager (remote app config, not served): plain local values.
package stark.common.core.appconfig;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad and review configuration. The real one is fetched from a server; here every value is a
 * public field with a local default, so that a test can change it, e.g.
 * {@code AppConfigManager.getInstance().getAFTConfig(1).adEnable = false}.
 */
public class AppConfigManager {

    private static AppConfigManager instance;

    /** Whether the app is under store review (no ads then). */
    public boolean reviewing = false;
    /** How many times {@link #recordLaunch} was called. */
    public int launchCount;

    public final ADConfig adConfig = new ADConfig();
    public final CFMConfig cfmConfig = new CFMConfig();
    public final CFMTextConfig cfmTextConfig = new CFMTextConfig();
    private final Map<Integer, AFTConfig> aftConfigs = new HashMap<>();
    private final Map<Integer, PageFFTConfig> pageConfigs = new HashMap<>();

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public boolean isReviewing(Context context) {
        return reviewing;
    }

    public ADConfig getADConfig() {
        return adConfig;
    }

    /**
     * @param type 1 banner, 2 express (both enabled), 3 launch (disabled)
     */
    public AFTConfig getAFTConfig(int type) {
        AFTConfig config = aftConfigs.get(type);
        if (config == null) {
            config = new AFTConfig();
            config.adEnable = type == 1 || type == 2;
            aftConfigs.put(type, config);
        }
        return config;
    }

    /** The ad config of a page (its page type); by default no page asks for an ad. */
    public PageFFTConfig getPageFFTConfig(int pageId) {
        PageFFTConfig config = pageConfigs.get(pageId);
        if (config == null) {
            config = new PageFFTConfig();
            pageConfigs.put(pageId, config);
        }
        return config;
    }

    public CFMConfig getCFMConfig() {
        return cfmConfig;
    }

    public CFMTextConfig getCFMTextConfig() {
        return cfmTextConfig;
    }

    public void recordLaunch(Activity activity) {
        launchCount++;
    }

    /** Ad unit ids of the ad network. */
    public static class ADConfig {
        public String bannerId = "local_banner";
        public String expressId = "local_express";
        public String interstitialId = "local_interstitial";
        public String fullVideoId = "local_full_video";
        public String rewardVideoId = "local_reward_video";

        public String idBanner() {
            return bannerId;
        }

        public String idExpress() {
            return expressId;
        }

        public String idInterstitial() {
            return interstitialId;
        }

        public String idFullVideo() {
            return fullVideoId;
        }

        public String idRewardVideo() {
            return rewardVideoId;
        }
    }

    /** An ad kind (banner, express, launch): whether it shows and, for launch, which ad type. */
    public static class AFTConfig {
        public boolean adEnable;
        /** 1 interstitial, 2 full-screen video, 3 reward video, 4 random one of them. */
        public int adType = 1;

        public boolean isADEnable() {
            return adEnable;
        }

        public int getADType() {
            return adType;
        }
    }

    /** A page's ad: {@link #checkADState} says whether the page shows one now. */
    public static class PageFFTConfig {
        public boolean adDue = false;
        /** 1 interstitial, 2 full-screen video, 3 reward video, 4 random one of them. */
        public int adType = 1;

        public boolean checkADState() {
            return adDue;
        }

        public int getADType() {
            return adType;
        }

        /** Called once the page's ad was shown: the next visit asks for none. */
        public void resetState() {
            adDue = false;
        }
    }

    /** The confirm dialog shown before a page's ad. */
    public static class CFMConfig {
        public boolean showDlg = false;
        public boolean showVIPBtn = false;
        public boolean showDlgAd = false;

        public boolean isShowDlg() {
            return showDlg;
        }

        public boolean isShowVIPBtn() {
            return showVIPBtn;
        }

        public boolean isShowDlgAd() {
            return showDlgAd;
        }
    }

    /** Texts of the confirm dialog. */
    public static class CFMTextConfig {
        public String vipText = "开通会员，免广告";
        public String content = "观看一段广告后即可继续使用该功能";
        public String cancelText = "取消";
        public String sureText = "确定";

        public String getVipText() {
            return vipText;
        }

        public String getContent() {
            return content;
        }

        public String getCancelText() {
            return cancelText;
        }

        public String getSureText() {
            return sureText;
        }
    }
}
