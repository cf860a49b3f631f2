/*
 * Robolectric test that adds an alarm through the UI and then edits it. It opens the alarm tab,
 * drives the editor's wheels and name field, and saves. It then checks both the JSON list stored
 * under "AlarmClock" and the alarms held by the shadow AlarmManager. The helpers open a fresh
 * editor, read the stored list, read the scheduled alarms, and compute the expected trigger time.
 * The edit step reopens the same row, so the stored id and the single schedule can be compared
 * across both saves.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.widget.EditText;


import com.blankj.utilcode.util.GsonUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import flc.ast.activity.AddClockActivity;
import flc.ast.bean.MyAlarmBean;
import flc.ast.fragment.AlarmClockFragment;
import jbhl.nzzs.srtsz.R;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class AddClockActivityTest {

    /**
     * Exact alarms are allowed on the shadow AlarmManager before any screen starts. The later
     * assertions rely on an alarm actually being scheduled.
     */
    static AddClockActivity newAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        HomeActivity home = AppStart.home();
        AppStart.tab(home, home.findViewById(R.id.tvTabAlarm), AlarmClockFragment.class);
        home.findViewById(R.id.ivAddClock).performClick();
        return AppStart.next(home);
    }

    static List<MyAlarmBean> alarms() {
        // With nothing stored the default is an empty string. The test reads the list only after a
        // save has written it.
        return GsonUtils.fromJson(SPUtil.getString(RuntimeEnvironment.getApplication(), "AlarmClock", ""),
                new TypeToken<List<MyAlarmBean>>() {}.getType());
    }

    static List<ScheduledAlarm> scheduled() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    /**
     * Expected trigger: today at hour:minute with seconds and millis zeroed. For example, at 08:00
     * nextAt(7, 5) gives tomorrow 07:05, while at 06:00 it gives today 07:05.
     */
    static long nextAt(int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // A time equal to now also moves to the next day, since the check is <= rather than <.
        if (c.getTimeInMillis() <= now) c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    @Test
    public void addSavesOpenAlarmAndSchedulesIt_editKeepsIdAndBlankNameGetsDefault() {
        AddClockActivity add = newAlarm();
        ((WheelView) add.findViewById(R.id.wvHour)).setCurrentItem(7);
        ((WheelView) add.findViewById(R.id.wvMinute)).setCurrentItem(5);
        ((EditText) add.findViewById(R.id.etClockName)).setText("Wake");
        add.findViewById(R.id.ivClockSave).performClick();

        List<MyAlarmBean> saved = alarms();
        assertEquals(4, saved.size()); // three seeded defaults + the new one
        MyAlarmBean a = saved.get(3);
        // Joining the fields lets one assertion check the name, the zero-padded HH:mm time, the
        // repeat text for an alarm with no repeat days chosen, and the open flag.
        assertEquals("Wake 07:05 永不 true", a.name + " " + a.time + " " + a.week + " " + a.open);
        // Only the new alarm is expected in the shadow's schedule, not the three seeded ones.
        assertEquals(1, scheduled().size());
        assertEquals(nextAt(7, 5), scheduled().get(0).triggerAtTime);

        // The save returns home; edit the new alarm from its row.
        HomeActivity home = AppStart.next(add);
        AlarmClockFragment f = AppStart.tab(home, home.findViewById(R.id.tvTabAlarm), AlarmClockFragment.class);
        // Row 3 is the fourth item, the alarm just added. Its llClockEdit view opens the editor on
        // that alarm.
        AppStart.row(f.getView().findViewById(R.id.rvClockList), 3).findViewById(R.id.llClockEdit).performClick();
        AddClockActivity edit = AppStart.next(home);
        WheelView minute = edit.findViewById(R.id.wvMinute);
        assertEquals(7, ((WheelView) edit.findViewById(R.id.wvHour)).getCurrentItem());
        assertEquals(5, minute.getCurrentItem());
        EditText name = edit.findViewById(R.id.etClockName);
        assertEquals("Wake", name.getText().toString());
        minute.setCurrentItem(30);
        // The name is whitespace only. The assertion below expects the R.string.ClockName text in
        // its place.
        name.setText("  ");
        edit.findViewById(R.id.ivClockSave).performClick();

        saved = alarms();
        assertEquals(4, saved.size());
        // The same id with still four entries means the edit replaced the alarm in place instead
        // of appending a new one.
        assertEquals(a.getId(), saved.get(3).getId());
        assertEquals(edit.getString(R.string.ClockName) + " 07:30", saved.get(3).name + " " + saved.get(3).time);
        // Still one scheduled alarm, now at 07:30. The edit therefore replaced the earlier 07:05
        // schedule rather than adding a second one.
        assertEquals(1, scheduled().size());
        assertEquals(nextAt(7, 30), scheduled().get(0).triggerAtTime);
    }
}
