// Stand-in for the maker's framework class (not served): stark.common.basic.event.EventStatProxy.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Forwards the screens' ad calls to the registered {@link IEventStat}; does nothing when none is
 * registered.
 */
public class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    private IEventStat mEventStat;

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void register(IEventStat stat) {
        mEventStat = stat;
    }

    public void statEvent1(Activity activity, ViewGroup container) {
        if (mEventStat != null) {
            mEventStat.statEvent1(activity, container);
        }
    }

    public void statEvent5(Activity activity, ViewGroup container) {
        if (mEventStat != null) {
            mEventStat.statEvent5(activity, container);
        }
    }

    public void statEvent5(Activity activity, ViewGroup container, float expectWidth, float expectHeight) {
        if (mEventStat != null) {
            mEventStat.statEvent5(activity, container, expectWidth, expectHeight);
        }
    }

    public void statPage(Activity activity, int pageId, IEventStat.IStatEventCallback callback) {
        if (mEventStat != null) {
            mEventStat.statPage(activity, pageId, callback);
        }
    }

    public void statLaunch(Activity activity) {
        if (mEventStat != null) {
            mEventStat.statLaunch(activity);
        }
    }
}
