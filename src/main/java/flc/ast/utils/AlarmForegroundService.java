/*
 * Takes an alarm as JSON from the intent's "alarm" extra, plays its ringtone, adds a full-width
 * overlay showing the alarm's time and name, and then promotes itself to a foreground service with
 * a low-importance notification. onCreate prepares the window manager and a screen-waking wake
 * lock. onStartCommand acquires the lock, then runs ringtone, overlay and notification in that
 * order. The close control's listener is given this service and the alarm bean. onDestroy releases
 * the lock, stops the sound and removes the overlay, and any exception in a start request ends in
 * stopSelf.
 */
package flc.ast.utils;

import com.google.gson.reflect.TypeToken;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.GsonUtils;

import app.adapter.listeners.DispatchClickListener;

import flc.ast.bean.MyAlarmBean;

import jbhl.nzzs.srtsz.R;

/**
 * Shows a ringing alarm as a system overlay while running as a foreground service. The overlay is
 * added at most once per service instance, since only its removal resets alarmShown.
 */
public class AlarmForegroundService extends Service {

    /**
     * Created once in onCreate and left null when the power service is unavailable; every use
     * checks for null first.
     */
    public PowerManager.WakeLock wakeLock;
    public WindowManager windowManager;
    public View alarmView;
    public Ringtone ringtone;
    /**
     * Set only after addView succeeds, so onDestroy also uses it to know there is a view to
     * remove.
     */
    public boolean alarmShown = false;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
            // acquired, and ON_AFTER_RELEASE keeps it lit briefly after release.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "MyApp::AlarmServiceWakeLock");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Skipped while the lock is held, so a second start request does not add another
            // acquisition; the 60 s timeout frees the lock even without a release.
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire(60000L);
            }
            // A null intent, or a missing or unparsable extra, ends in an exception before
            // anything plays, and the outer catch turns that into stopSelf.
            String dataJson = intent.getStringExtra("alarm");
            MyAlarmBean myAlarmBean = GsonUtils.fromJson(dataJson, new TypeToken<MyAlarmBean>() {
            }.getType());
            Toast.makeText(this, "闹铃：" + myAlarmBean.name, Toast.LENGTH_SHORT).show();
            String ringtoneUrl = myAlarmBean.ringUrl;
            // A start request that arrives while a ringtone is still playing keeps the current
            // sound instead of starting a second one.
            if (ringtone == null || !ringtone.isPlaying()) {
                // Failures here, including a null ringUrl reaching Uri.parse, are caught locally
                // so the overlay and notification still follow.
                try {
                    ringtone = RingtoneManager.getRingtone(this, Uri.parse(ringtoneUrl));
                    if (ringtone != null) {
                        ringtone.play();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showAlarmView(myAlarmBean);
            startForegroundNotification();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // until a new intent arrives.
        return START_NOT_STICKY;
    }

    public final void showAlarmView(MyAlarmBean alarmBean) {
        if (alarmShown || windowManager == null) return;
        int type;
        // Overlays from apps must use TYPE_APPLICATION_OVERLAY from API 26; earlier releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Full width, content height, pinned to the top. Not focusable and not touch-modal, so
        // touches outside the banner reach whatever lies behind it; the other flags show it over
        // the lock screen and turn the screen on.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSLUCENT
        );
        lp.gravity = Gravity.TOP;
        lp.screenBrightness = 1f;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the window manager rather than a view tree hosts it.
        alarmView = inflater.inflate(R.layout.dialog_alarm, null);
        TextView tvAlarmDTime = alarmView.findViewById(R.id.tvAlarmDTime);
        TextView tvAlarmDName = alarmView.findViewById(R.id.tvAlarmDName);
        TextView tvAlarmDClose = alarmView.findViewById(R.id.tvAlarmDClose);
        tvAlarmDTime.setText(alarmBean.time);
        tvAlarmDName.setText(alarmBean.name);
        tvAlarmDClose.setOnClickListener(new DispatchClickListener(AlarmForegroundService.this, alarmBean));
        // Throws if the overlay cannot be added, and onStartCommand then stops the service before
        // any notification is posted.
        windowManager.addView(alarmView, lp);
        alarmShown = true;
    }

    public final void startForegroundNotification() {
        // From API 26 the channel must exist before the notification is built with its id.
        String channelId = "AlarmChannel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Alarm Service",
                    NotificationManager.IMPORTANCE_LOW
            );
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.Service))
                .setContentText(getString(R.string.AlarmTip))
                .setSmallIcon(R.drawable.als)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        // Fixed id 1, so every start request replaces the same notification.
        startForeground(1, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // A stop that did not come through the close button still silences the alarm and removes
        // its overlay.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // Checking alarmShown keeps removeView away from a view that was never attached.
        if (alarmView != null && windowManager != null && alarmShown) {
            windowManager.removeView(alarmView);
            alarmShown = false;
        }
    }
}
