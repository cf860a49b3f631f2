package flc.ast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import app.ad.AdNetworkManager;
import app.ad.BaseAdManager;

import jbhl.nzzs.srtsz.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.core.appconfig.AppConfigManager;

/**
 * Launcher: sets up utilcode and the ads, then opens HomeActivity once the ads report back.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // No library manifest is merged, so utilcode is not started for us.
        Utils.init(getApplication());
        AdNetworkManager manager = new AdNetworkManager();
        EventStatProxy.getInstance().register(manager);
        manager.initSplash(this, AppConfigManager.getInstance().getADConfig(), new SplashListener(this));
    }

    /**
     * Told by BaseAdManager.initSplash when the ads are ready.
     */
    public static class SplashListener implements BaseAdManager.AdCallback {

        private final Activity activity;

        public SplashListener(Activity activity) {
            this.activity = activity;
        }

        public void onInitFinished(boolean ok) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        }
    }
}
