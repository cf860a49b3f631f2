/*
 * Feeds synthetic touch drags to a time picker and to the timer list. The drag helper turns a list
 * of coordinates on one axis into a DOWN, MOVE… and UP sequence. The picker test moves the hour
 * wheel up, far down and far up, reading the selection after each drag. The list test swipes the
 * first row left and checks that only that row scrolls far enough to reveal its delete button.
 */
package flc.ast;

import static org.junit.Assert.*;
import static flc.ast.TimerTabTest.idle;
import static flc.ast.TimerTabTest.row;

import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import flc.ast.activity.TimerAddActivity;
import flc.ast.bean.MyTimerBean;
import flc.ast.utils.CustomTimePicker;
import jbhl.nzzs.srtsz.R;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {

    /** DOWN at the first point, MOVE through the others, UP at the last; 50 ms apart. */
    static void drag(View v, boolean vertical, int... at) {
        // The loop makes at.length + 1 events. For {2r, r, 0} it sends DOWN at 2r, MOVE at r, MOVE
        // at 0 and UP at 0, because the last index is clamped to the final point.
        for (int i = 0; i <= at.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < at.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // The other axis is held fixed: horizontal centre for vertical drags, and y = 36 for
            // horizontal ones, which lands inside the first list row.
            float p = at[Math.min(i, at.length - 1)], q = vertical ? v.getWidth() / 2f : 36;
            MotionEvent e = MotionEvent.obtain(0, i * 50L, action, vertical ? q : p, vertical ? p : q, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void dragOnTimePickerSelects() {
        HomeActivity home = AppStart.home();
        TimerTabTest.timerTab(home).getView().findViewById(R.id.ivAddTimer1).performClick();
        TimerAddActivity add = AppStart.next(home);
        CustomTimePicker hour = add.findViewById(R.id.pickerHour);
        assertEquals("1", hour.getSelectedValue());
        // A quarter of the picker's height is treated as one row of the wheel.
        int row = hour.getHeight() / 4;
        // Moving the finger up by two rows advances the selection from "1" to "3".
        drag(hour, true, 2 * row, row, 0); // up by two rows
        assertEquals("3", hour.getSelectedValue());
        // A drag a hundred rows down overshoots the top of the list and must stop at "0".
        drag(hour, true, 0, 100 * row); // far down: the first value
        assertEquals("0", hour.getSelectedValue());
        // far up: the last value (fails: the drag stops at "19", 20-23 never show)
        drag(hour, true, 4 * row, -100 * row);
        assertEquals("23", hour.getSelectedValue());
        // scrollOffset is read directly from the picker's field, with exact tolerance.
        assertEquals(-22f * row, hour.scrollOffset, 0); // and it rests in the second row
    }

    @Test
    public void leftDragOnTimerRowRevealsDelete() {
        // The same three timers as the timer tab test are seeded, so the list shows Tea and Nap as
        // rows 0 and 1.
        SPUtil.putString(RuntimeEnvironment.getApplication(), "TimerData", GsonUtils.toJson(Arrays.asList(
                new MyTimerBean(1, "00:05:00", "Top", "", "", 1),
                new MyTimerBean(2, "00:00:03", "Tea", "", "", 0),
                new MyTimerBean(3, "00:10:00", "Nap", "", "", 0))));
        HomeActivity home = AppStart.home();
        RecyclerView rv = TimerTabTest.timerTab(home).getView().findViewById(R.id.rvTimerList);
        View del = row(rv, 0, R.id.ivTimerDel);
        // The delete button's parent is the view whose scrollX reveals it, so its scroll should
        // equal the button's width.
        View item = (View) del.getParent();
        assertEquals(0, item.getScrollX());
        // The finger moves left from x = 200 to x = 120 along row 0.
        drag(rv, false, 200, 180, 150, 120);
        idle(1000);
        // After idling, computeScroll is called once more so that any pending scroller step is
        // applied before scrollX is read.
        rv.computeScroll();
        assertTrue(del.getWidth() > 0);
        assertEquals(del.getWidth(), item.getScrollX());
        // Row 1 must stay closed, so the swipe affects only the row it started on.
        assertEquals(0, ((View) row(rv, 1, R.id.ivTimerDel).getParent()).getScrollX());
    }
}
