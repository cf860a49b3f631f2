/*
 * Base class for an ad aggregation layer: the IEventStat entry points (statEvent1–5, statPage,
 * statLaunch) each run a chain of gates before handing off to an abstract show method that a
 * subclass implements. The gates are isReviewing, an AFT config switch for some slots, the
 * real-device check, shouldSkipAds and a non-null adConfig. Banner and express containers are
 * recorded in bannerContainers, but only for hostActivity, so removeAds can clear them later.
 * Whenever a gate stops the ad, a caller that passed a callback gets onStatOKCb at once and its
 * flow continues without an ad. adConfig is not assigned in this class, and it must be set before
 * any ad can show.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.Utils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import flc.ast.SplashActivity.SplashListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import stark.common.basic.device.DeviceCheckUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.event.IEventStat;
import stark.common.basic.event.usersys.UserSysEventProxy;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.MathUtil;
import stark.common.core.appconfig.AppConfigManager;
import stark.common.core.util.UmengUtil;

/**
 * 广告聚合的封装
 */
public abstract class BaseAdManager implements IEventStat {

    /**
     * Holds containers passed to statEvent1 or statEvent5 by hostActivity only; removeAds empties
     * each one and then clears the list.
     */
    public List<ViewGroup> bannerContainers = new ArrayList<>();
    // 首个展示 Banner 或信息流广告的 Activity，只记录它的广告容器
    public Activity hostActivity;

    public boolean debugEnabled = false;
    /**
     * When true, shouldSkipAds returns true, so every entry point stops before showing an ad.
     */
    public boolean disabled = false;

    /**
     * Ad unit IDs for each format; while it is null, every show path returns or calls onStatOKCb
     * instead.
     */
    public AppConfigManager.ADConfig adConfig;

    /**
     * 初始化广告
     *
     * @param context  上下文
     * @param adConfig 广告配置
     */
    public abstract void initAd(Context context, AppConfigManager.ADConfig adConfig);

    @Override
    public void enableDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    @Override
    public void statDisable(boolean disabled) {
        this.disabled = disabled;
        // 禁用时移除已记录的广告
        if (this.disabled) {
            // With a null argument only the recorded containers are emptied.
            removeAds(null);
        }
    }

    @Override
    public boolean isReviewing() {
        return AppConfigManager.getInstance().isReviewing(Utils.getApp());
    }

    /**
     * DeviceCheckUtil.init runs before anything reads isRealUserDevice; the ad SDK is set up only
     * when isReviewing is false, but the callback reports success either way so the splash screen
     * moves on.
     */
    public void initSplash(Context context, AppConfigManager.ADConfig adConfig, AdCallback adCallback) {
        DeviceCheckUtil.init();
        if (!isReviewing()) {
            initAd(context,adConfig);
        }
        ((SplashListener) adCallback).onInitFinished(true);
    }

    @Override
    public void statEvent1(Activity activity, ViewGroup bannerContainer) {
        // Default banner size is the full screen width by 15% of it, e.g. a 1080 px screen gives
        // 1080 × 162.
        statEvent1(
                activity, bannerContainer, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 0.15f);
    }

    @Override
    public void statEvent1(
            Activity activity, ViewGroup bannerContainer, boolean showCloseButton) {
        // Delegates with the same default size as the two-argument form.
        statEvent1(
                activity, bannerContainer, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 0.15f);
    }

