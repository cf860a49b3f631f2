/*
 * Tests the timer tab's top panel and its list of further timers. The tests seed or read the
 * "TimerData" preference and fake elapsed time by moving the bean's lastTickTime and finishTime
 * backwards before running the main looper. The static helpers (reflective field read, looper
 * idle, text and row lookup, opening the tab) are shared with the stopwatch and touch tests.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import flc.ast.activity.TimerAddActivity;
import flc.ast.bean.MyTimerBean;
import flc.ast.fragment.TimerFragment;
import jbhl.nzzs.srtsz.R;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class TimerTabTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock and runs every message due in that span, which
        // includes the tick callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int i, int id) {
        // The short idle lets the RecyclerView lay out first; before layout,
        // findViewHolderForAdapterPosition returns null and the lookup would throw.
        idle(50);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static TimerFragment timerTab(HomeActivity home) {
        return AppStart.tab(home, home.findViewById(R.id.tvTabTimer), TimerFragment.class);
    }

    @Test
    public void emptyStoreGetsDefaultTimerThatCountsDownAndPauses() throws Exception {
        HomeActivity home = AppStart.home();
        TimerFragment f = timerTab(home);
        View v = f.getView();
        // With no stored timers the tab creates a 5-minute default.
        assertEquals("00:05:00", text(v, R.id.tvNowTime1));
        v.findViewById(R.id.tvNowStart).performClick();
        assertEquals(home.getString(R.string.pause_timer), text(v, R.id.tvNowStart));
        MyTimerBean top = get(f, "timerBean");
        // Moving the last tick back one second makes the next tick see a whole second elapsed, so
        // idling 1000 ms shows 00:04:59.
        top.lastTickTime -= 1000;
        idle(1000);
        assertEquals("00:04:59", text(v, R.id.tvNowTime1));
        v.findViewById(R.id.tvNowStart).performClick();
        assertEquals(home.getString(R.string.start_timer), text(v, R.id.tvNowStart));
        // After the pause, rewinding by 5 s and idling 3 s must leave the display at 00:04:59.
        top.lastTickTime -= 5000;
        idle(3000);
        assertEquals("00:04:59", text(v, R.id.tvNowTime1));
    }

    @Test
    public void listedTimerOnTopRingsItsOwnRingAtZeroThenDeleteAndEdit() throws Exception {
        Uri ring = Uri.parse("content://media/internal/audio/media/12");
        // Registering a 5-second media info for the ring URI lets a shadow player prepare and
        // start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, ring), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ctx.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected so the one that is started can be found later.
        ShadowMediaPlayer.setCreateListener((mp, s) -> players.add(mp));
        // Arguments are id, time, label, ring name, ring URI and status. Top has status 1, which
        // puts it in the top panel, so the list holds only Tea and Nap, giving the item count of
        // 2.
        SPUtil.putString(ctx, "TimerData", GsonUtils.toJson(Arrays.asList(
                new MyTimerBean(1, "00:05:00", "Top", "", "", 1),
                new MyTimerBean(2, "00:00:03", "Tea", "Bell", ring.toString(), 0),
                new MyTimerBean(3, "00:10:00", "Nap", "", "", 0))));
        HomeActivity home = AppStart.home();
        TimerFragment f = timerTab(home);
        View v = f.getView();
        RecyclerView rv = v.findViewById(R.id.rvTimerList);
        assertEquals(2, rv.getAdapter().getItemCount());

        // Tea is row 0; its button moves Tea to the top panel, and Top takes its place in the
        // list.
        row(rv, 0, R.id.ivTimerStop).performClick();
        assertEquals("Tea", text(v, R.id.tvNowName));
        assertEquals("00:00:03", text(v, R.id.tvNowTime1));
        assertEquals("00:05:00", text(row(rv, 0, R.id.llTimerView), R.id.tvStartTime1)); // Top now listed
        v.findViewById(R.id.tvNowStart).performClick();
        MyTimerBean top = get(f, "timerBean");
        // Rewinding by 4 s is more than Tea's 3 s, so one tick brings it to zero and the finish
        // dialog opens, showing 00:00:00.
        top.lastTickTime -= 4000;
        idle(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("已结束 00:00:00", ((TextView) d.findViewById(R.id.tvTimeFinish)).getText().toString());
        // Moving finishTime back 65 s makes the dialog's elapsed time read 65 s, which is 1 minute
        // 5 seconds, or 00:01:05.
        top.finishTime -= 65000;
        idle(1000);
        assertEquals("已结束 00:01:05", ((TextView) d.findViewById(R.id.tvTimeFinish)).getText().toString());
        MediaPlayer played = null;
        for (MediaPlayer mp : players) {
            if (shadowOf(mp).getState() == ShadowMediaPlayer.State.STARTED) played = mp;
        }
        assertNotNull("no ring playing", played);
        // The started player must have been given Tea's own ring URI.
        assertEquals(DataSource.toDataSource(ctx, ring), shadowOf(played).getDataSource());
        d.findViewById(R.id.tvCloseTime).performClick();
        assertFalse(d.isShowing());
        // Closing the dialog must leave the player in any state other than STARTED.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(played).getState());

        // Nap is row 1; deleting it removes it from the stored JSON and leaves a single row.
        row(rv, 1, R.id.ivTimerDel).performClick(); // Nap
        assertFalse(SPUtil.getString(ctx, "TimerData", "").contains("Nap"));
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, 0, R.id.llTimerView).performClick(); // Top, now listed
        TimerAddActivity edit = AppStart.next(home);
        // The edit screen exposes the timer it edits through the static myTimerBean, which must be
        // Top with id 1.
        assertEquals(1, TimerAddActivity.myTimerBean.getId());
        assertEquals("Top", text(edit.getWindow().getDecorView(), R.id.etTimerLabel));
        assertEquals("5", ((flc.ast.utils.CustomTimePicker) edit.findViewById(R.id.pickerMinute)).getSelectedValue());
    }
}
