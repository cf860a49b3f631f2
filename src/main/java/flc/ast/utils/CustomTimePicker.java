/*
 * Wheel-style view that shows a list of strings in four rows and lets the user drag the list
 * vertically. scrollOffset is the list's vertical shift in pixels. Dragging changes it within
 * fixed bounds. On release, selectedIndex becomes the item nearest the second row and
 * clampScrollOffset realigns the offset to that item. Row height is a quarter of the measured
 * height, and nothing is drawn or handled until the first layout has set laidOut.
 */
package flc.ast.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomTimePicker extends View {

    /**
     * Never null; setData stores the caller's list itself rather than a copy.
     */
    public List<String> items = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * A positive value moves items down. With 100 px rows, 100 puts index 0 in the second row and
     * -200 puts index 3 there.
     */
    public float scrollOffset = 0f;
    public float lastTouchY;
    /**
     * Zero until measured; onDraw draws nothing while it is zero.
     */
    public int itemHeight;

    public Paint textPaint;
    public Paint dimPaint;
    public Paint selectPaint;
    /**
     * Set by the first onLayout and never cleared. Before that, setSelectedIndex only stores the
     * index and onLayout aligns the offset afterwards.
     */
    public boolean laidOut = false;

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 sp converted to pixels, so the text follows the user's font scale.
        float textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dimPaint.setColor(Color.parseColor("#A2A2A2"));
        dimPaint.setTextSize(textSize);
        dimPaint.setTypeface(Typeface.DEFAULT_BOLD);
        dimPaint.setTextAlign(Paint.Align.CENTER);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(Color.BLACK);
        selectPaint.setTextSize(textSize);
        selectPaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        // The offset of 0 is temporary; requestLayout leads to onLayout, which clamps it to the
        // index-0 position of one row.
        this.items = data != null ? data : new ArrayList<>();
        selectedIndex = 0;
        scrollOffset = 0f;
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored, and so is every index while the list is empty.
        if (!items.isEmpty() && index >= 0 && index < items.size()) {
            selectedIndex = index;
            if (laidOut) {
                clampScrollOffset();
                invalidate();
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedValue() {
        // Returns null when there are no items.
        if (items.isEmpty()) return null;
        return items.get(selectedIndex);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Integer division drops any remainder; a measured height of 402 px gives 100 px rows.
        itemHeight = height / 4;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
        if (!items.isEmpty()) {
            clampScrollOffset();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!laidOut || itemHeight == 0 || items.isEmpty()) return;
        int width = getWidth();
        int centerX = width / 2;
        float startY = -scrollOffset;
        int totalItems = items.size();
        int selectedPos = selectedIndex;
        // The cast truncates toward zero. With 100 px rows and scrollOffset -150, startY is 150,
        // so index 1 comes first and a remainder of 50 lifts every row by 50 px.
        int firstVisibleIndex = (int) (startY / itemHeight);
        float remainder = (startY / itemHeight - firstVisibleIndex) * itemHeight;
        for (int i = 0; i < 4; i++) {
            int index = firstVisibleIndex + i;
            // Rows above the first item or below the last are left blank.
            if (index < 0 || index >= totalItems) continue;
            // drawText takes the baseline, so the baseline sits at the row's centre, shifted by
            // the fractional scroll.
            float y = i * itemHeight + itemHeight / 2 - remainder;
            Paint paint;
            // The selected item and the items above it are drawn black; items below it are drawn
            // grey.
            if (index == selectedPos) {
                paint = selectPaint;
            } else if (index < selectedPos) {
                paint = textPaint;
            } else {
                paint = dimPaint;
            }
            canvas.drawText(items.get(index), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!laidOut || items.isEmpty()) return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                float deltaY = moveY - lastTouchY;
                scrollOffset += deltaY;
                lastTouchY = moveY;
                // Bounds for dragging. With 10 items and 100 px rows, scrollOffset stays within
                // -800..100, so the last item can reach the second row.
                float minOffset = itemHeight * 1;
                float maxOffset = -itemHeight * (items.size() - 4) - 2 * itemHeight;
                if (scrollOffset > minOffset) scrollOffset = minOffset;
                if (scrollOffset < maxOffset) scrollOffset = maxOffset;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Picks the item nearest the second row. With 100 px rows, scrollOffset -260 gives
                // round(3.6) = 4.
                selectedIndex = Math.round(-scrollOffset / itemHeight + 1);
                if (selectedIndex < 0) selectedIndex = 0;
                if (selectedIndex >= items.size()) selectedIndex = items.size() - 1;
                // After the index is clamped to the list, the offset snaps exactly to that item.
                clampScrollOffset();
                invalidate();
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }

    // Moves the selected item into the second row, kept within the scrollable range.
    public final void clampScrollOffset() {
        // Example with 100 px rows and 10 items: index 0 gives 100, index 3 gives -200 and index 9
        // gives -800, all kept.
        int targetOffset = -(selectedIndex - 1) * itemHeight;
        // This lower bound matches the drag limit in onTouchEvent, so a snap never lands beyond
        // where a drag can reach.
        int minOffset = -(items.size() - 4) * itemHeight - 2 * itemHeight;
        scrollOffset = Math.max(minOffset, Math.min((float) (itemHeight * 1), (float) targetOffset));
    }
}
