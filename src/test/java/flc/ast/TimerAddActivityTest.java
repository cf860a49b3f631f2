/*
 * Walks the add-timer screen end to end. It opens the screen from the timer tab and checks that a
 * zero duration is refused with a toast. It then saves a 1 m 30 s timer under the default label,
 * reopens that timer from its list row, and changes its label, time and ring. Each step is checked
 * against the JSON list stored under the "TimerData" preference, parsed with Gson into MyTimerBean
 * objects.
 */
package flc.ast;

import static flc.ast.AppStart.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import flc.ast.activity.RingActivity;
import flc.ast.activity.TimerAddActivity;
import flc.ast.bean.MyTimerBean;
import flc.ast.fragment.TimerFragment;
import flc.ast.utils.CustomTimePicker;
import jbhl.nzzs.srtsz.R;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class TimerAddActivityTest {

    /**
     * Returns the raw JSON of every saved timer, or "" when nothing is stored.
     */
    static String stored() {
        return SPUtil.getString(RuntimeEnvironment.getApplication(), "TimerData", "");
    }

    /**
     * The arguments are wheel indexes, not values; the later readback of "0 1 30" shows that index
     * and value coincide for these picks.
     */
    static void pick(Activity a, int h, int m, int s) {
        ((CustomTimePicker) a.findViewById(R.id.pickerHour)).setSelectedIndex(h);
        ((CustomTimePicker) a.findViewById(R.id.pickerMinute)).setSelectedIndex(m);
        ((CustomTimePicker) a.findViewById(R.id.pickerSecond)).setSelectedIndex(s);
    }

    @Test
    public void zeroRefusedThenSavesWithDefaultLabel_editKeepsIdAndStatus_ringRowOpensPicker() {
        HomeActivity home = AppStart.home();
        AppStart.tab(home, home.findViewById(R.id.tvTabTimer), TimerFragment.class);
        home.findViewById(R.id.ivAddTimer1).performClick();
        TimerAddActivity add = AppStart.next(home);
        // The snapshot taken before the refused save lets the next assertion prove that nothing
        // was written.
        String before = stored(); // the seeded default timer
        pick(add, 0, 0, 0);
        add.findViewById(R.id.tvAddSave).performClick();
        AppStart.idle();
        // Reads the toast's message view and expects the SetTime string.
        assertEquals(add.getString(R.string.SetTime),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(before, stored());

        pick(add, 0, 1, 30);
        add.findViewById(R.id.tvAddSave).performClick();
        List<MyTimerBean> timers = GsonUtils.fromJson(stored(), new TypeToken<List<MyTimerBean>>() {}.getType());
        // There are two entries: the seeded default timer plus the new one, which is appended at
        // index 1.
        assertEquals(2, timers.size());
        MyTimerBean t = timers.get(1);
        // An empty label falls back to the Timer string, and a new timer is saved with status 0.
        assertEquals("00:01:30 " + add.getString(R.string.Timer) + " 0", t.time + " " + t.label + " " + t.status);

        // Saving returns home; edit the timer from its list row.
        home = AppStart.next(add);
        TimerFragment f = AppStart.tab(home, home.findViewById(R.id.tvTabTimer), TimerFragment.class);
        // Row 0 of the list is the new timer, because the seeded default is not among the listed
        // rows.
        row(f.getView().findViewById(R.id.rvTimerList), 0).findViewById(R.id.llTimerView).performClick();
        TimerAddActivity edit = AppStart.next(home);
        String shown = "";
        // Reading the selected values back shows the edit screen preloaded with the timer's 0 h 1
        // m 30 s.
        for (int id : new int[] {R.id.pickerHour, R.id.pickerMinute, R.id.pickerSecond}) {
            shown += ((CustomTimePicker) edit.findViewById(id)).getSelectedValue() + " ";
        }
        assertEquals("0 1 30 ", shown);
        ((EditText) edit.findViewById(R.id.etTimerLabel)).setText("Tea");
        pick(edit, 2, 0, 5);

        edit.findViewById(R.id.llTimerRing).performClick();
        Intent opened = shadowOf(edit).getNextStartedActivity();
        assertEquals(RingActivity.class.getName(), opened.getComponent().getClassName());
        // Returns a ring choice in the Ring_Url and Ring_Name extras, as the ring picker's result
        // would; only the name is shown on the ring row.
        shadowOf(edit).receiveResult(opened, Activity.RESULT_OK,
                new Intent().putExtra("Ring_Url", "content://media/internal/audio/media/7").putExtra("Ring_Name", "Bell"));
        assertEquals("Bell", ((TextView) edit.findViewById(R.id.tvTimerRing)).getText().toString());
        edit.findViewById(R.id.tvAddSave).performClick();

        timers = GsonUtils.fromJson(stored(), new TypeToken<List<MyTimerBean>>() {}.getType());
        // Saving an edit replaces the entry in place: the count stays at 2 and the id is
        // unchanged.
        assertEquals(2, timers.size());
        MyTimerBean e = timers.get(1);
        assertEquals(t.getId(), e.getId());
        assertEquals("02:00:05 Tea 0 Bell content://media/internal/audio/media/7",
                e.time + " " + e.label + " " + e.status + " " + e.ringText + " " + e.ringUrl);
    }
}
