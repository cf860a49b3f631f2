/*
 * RecyclerView whose rows can be swiped left to reveal their second child. onInterceptTouchEvent
 * records the touched row on ACTION_DOWN and takes over the gesture once it is mainly horizontal.
 * onTouchEvent then scrolls that row by the finger's movement, and on release starts a Scroller
 * toward fully closed or fully open, which computeScroll applies to openItem frame by frame.
 * Touching a different row closes the open one. Only rows that are ViewGroups with exactly two
 * children can slide, and only while the list itself is idle.
 */
package flc.ast.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import stark.common.basic.view.container.StkRecycleView;

public class SlideRecyclerView extends StkRecycleView {
    /**
     * The touch-down point, plus the last x that each incremental row scroll is measured from.
     */
    public int downX, downY, lastX;
    /**
     * The width of the touched row's second child, which is the farthest the row may scroll; -1
     * marks a row that cannot slide.
     */
    public int maxSlideWidth;
    /**
     * touchedItem is the row under the current gesture. openItem is the row last released after a
     * slide; computeScroll animates it and later touches close it.
     */
    public ViewGroup touchedItem, openItem;
    public int touchSlop;
    /**
     * True from the moment a gesture is recognised as a horizontal slide until it ends.
     */
    public boolean sliding;
    public VelocityTracker velocityTracker;
    /**
     * In pixels per second, matching computeCurrentVelocity(1000).
     */
    private int minVelocity = 500;
    public Scroller scroller;
    /**
     * Milliseconds for closeOpenItem, whatever the distance.
     */
    private static final int DURATION = 500;

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    @Override
    public void computeScroll() {
        // Runs on every frame while the Scroller is active. If openItem has left the visible range
        // of a LinearLayoutManager, the animation jumps to its end instead of moving an off-screen
        // row.
        if (scroller.computeScrollOffset()) {
            boolean itemVisible = true;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                int rclItemPosition = manager.getPosition(openItem);
                itemVisible = (rclItemPosition >= firstVisiblePosition && rclItemPosition <= lastVisiblePosition);
            }
            if (itemVisible) {
                openItem.scrollTo(scroller.getCurrX(), 0);
                // Requests another frame, which calls computeScroll again until the Scroller
                // finishes.
                invalidate();
            } else {
                scroller.abortAnimation();
                openItem.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // One tracker serves both touch methods for the whole gesture and is recycled on up or
        // cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Halts any running animation; the row keeps the scroll it had reached, because no
                // scrollTo follows.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                touchedItem = (ViewGroup) findChildViewUnder(x, y);
                if (openItem != null && openItem != touchedItem) {
                    if (openItem.getScrollX() != 0) {
                        closeOpenItem();
                    }
                }
                // The second child's width becomes the slide limit; any other row shape blocks
                // sliding.
                if (touchedItem != null && touchedItem.getChildCount() == 2) {
                    maxSlideWidth = touchedItem.getChildAt(1).getWidth();
                } else {
                    maxSlideWidth = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture counts as a slide if it is fast and more horizontal than vertical, or
                // if it has moved farther horizontally than vertically and beyond the touch slop,
                // for example dx 20 and dy 5 with a slop of 8.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                int dx = Math.abs(x - downX);
                int dy = Math.abs(y - downY);
                boolean canTouched = (Math.abs(xVelocity) >= minVelocity && xVelocity > yVelocity) ||
                        (dx > dy && dx > touchSlop);
                // A slidable row and an idle list are also required, so a vertical scroll already
                // under way is not turned into a slide.
                canTouched = canTouched && (maxSlideWidth > 0) && (getScrollState() == SCROLL_STATE_IDLE);
                if (canTouched) {
                    sliding = true;
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true;
                } else {
                    return super.onInterceptTouchEvent(e);
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // An up or cancel only reaches here when no slide was taken over, and it then
                // snaps an open row shut without animation.
                if (openItem != null && openItem.getScrollX() != 0) {
                    openItem.scrollTo(0, 0);
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.onTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    // dx is positive when the finger moves left, which scrolls the row's content
                    // left to reveal the second child. A step that would go below 0 or past
                    // maxSlideWidth is dropped whole rather than clipped.
                    int dx = lastX - x;
                    if ((touchedItem.getScrollX() + dx) >= 0 && (touchedItem.getScrollX() + dx) <= maxSlideWidth) {
                        touchedItem.scrollBy(dx, 0);
                    }
                    lastX = x;
                    return true;
                } else {
                    // A move that arrived without interception gets the same slide test here, and
                    // a passing test starts sliding at once.
                    velocityTracker.computeCurrentVelocity(1000);
                    int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                    int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                    int dx = Math.abs(x - downX);
                    int dy = Math.abs(y - downY);
                    boolean canTouched = (Math.abs(xVelocity) >= minVelocity && xVelocity > yVelocity) ||
                            (dx > dy && dx > touchSlop);
                    canTouched = canTouched && (maxSlideWidth > 0) && (getScrollState() == SCROLL_STATE_IDLE);
                    if (canTouched) {
                        dx = lastX - x;
                        if ((touchedItem.getScrollX() + dx) >= 0 && (touchedItem.getScrollX() + dx) <= maxSlideWidth) {
                            touchedItem.scrollBy(dx, 0);
                        }
                        lastX = x;
                        sliding = true;
                        return true;
                    } else {
                        return super.onTouchEvent(e);
                    }
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (sliding) {
                    // Any earlier animation on the old openItem is finished before openItem is
                    // replaced by the released row.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openItem.scrollTo(scroller.getFinalX(), 0);
                    }
                    sliding = false;
                    openItem = touchedItem;
                    velocityTracker.computeCurrentVelocity(1000);

                    int scrollX = openItem.getScrollX();
                    // A rightward fling closes the row and a leftward fling opens it fully.
                    // Otherwise the position decides: with maxSlideWidth 200, scrollX 90 closes
                    // and 120 opens.
                    if (velocityTracker.getXVelocity() >= minVelocity) {
                        // The duration in milliseconds equals the distance in pixels, so 90 px
                        // takes 90 ms.
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else if (velocityTracker.getXVelocity() <= -minVelocity) {
                        scroller.startScroll(scrollX, 0, maxSlideWidth - scrollX, 0, Math.abs(maxSlideWidth - scrollX));
                    } else {
                        if (scrollX <= maxSlideWidth / 2) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, maxSlideWidth - scrollX, 0, Math.abs(maxSlideWidth - scrollX));
                        }
                    }
                    // Starts the computeScroll frames that carry out the animation.
                    invalidate();
                } else {
                    // A release without a slide closes any open row.
                    if (openItem != null && openItem.getScrollX() != 0) {
                        closeOpenItem();
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Callers check first that openItem is not null. It animates from the row's current scroll
     * back to 0 over DURATION.
     */
    public void closeOpenItem() {
        scroller.startScroll(openItem.getScrollX(), 0, -openItem.getScrollX(), 0, DURATION);
        invalidate();
    }
}
