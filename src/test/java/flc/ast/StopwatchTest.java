/*
 * Drives the stopwatch tab through its buttons while real time passes, reading the result from the
 * displayed text. The displayed text is turned into hundredths so it can be compared numerically.
 * Thread.sleep lets wall-clock time pass, and idle then runs the queued ticks. The tests cover
 * start, pause, continue, reset, detaching while running, and lap rows sorted newest first with
 * their slowest and fastest marks.
 */
package flc.ast;

import static org.junit.Assert.*;
import static flc.ast.TimerTabTest.idle;
import static flc.ast.TimerTabTest.text;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import flc.ast.adapter.MyWatchAdapter;
import flc.ast.fragment.StopwatchFragment;
import jbhl.nzzs.srtsz.R;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    View v;

    /** The display "mm:ss.hh" in hundredths. */
    int shown() {
        // Splitting on ':' or '.' gives minutes, seconds and hundredths, so "01:02.34" becomes
        // 1*6000 + 2*100 + 34 = 6434.
        String[] p = text(v, R.id.tvWatchTime).split("[:.]");
        return Integer.parseInt(p[0]) * 6000 + Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2]);
    }

    void click(int id) {
        v.findViewById(id).performClick();
    }

    @Test
    public void startPauseContinueResetAndCloseWhileRunning() throws Exception {
        HomeActivity home = AppStart.home();
        StopwatchFragment f = AppStart.tab(home, home.findViewById(R.id.tvTabStopwatch), StopwatchFragment.class);
        v = f.getView();
        assertEquals(0, shown());
        click(R.id.ivStopTime);
        Thread.sleep(60);
        idle(10);
        click(R.id.ivStopTime); // pause
        int paused = shown();
        // 60 ms of running is at least 6 hundredths.
        assertTrue(paused >= 6);
        Thread.sleep(400);
        idle(100);
        // While paused, neither 400 ms of wall time nor 100 ms of looper time may move the
        // display.
        assertEquals(paused, shown());
        long resumed = System.currentTimeMillis();
        click(R.id.ivStopTime); // continue
        Thread.sleep(30);
        idle(10);
        int now = shown();
        assertTrue(now >= paused + 3);
        // The upper bound is the hundredths elapsed since the resume plus 15 of slack. For
        // example, with paused 7 and 35 ms since the resume, the bound is 7 + 3 + 15 = 25, while
        // counting the 400 ms pause would give at least 47.
        assertTrue("the pause was counted", now < paused + (System.currentTimeMillis() - resumed) / 10 + 15);
        click(R.id.ivWatchRestart);
        idle(100);
        assertEquals(0, shown());
        // Restarts the stopwatch and then removes the fragment, so the 100 ms idle runs any
        // pending tick against a detached view; the test passes only if that does not throw.
        click(R.id.ivStopTime);
        home.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        idle(100); // no tick reaches the detached page
    }

    @Test
    public void threeLapsNewestFirstWithSlowestAndFastestMarked() throws Exception {
        HomeActivity home = AppStart.home();
        StopwatchFragment f = AppStart.tab(home, home.findViewById(R.id.tvTabStopwatch), StopwatchFragment.class);
        v = f.getView();
        click(R.id.ivStopTime);
        // Laps are taken after 200, 20 and 600 ms, so lap 01 lasts 200 ms, lap 02 lasts 20 ms (the
        // fastest) and lap 03 lasts 600 ms (the slowest).
        for (int ms : new int[] {200, 20, 600}) {
            Thread.sleep(ms);
            click(R.id.ivWatchNum);
        }
        RecyclerView rv = v.findViewById(R.id.rvWatchList);
        MyWatchAdapter a = (MyWatchAdapter) rv.getAdapter();
        assertEquals(3, a.getData().size());
        int[] colors = {Color.parseColor("#04CE33"), Color.parseColor("#FF2E2E"), Color.WHITE};
        for (int i = 0; i < 3; i++) {
            assertEquals("0" + (3 - i), a.getData().get(i).getLapName());
            // Rows run newest first: row 0 is lap 03 with timeType 1 (slowest), row 1 is lap 02
            // with timeType 2 (fastest), and row 2 is lap 01 with timeType 0. Each row's text
            // colour must match the colour at the same index.
            assertEquals(new int[] {1, 2, 0}[i], a.getData().get(i).timeType);
            assertEquals(colors[i], ((TextView) TimerTabTest.row(rv, i, R.id.tvWatchCont)).getCurrentTextColor());
        }
    }
}
