/*
 * Repeats the alarm tab's switch, delete, edit and reload checks against ClockRecordActivity. The
 * same AlarmClockTabTest helpers run on its decor view, because the activity shows rvClockList
 * backed by the same saved "AlarmClock" list.
 */
package flc.ast;

import static flc.ast.AlarmClockTabTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import flc.ast.activity.AddClockActivity;
import flc.ast.activity.ClockRecordActivity;
import flc.ast.bean.MyAlarmBean;
import jbhl.nzzs.srtsz.R;

@RunWith(RobolectricTestRunner.class)
public class ClockRecordActivityTest {

    @Test
    public void togglesDeletesEditsAndReloadsOnBroadcast() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Launches the app normally first; the record screen is then built directly, with no
        // intent.
        AppStart.home();
        ClockRecordActivity rec = Robolectric.buildActivity(ClockRecordActivity.class).setup().get();
        View v = rec.getWindow().getDecorView();
        // The three seeded alarms appear here as well.
        assertEquals(3, rows(v, R.id.rvClockList).size());

        tap(v, 0, R.id.isCOpen);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertTrue(stored().get(0).open);
        assertTrue(rows(v, R.id.rvClockList).get(0).open);
        tap(v, 0, R.id.isCOpen);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertFalse(stored().get(0).open);

        tap(v, 1, R.id.isCOpen);
        tap(v, 1, R.id.ivCDel);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(2, stored().size());
        assertEquals(2, rows(v, R.id.rvClockList).size());

        // After the delete, row 1 holds the former third alarm, and the editor opens with that
        // alarm's name.
        tap(v, 1, R.id.llClockEdit);
        AddClockActivity edit = AppStart.next(rec);
        assertEquals("午休结束", ((TextView) edit.findViewById(R.id.etClockName)).getText().toString());

        store(new MyAlarmBean(5, "n", "10:30", "r", "", "永不", false, true));
        broadcastUpdate();
        assertEquals("n", rows(v, R.id.rvClockList).get(0).name);
        assertEquals(1, rows(v, R.id.rvClockList).size());
    }
}
