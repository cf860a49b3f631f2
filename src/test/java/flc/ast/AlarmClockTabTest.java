/*
 * Drives the home screen's alarm tab and checks its alarms against both the saved list and the
 * system AlarmManager. The helpers share one piece of state, the "AlarmClock" SharedPreferences
 * string, which holds the alarm list as Gson JSON. store writes that string, stored parses it, and
 * broadcastUpdate sends "ALARM_DATA_UPDATED" so the open tab reloads from it. tap clicks a view
 * inside a row of rvClockList and then drains the main looper, so each assertion after it sees the
 * switch, delete or edit already applied. Scheduled alarms are read through Robolectric's
 * ShadowAlarmManager.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import flc.ast.activity.AddClockActivity;
import flc.ast.bean.MyAlarmBean;
import flc.ast.fragment.AlarmClockFragment;
import jbhl.nzzs.srtsz.R;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class AlarmClockTabTest {

    /**
     * Each call launches the app afresh through AppStart.home and then clicks the alarm tab. It
     * returns the root view of the tab's fragment.
     */
    static View tab() {
        HomeActivity home = AppStart.home();
        return AppStart.tab(home, home.findViewById(R.id.tvTabAlarm), AlarmClockFragment.class).getView();
    }

    @SuppressWarnings("unchecked")
    static List<MyAlarmBean> rows(View root, int rvId) {
        return ((BaseQuickAdapter<MyAlarmBean, ?>) ((RecyclerView) root.findViewById(rvId)).getAdapter()).getData();
    }

    static void tap(View root, int row, int id) {
        // Always looks in rvClockList, whichever screen the root belongs to. The row is an adapter
        // position, and the looper is drained after the click.
        AppStart.row(root.findViewById(R.id.rvClockList), row).findViewById(id).performClick();
        AppStart.idle();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    /**
     * Parses the same key the app writes to. The tests rely on its order matching the rows,
     * comparing stored().get(0) with row 0.
     */
    static List<MyAlarmBean> stored() {
        return GsonUtils.fromJson(SPUtil.getString(RuntimeEnvironment.getApplication(), "AlarmClock", ""),
                new TypeToken<List<MyAlarmBean>>() {}.getType());
    }

    /**
     * Replaces the whole saved list. An open tab only picks up the change after broadcastUpdate.
     */
    static void store(MyAlarmBean... beans) {
        SPUtil.putString(RuntimeEnvironment.getApplication(), "AlarmClock", GsonUtils.toJson(Arrays.asList(beans)));
    }

    static void broadcastUpdate() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ALARM_DATA_UPDATED"));
        AppStart.idle();
    }

    @Test
    public void defaultsToggleDeleteEditAndReloadOnBroadcast() {
        // Exact alarms are allowed, so switching a row on schedules a real alarm instead of
        // showing the permission alert.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        View v = tab();
        List<MyAlarmBean> all = rows(v, R.id.rvClockList);
        // With nothing saved, the tab seeds three alarms and saves them. All are off, the first is
        // at 07:00, and rvNowList stays hidden while none is on.
        assertEquals(3, all.size());
        assertEquals(3, stored().size());
        for (MyAlarmBean b : all) assertFalse(b.open);
        assertEquals("07:00", all.get(0).time);
        assertEquals(View.GONE, v.findViewById(R.id.rvNowList).getVisibility());

        // Switching row 0 on schedules one alarm at 07:00 local time, saves open, and shows the
        // same alarm, matched by id, as the only row of rvNowList.
        tap(v, 0, R.id.isCOpen);
        ShadowAlarmManager.ScheduledAlarm a = alarms().peekNextScheduledAlarm();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(a.triggerAtTime);
        assertEquals(7, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, c.get(Calendar.MINUTE));
        assertTrue(stored().get(0).open);
        assertEquals(View.VISIBLE, v.findViewById(R.id.rvNowList).getVisibility());
        assertEquals(1, rows(v, R.id.rvNowList).size());
        assertEquals(stored().get(0).getId(), rows(v, R.id.rvNowList).get(0).getId());

        // A second tap cancels the alarm and hides rvNowList again.
        tap(v, 0, R.id.isCOpen);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(View.GONE, v.findViewById(R.id.rvNowList).getVisibility());

        // Deleting a row that is switched on also cancels its alarm, leaving two rows both on
        // screen and in the store.
        tap(v, 1, R.id.isCOpen);
        tap(v, 1, R.id.ivCDel);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(2, rows(v, R.id.rvClockList).size());
        assertEquals(2, stored().size());

        // The edit area opens AddClockActivity filled in with row 0's name.
        tap(v, 0, R.id.llClockEdit);
        AddClockActivity edit = AppStart.next((HomeActivity) v.getContext());
        assertEquals("起床", ((TextView) edit.findViewById(R.id.etClockName)).getText().toString());

        // The store now holds a single alarm that is on. The broadcast reloads both lists from it.
        store(new MyAlarmBean(5, "n", "10:30", "r", "", "永不", false, true));
        broadcastUpdate();
        assertEquals(1, rows(v, R.id.rvClockList).size());
        assertEquals("n", rows(v, R.id.rvNowList).get(0).name);

        tap(v, 0, R.id.ivCDel); // the last alarm gone, the defaults come back, all closed
        assertEquals(3, rows(v, R.id.rvClockList).size());
        assertEquals(View.GONE, v.findViewById(R.id.rvNowList).getVisibility());
    }

    @Test
    public void overlayHintDialogAndAddWithOrWithoutExactAlarms() {
        // Without overlay permission the tab shows tvOpenPerm. Its dialog's confirm button closes
        // the dialog and opens the system overlay-permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        View v = tab();
        HomeActivity home = (HomeActivity) v.getContext();
        View hint = v.findViewById(R.id.tvOpenPerm);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tvOpenConfirm).performClick();
        assertFalse(d.isShowing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());

        // Exact alarms are not allowed in this test, so add shows an alert instead of starting the
        // editor. With checkActivities(true), Robolectric makes a start fail when no activity
        // resolves it. The start made by the positive button therefore fails, and the app answers
        // with the NoAlarmPage toast.
        v.findViewById(R.id.ivAddClock).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertEquals(home.getString(R.string.NoAlarmPage), ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // A leftover static myAlarmBean must be cleared when add opens the editor, so a new alarm
        // does not start out as an edit of an old one.
        AddClockActivity.myAlarmBean = stored().get(1);
        v.findViewById(R.id.ivAddClock).performClick();
        assertEquals(AddClockActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(AddClockActivity.myAlarmBean);
    }

    @Test
    public void schedulerNextTimeWeekdaysAndCancelAll() {
        // Times are set relative to now so the test passes at any hour. For example, at 14:20
        // "ahead" is 15:20 and "behind" is 13:20.
        long now = System.currentTimeMillis(), min = 60_000L;
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.US);
        store(new MyAlarmBean(11, "ahead", hm.format(now + 60 * min), "r", "", "永不", false, false),
                new MyAlarmBean(22, "behind", hm.format(now - 60 * min), "r", "", "永不", false, false),
                new MyAlarmBean(33, "days", "06:30", "r", "", "周一 周三", false, false));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        View v = tab();
        // Switching all three on gives four alarms: one for each one-time alarm, plus one weekly
        // repeating alarm for each chosen day.
        for (int i = 0; i < 3; i++) tap(v, i, R.id.isCOpen);

        List<Long> once = new ArrayList<>();
        Set<Integer> days = new HashSet<>();
        assertEquals(4, alarms().getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            // An interval of 0 marks a one-time alarm; its delay from now is kept for the checks
            // below.
            if (a.interval == 0) {
                once.add(a.triggerAtTime - now);
                continue;
            }
            // A weekday alarm repeats every 7 days and first fires at 06:30 sometime within the
            // coming week.
            assertEquals(7 * AlarmManager.INTERVAL_DAY, a.interval);
            assertTrue(a.triggerAtTime > now && a.triggerAtTime <= now + 7 * AlarmManager.INTERVAL_DAY);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(a.triggerAtTime);
            assertEquals(6 * 60 + 30, c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE));
            days.add(c.get(Calendar.DAY_OF_WEEK));
        }
        assertEquals(Set.of(Calendar.MONDAY, Calendar.WEDNESDAY), days);
        Collections.sort(once);
        // HH:mm drops the seconds. "ahead" therefore fires in just over 59 and at most 60 minutes.
        // "behind" has already passed today, so it rolls to tomorrow, 23 hours away less up to one
        // minute.
        assertTrue(once.toString(), once.get(0) > 59 * min && once.get(0) <= 60 * min);
        assertTrue(once.toString(), once.get(1) > 23 * 60 * min - min && once.get(1) <= 23 * 60 * min);

        // Switching the weekly row off cancels both of its weekday alarms and leaves the two
        // one-time alarms.
        tap(v, 2, R.id.isCOpen);
        assertEquals(2, alarms().getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) assertEquals(0, a.interval);
    }
}