    @Override
    public void statEvent1(
            Activity activity, ViewGroup bannerContainer, float expectWidth, float expectHeight) {
        if (bannerContainer == null) return;
        AppConfigManager manager = AppConfigManager.getInstance();
        if (manager.isReviewing(activity)) return;
        // AFT config 1 switches this banner path; statEvent5 reads 2 and statLaunch reads 3.
        AppConfigManager.AFTConfig bfConf = manager.getAFTConfig(1);
        if (!bfConf.isADEnable()) return;
        if (!DeviceCheckUtil.isRealUserDevice()) return;
        // For VIP or disabled state, ads are cleared instead of shown: the recorded containers
        // and, when any are recorded, this one as well.
        if (shouldSkipAds()) {
            removeAds(bannerContainer);
            return;
        }
        // The first activity to ask for a banner or express ad becomes the only one whose
        // containers are kept; nothing in this class resets it.
        if (hostActivity == null) {
            hostActivity = activity;
        }
        if (hostActivity == activity) {
            this.bannerContainers.add(bannerContainer);
        }

        // The container is recorded before this check, so removeAds can still clear it when no ad
        // was shown.
        if (adConfig == null) return;
        showBannerAd(activity, adConfig.idBanner(), bannerContainer, expectWidth, expectHeight);
    }

    @Override
    public void statEvent5(Activity activity, ViewGroup bannerContainer) {
        // Passes an expected height of 0 and no callback.
        statEvent5(activity, bannerContainer, ScreenUtils.getScreenWidth(), 0, null);
    }

    @Override
    public void statEvent5(
            Activity activity,
            ViewGroup bannerContainer,
            float expectWidth,
            float expectHeight) {
        statEvent5(activity, bannerContainer, expectWidth, expectHeight, null);
    }

    @Override
    public void statEvent5(
            Activity activity,
            ViewGroup bannerContainer,
            float expectWidth,
            float expectHeight,
            IStatEventCallback statEventCallback) {
        // Unlike statEvent1, a null container is allowed here; it is simply not recorded.
        AppConfigManager manager = AppConfigManager.getInstance();
        if (manager.isReviewing(activity)) return;
        AppConfigManager.AFTConfig bfConf = manager.getAFTConfig(2);
        if (!bfConf.isADEnable()) return;
        if (!DeviceCheckUtil.isRealUserDevice()) return;
        if (shouldSkipAds()) {
            removeAds(bannerContainer);
            return;
        }
        if (hostActivity == null) {
            hostActivity = activity;
        }
        // 只记录首个 Activity 的广告容器
        if (hostActivity == activity && bannerContainer != null) {
            this.bannerContainers.add(bannerContainer);
        }

        if (adConfig == null) return;
        showExpressAd(
                activity,
                adConfig.idExpress(),
                bannerContainer,
                expectWidth,
                expectHeight,
                statEventCallback);
    }

    @Override
    public void statEvent2(Activity activity) {
        // The interstitial has no AFT switch; it only needs the review, VIP or disabled, config
        // and device checks, and it passes no callback.
        AppConfigManager manager = AppConfigManager.getInstance();
        if (manager.isReviewing(activity)) return;
        if (shouldSkipAds()) return;

        if (adConfig == null) return;
        if (!DeviceCheckUtil.isRealUserDevice()) return;
        showInterstitialAd(activity, adConfig.idInterstitial(), null);
    }

    @Override
    public void statEvent3(Activity activity, IStatEventCallback statEventCallback) {
    }

    @Override
    public void statEvent4(Activity activity, IStatEventRewardCallback rewardCallback) {
        // Both statEvent4 overloads go through tryRewardVideo, which takes the reward callback as
        // a plain IStatEventCallback.
        tryRewardVideo(activity, rewardCallback);
    }

    @Override
    public void statEvent4(Activity activity, IStatEventCallback oneParamCallback) {
        tryRewardVideo(activity, oneParamCallback);
    }

