/*
 * Receives the alarm broadcast, parses its "alarm" JSON extra into a MyAlarmBean and starts
 * AlarmForegroundService with the bean serialised again, as a foreground service from API 26 and
 * as a plain service before that. A screen-waking wake lock covers the hand-off and is released in
 * finally, so it is dropped even when parsing or starting the service throws.
 */
package flc.ast.utils;

import com.google.gson.reflect.TypeToken;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.bean.MyAlarmBean;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = null;
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "MyApp::AlarmWakeLock");
            // The 30 s timeout only backs up the release in finally, which normally runs before
            // onReceive returns.
            wakeLock.acquire(30000L);
        }
        try {
            String dataJson = intent.getStringExtra("alarm");
            MyAlarmBean myAlarmBean = GsonUtils.fromJson(dataJson, new TypeToken<MyAlarmBean>() {
            }.getType());
            Intent serviceIntent = new Intent(context, AlarmForegroundService.class);
            serviceIntent.putExtra("alarm", GsonUtils.toJson(myAlarmBean));
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        } finally {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
