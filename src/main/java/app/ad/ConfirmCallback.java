package app.ad;

import android.app.Activity;

import stark.common.basic.event.IEventStat;
import stark.common.basic.utils.DialogUtil;
import stark.common.core.appconfig.AppConfigManager;

/**
 * Buttons of the confirm dialog that BaseAdManager.statPage shows before a page's ad: confirm
 * shows the ad of the page's type, cancel goes on without it.
 */
public class ConfirmCallback implements DialogUtil.IYNCConfirmListener {

    private final BaseAdManager manager;
    private final Activity activity;
    private final AppConfigManager.PageFFTConfig pfConf;
    private final IEventStat.IStatEventCallback callback;

    public ConfirmCallback(BaseAdManager manager, Activity activity, AppConfigManager.PageFFTConfig pfConf,
                           IEventStat.IStatEventCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.pfConf = pfConf;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        manager.showAdByType(activity, pfConf.getADType(), callback);
        pfConf.resetState();
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onStatOKCb();
        }
    }
}