    /**
     * Every gate that blocks the page ad calls onStatOKCb, null-checked at each exit, so the
     * caller's page flow continues.
     */
    @Override
    public void statPage(Activity activity, int pageId, IStatEventCallback statEventCallback) {
        AppConfigManager manager = AppConfigManager.getInstance();
        if (manager.isReviewing(activity)) {
            if (statEventCallback != null) {
                statEventCallback.onStatOKCb();
            }
            return;
        }
        if (shouldSkipAds()) {
            if (statEventCallback != null) {
                statEventCallback.onStatOKCb();
            }
            return;
        }
        if (adConfig == null) {
            if (statEventCallback != null) {
                statEventCallback.onStatOKCb();
            }
            return;
        }
        if (!DeviceCheckUtil.isRealUserDevice()) {
            if (statEventCallback != null) {
                statEventCallback.onStatOKCb();
            }
            return;
        }
        // A page with no config, or whose checkADState is false, falls through to the final
        // onStatOKCb.
        AppConfigManager.PageFFTConfig pfConf = manager.getPageFFTConfig(pageId);
        if (pfConf != null) {
            if (pfConf.checkADState()) {
                AppConfigManager appConfigManager = AppConfigManager.getInstance();
                AppConfigManager.CFMConfig cfConf = appConfigManager.getCFMConfig();
                // Page 0 never gets the confirm dialog and goes straight to showAdByType.
                if (cfConf.isShowDlg() && pageId != 0) {
                    AppConfigManager.CFMTextConfig textConf = appConfigManager.getCFMTextConfig();
                    String vipText = cfConf.isShowVIPBtn() ? textConf.getVipText() : "";
                    // In this branch the callback is only handed to ConfirmCallback, and
                    // pfConf.resetState is not called here.
                    FrameLayout confirmView =
                            DialogUtil.asYNCConfirm(
                                    activity,
                                    "",
                                    textConf.getContent(),
                                    textConf.getCancelText(),
                                    textConf.getSureText(),
                                    vipText,
                                    new ConfirmCallback(this, activity, pfConf, statEventCallback),
                                    new VipClickListener(this, activity));
                    // The header image is full width and 4/5 of the screen width tall, e.g. 864 px
                    // on a 1080 px screen.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() * 4 / 5);
                    ImageView ivHeader = confirmView.findViewById(R.id.iv_header);
                    ivHeader.setLayoutParams(layoutParams);
                    RelativeLayout rlContainer = confirmView.findViewById(R.id.rl_container);
                    if (cfConf.isShowDlgAd()) {
                        int width = ScreenUtils.getScreenWidth() * 4 / 5 - 20; //屏幕宽的 4/5 减去边距
                        // The express ad is requested as a square in dp: a 1080 px screen gives
                        // 844 px, about 281 dp at density 3. It goes through EventStatProxy, so
                        // statEvent5 runs its own gates again.
                        int exposeWidth = SizeUtils.px2dp(width);
                        int exposeHeight = exposeWidth;
                        EventStatProxy.getInstance()
                                .statEvent5(
                                        activity,
                                        rlContainer,
                                        exposeWidth,
                                        exposeHeight);
                    }
                } else {
                    showAdByType(activity, pfConf.getADType(), statEventCallback);
                    // The page's ad state is reset only after a direct show.
                    pfConf.resetState();
                }
                // Returns without onStatOKCb, since the show call or the dialog now holds the
                // callback.
                return;
            }
        }
        if (statEventCallback != null) {
            statEventCallback.onStatOKCb();
        }
    }

    @Override
    public void statLaunch(Activity activity) {
        AppConfigManager manager = AppConfigManager.getInstance();
        // The launch is recorded before any gate, so it counts even when no ad follows.
        manager.recordLaunch(activity);
        if (!manager.isReviewing(activity) && !shouldSkipAds() && adConfig != null && DeviceCheckUtil.isRealUserDevice()) {
            // Launch ads use AFT config 3 and show without a callback.
            AppConfigManager.AFTConfig launchConf = manager.getAFTConfig(3);
            if (launchConf.isADEnable()) {
                showAdByType(activity, launchConf.getADType(), null);
            }
        }
    }

    /**
     * VIP status is read on each call, so a change takes effect on the next ad request.
     */
    public boolean shouldSkipAds() {
        return disabled || UserSysEventProxy.getInstance().isVip();
    }

