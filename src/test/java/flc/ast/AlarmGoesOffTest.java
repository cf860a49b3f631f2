/*
 * Plays an alarm from start to finish. The test switches an alarm on in the alarm tab, fires its
 * scheduled PendingIntent, then builds and runs the service that the receiver starts. While
 * ringing, the service plays the ringtone, adds an overlay to the window manager and posts a
 * foreground notification; the overlay's close button stops all of this. The saved list, read
 * through AlarmClockTabTest's helpers, shows what closing does to each alarm: a one-time alarm
 * ends switched off and a weekly one stays on. A last case destroys the service while it is
 * ringing.
 */
package flc.ast;

import static flc.ast.AlarmClockTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import flc.ast.bean.MyAlarmBean;
import flc.ast.utils.AlarmForegroundService;
import jbhl.nzzs.srtsz.R;

@RunWith(RobolectricTestRunner.class)
public class AlarmGoesOffTest {

    /** Fires the next scheduled alarm, checks the receiver starts the service with it, runs it and closes it. */
    private static void fireAndClose(MyAlarmBean expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextScheduledAlarm removes the earliest alarm from the shadow, and sending its
        // operation delivers the broadcast. Idling lets the receiver run.
        alarms().getNextScheduledAlarm().operation.send();
        AppStart.idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmForegroundService.class.getName(), started.getComponent().getClassName());
        // The alarm reaches the service as Gson JSON in the "alarm" extra; the ids must match.
        assertEquals(expected.getId(), GsonUtils.fromJson(started.getStringExtra("alarm"), MyAlarmBean.class).getId());

        // Robolectric does not run started services on its own, so the service is built from the
        // same intent, with start flags 0 and start id 1.
        AlarmForegroundService s = Robolectric.buildService(AlarmForegroundService.class, started)
                .create().startCommand(0, 1).get();
        assertTrue(s.ringtone.isPlaying());
        // The shadow lists the views added through the service's window manager.
        ShadowWindowManagerImpl wm = Shadow.extract(s.windowManager);
        assertTrue(wm.getViews().contains(s.alarmView));
        assertEquals(expected.time, ((TextView) s.alarmView.findViewById(R.id.tvAlarmDTime)).getText().toString());
        assertEquals(expected.name, ((TextView) s.alarmView.findViewById(R.id.tvAlarmDName)).getText().toString());
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals(app.getString(R.string.Service), n.extras.getString(Notification.EXTRA_TITLE));

        s.alarmView.findViewById(R.id.tvAlarmDClose).performClick();
        AppStart.idle();
        assertFalse(s.ringtone.isPlaying());
        assertFalse(wm.getViews().contains(s.alarmView));
        assertTrue(shadowOf(s).isStoppedBySelf());
        // Closing announces a data change. The broadcasts are cleared so a second call only sees
        // its own.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "ALARM_DATA_UPDATED".equals(i.getAction())));
        shadowOf(app).clearBroadcastIntents();
    }

    @Test
    public void alarmRingsShowsOverlayAndCloseClosesOnlyOneTimeAlarms() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowSettings.setCanDrawOverlays(true);
        // The phone has a default ringtone and its ring volume up.
        Application app = RuntimeEnvironment.getApplication();
        // Registering media info for the default ringtone URI lets ShadowMediaPlayer prepare and
        // play it, with a 60-second length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        View v = tab();
        // Overlays are allowed, so the permission hint stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.tvOpenPerm).getVisibility());
        MyAlarmBean once = rows(v, R.id.rvClockList).get(0);
        // The seeded alarms ring with the device's default ringtone.
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI.toString(), once.ringUrl);
        tap(v, 0, R.id.isCOpen);
        fireAndClose(once);
        assertFalse(stored().get(0).open);
        assertFalse(rows(v, R.id.rvClockList).get(0).open);
        assertEquals(View.GONE, v.findViewById(R.id.rvNowList).getVisibility());

        // A weekly alarm for two days. Switching it on schedules two alarms, and fireAndClose
        // fires the earlier one.
        store(new MyAlarmBean(7, "weekly", "06:30", "r", once.ringUrl, "周一 周三", false, false));
        broadcastUpdate();
        tap(v, 0, R.id.isCOpen);
        fireAndClose(stored().get(0));
        assertTrue(stored().get(0).open);
        assertTrue(rows(v, R.id.rvNowList).get(0).open);

        // Stopped while ringing, not through its close button.
        ServiceController<AlarmForegroundService> c = Robolectric.buildService(AlarmForegroundService.class,
                new Intent().putExtra("alarm", GsonUtils.toJson(stored().get(0)))).create().startCommand(0, 1);
        // Built directly from a JSON extra, without the receiver.
        AlarmForegroundService s = c.get();
        assertTrue(s.ringtone.isPlaying());
        // Destroying the service stands in for the system stopping it. Sound and overlay must go
        // even though close was never clicked.
        c.destroy();
        assertFalse(s.ringtone.isPlaying());
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(s.windowManager)).getViews().contains(s.alarmView));
    }
}
