package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;

import common.AppConstants;

import flc.ast.bean.MyAlarmBean;
import flc.ast.utils.AlarmReceiver;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jbhl.nzzs.srtsz.R;

/**
 * Sets and cancels an alarm's AlarmManager entries. Each weekday named in the alarm's week text
 * (R.string.Week1 = Monday ... Week7 = Sunday) gets its own weekly alarm; with no day name the
 * alarm goes off once. Each entry broadcasts to AlarmReceiver with the alarm as JSON under "alarm".
 */
public class AlarmScheduler {

    private static final int[] WEEK_NAMES = {R.string.Week1, R.string.Week2, R.string.Week3,
            R.string.Week4, R.string.Week5, R.string.Week6, R.string.Week7};

    private final Context context;
    private final AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void schedule(MyAlarmBean bean) {
        String[] hm = bean.time.split(":");
        int hour = Integer.parseInt(hm[0]);
        int minute = Integer.parseInt(hm[1]);
        // RepeatActivity joins the day names with spaces.
        List<String> words = Arrays.asList(bean.week.trim().split("\\s+"));
        long now = System.currentTimeMillis();
        boolean repeats = false;
        for (int day = 1; day <= 7; day++) {
            if (!words.contains(context.getString(WEEK_NAMES[day - 1]))) continue;
            repeats = true;
            Calendar cal = at(now, hour, minute);
            // Calendar counts Sunday as 1, Monday as 2 ... Saturday as 7.
            int calDay = day % 7 + 1;
            cal.add(Calendar.DAY_OF_YEAR, (calDay - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7);
            if (cal.getTimeInMillis() <= now) cal.add(Calendar.DAY_OF_YEAR, 7);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    7 * AlarmManager.INTERVAL_DAY, pendingIntent(bean, day));
        }
        if (!repeats) {
            Calendar cal = at(now, hour, minute);
            if (cal.getTimeInMillis() <= now) cal.add(Calendar.DAY_OF_YEAR, 1);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    pendingIntent(bean, 0));
        }
    }

    /**
     * Cancels the one-time entry and all seven weekday entries of the alarm's id.
     */
    public void cancel(MyAlarmBean bean) {
        for (int day = 0; day <= 7; day++) {
            PendingIntent pi = PendingIntent.getBroadcast(context, requestCode(bean.getId(), day),
                    new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pi != null) {
                alarmManager.cancel(pi);
                pi.cancel();
            }
        }
    }

    private PendingIntent pendingIntent(MyAlarmBean bean, int day) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarm", GsonUtils.toJson(bean));
        return PendingIntent.getBroadcast(context, requestCode(bean.getId(), day), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Day 0 is the one-time entry, 1..7 Monday..Sunday. Ids are creation times in milliseconds;
     * their last eight digits keep the code within an int.
     */
    private static int requestCode(long id, int day) {
        return AppConstants.BASE_ID + (int) (id % 100000000L) * 8 + day;
    }

    private static Calendar at(long now, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}
