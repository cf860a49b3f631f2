/*
 * Tests MyStartAdapter's countdown rows without the timer screen. A RecyclerView using the adapter
 * is added to home's content view so its rows are laid out. Time is moved forward by shifting each
 * bean's lastTickTime back and then idling the looper for one tick. Each row runs or pauses on its
 * own, and the adapter's running flag stays on while any row is running.
 */
package flc.ast;

import static org.junit.Assert.*;
import static flc.ast.TimerTabTest.idle;
import static flc.ast.TimerTabTest.row;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import flc.ast.adapter.MyStartAdapter;
import flc.ast.bean.MyTimerBean;
import jbhl.nzzs.srtsz.R;

@RunWith(RobolectricTestRunner.class)
public class StartAdapterTest {

    static String left(RecyclerView rv, int i) {
        return ((TextView) row(rv, i, R.id.tvStartTime1)).getText().toString();
    }

    @Test
    public void eachRowStartsAndPausesItsOwnCountdown() {
        HomeActivity home = AppStart.home();
        RecyclerView rv = new RecyclerView(home);
        rv.setLayoutManager(new LinearLayoutManager(home));
        MyStartAdapter adapter = new MyStartAdapter();
        rv.setAdapter(adapter);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(rv);
        // Durations are in HH:mm:ss: A lasts one minute and B two seconds.
        MyTimerBean a = new MyTimerBean(1, "00:01:00", "A", "", "", 0);
        MyTimerBean b = new MyTimerBean(2, "00:00:02", "B", "", "", 0);
        adapter.setList(new ArrayList<>(Arrays.asList(a, b)));

        row(rv, 0, R.id.ivStartStop).performClick();
        assertTrue(a.running && adapter.running);
        // Moving lastTickTime back 2000 ms makes the next tick see 2 s elapsed, so A drops from
        // 00:01:00 to 00:00:58 while B, not started, keeps 00:00:02.
        a.lastTickTime -= 2000;
        idle(1000);
        assertEquals("00:00:58", left(rv, 0));
        assertEquals("00:00:02", left(rv, 1));

        row(rv, 1, R.id.ivStartStop).performClick();
        b.lastTickTime -= 3000; // B runs out at the next tick, A keeps it going
        a.lastTickTime -= 1000;
        idle(1000);
        assertFalse(b.running);
        assertTrue(adapter.running);
        assertEquals("00:00:00", left(rv, 1));

        row(rv, 0, R.id.ivStartStop).performClick(); // pause A: none runs, the tick stops
        assertFalse(a.running || adapter.running);
        String was = left(rv, 0);
        // Time passed while paused must leave A's display unchanged.
        a.lastTickTime -= 5000;
        idle(3000);
        assertEquals(was, left(rv, 0));
    }
}