    /**
     * 显示 Banner 广告
     *
     * @param activity        当前 activity
     * @param adId            广告 ID
     * @param bannerContainer 广告容器
     * @param expectWidth     期望宽
     * @param expectHeight    期望高
     */
    public abstract void showBannerAd(
            Activity activity,
            String adId,
            ViewGroup bannerContainer,
            float expectWidth,
            float expectHeight);

    /**
     * 显示插屏广告
     *
     * @param activity  当前 activity
     * @param adId      广告 ID
     * @param listener  回调
     */
    public abstract void showInterstitialAd(
            Activity activity, String adId, IStatEventCallback listener);

    /**
     * 显示全屏广告
     *
     * @param activity  当前 activity
     * @param adId      广告 ID
     * @param listener  回调
     */
    public abstract void showFullVideoAd(
            Activity activity, String adId, IStatEventCallback listener);

    /**
     * 显示激励视频广告
     *
     * @param activity  当前 activity
     * @param adId      广告 ID
     * @param listener  回调
     */
    public abstract void showRewardVideoAd(
            Activity activity, String adId,
            IStatEventCallback listener);

    /**
     * 显示信息流广告
     *
     * @param activity        当前 activity
     * @param adId            广告 ID
     * @param bannerContainer 广告容器
     * @param expectWidth     期望宽
     * @param expectHeight    期望高
     * @param listener        回调
     */
    public abstract void showExpressAd(
            Activity activity,
            String adId,
            ViewGroup bannerContainer,
            float expectWidth,
            float expectHeight,
            IStatEventCallback listener);

    /**
     * Reads adConfig without a null check; statPage and statLaunch both check it before calling.
     * Any other type, such as 0, only calls onStatOKCb.
     */
    public void showAdByType(Activity activity, int adtype, IStatEventCallback callback) {
        switch (adtype) {
            case 1: // 插屏
                showInterstitialAd(activity, adConfig.idInterstitial(), callback);
                break;
            case 2: // 全屏视频
                showFullVideoAd(activity, adConfig.idFullVideo(), callback);
                break;
            case 3: // 激励视频
                showRewardVideoAd(activity, adConfig.idRewardVideo(), callback);
                break;
            case 4: // 随机选择以上一种
                // Recurses once with the drawn type, which reaches case 1, 2 or 3 when the draw
                // falls in that range.
                int nextAdType = MathUtil.randomInt(1, 3);
                showAdByType(activity, nextAdType, callback);
                break;
            default:
                if (callback != null) callback.onStatOKCb();
                break;
        }
    }

    /**
     * final, so subclasses cannot override it; when isReviewing is true or ads are skipped, it
     * falls through to onStatOKCb.
     */
    public final void tryRewardVideo(Activity activity, IStatEventCallback callback) {
        if (!AppConfigManager.getInstance().isReviewing(activity)) {
            if (!shouldSkipAds()) {
                if (adConfig == null) {
                    if (callback != null) callback.onStatOKCb();
                    return;
                }
                if (!DeviceCheckUtil.isRealUserDevice()) {
                    if (callback != null) callback.onStatOKCb();
                    return;
                }
                showRewardVideoAd(activity, adConfig.idRewardVideo(), callback);
                return;
            }
        }
        if (callback != null) callback.onStatOKCb();
    }

    public final void removeAds(ViewGroup bannerContainer) {
        // With an empty list this returns at once, and the passed container is left as it is.
        if (bannerContainers.isEmpty()) return;
        for (ViewGroup vg : bannerContainers) {
            if (vg != null) vg.removeAllViews();
        }
        if (bannerContainer != null) bannerContainer.removeAllViews();
        // The list is cleared last, so later calls start empty while hostActivity stays set.
        bannerContainers.clear();
    }

    /**
     * Sends one event through UmengUtil with the label stored under the key "state".
     */
    public void reportEvent(Context ctx, String eventId, String labelValue) {
        HashMap<String, String> map = new HashMap<>();
        map.put("state", labelValue);

        UmengUtil.umEvent(ctx, eventId, map);
    }

    public interface AdCallback {}
}
