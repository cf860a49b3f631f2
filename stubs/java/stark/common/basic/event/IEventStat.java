// Stand-in for the maker's framework interface (not served): stark.common.basic.event.IEventStat.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The ad and statistics calls the app's ad manager answers: statEvent1 banner, statEvent2
 * interstitial, statEvent3 (unused), statEvent4 reward video, statEvent5 express (feed) ad,
 * statPage page ad, statLaunch launch ad.
 */
public interface IEventStat {

    void enableDebug(boolean enabled);

    void statDisable(boolean disabled);

    boolean isReviewing();

    void statEvent1(Activity activity, ViewGroup bannerContainer);

    void statEvent1(Activity activity, ViewGroup bannerContainer, boolean showCloseButton);

    void statEvent1(Activity activity, ViewGroup bannerContainer, float expectWidth, float expectHeight);

    void statEvent2(Activity activity);

    void statEvent3(Activity activity, IStatEventCallback statEventCallback);

    void statEvent4(Activity activity, IStatEventRewardCallback rewardCallback);

    void statEvent4(Activity activity, IStatEventCallback callback);

    void statEvent5(Activity activity, ViewGroup bannerContainer);

    void statEvent5(Activity activity, ViewGroup bannerContainer, float expectWidth, float expectHeight);

    void statEvent5(Activity activity, ViewGroup bannerContainer, float expectWidth, float expectHeight,
                    IStatEventCallback statEventCallback);

    void statPage(Activity activity, int pageId, IStatEventCallback statEventCallback);

    void statLaunch(Activity activity);

    /**
     * Told when the ad (or the step that stands for it) is over.
     */
    interface IStatEventCallback {
        void onStatOKCb();
    }

    /**
     * Callback of a reward video.
     */
    interface IStatEventRewardCallback extends IStatEventCallback {
    }
}
