package app.ad;

import android.app.Activity;
import android.view.View;

import stark.common.basic.event.usersys.UserSysEventProxy;

/**
 * VIP button of the confirm dialog: a VIP user gets the recorded ads removed.
 */
public class VipClickListener implements View.OnClickListener {

    private final BaseAdManager manager;

    /**
     * The activity is the dialog's host; the VIP check does not need it.
     */
    public VipClickListener(BaseAdManager manager, Activity activity) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (UserSysEventProxy.getInstance().isVip()) {
            manager.removeAds(null);
        }
    }
}
