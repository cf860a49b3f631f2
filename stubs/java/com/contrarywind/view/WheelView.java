// Stand-in for com.contrarywind WheelView (not served): a vertical picker wheel, drawn here and scrolled by touch drag.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Shows {@code itemsVisibleCount} rows of the adapter's items with the current item in the centre row
 * (in the centre colour, the others grey), between two divider lines. A vertical drag scrolls it; on release
 * it snaps to the nearest item. Cyclic wheels wrap around, others stop at the first and last item.
 */
public class WheelView extends View {

    /** FILL: dividers span the whole width; WRAP: only the width of the centre text. */
    public enum DividerType { FILL, WRAP }

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = Color.BLACK;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic = true;
    private int itemsVisibleCount = 5;
    /** Scroll position in items: the (fractional) index shown in the centre row. */
    private float position;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    /** @param size text size in dp */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        position = index;
        invalidate();
    }

    /** Index of the item in the centre row. */
    public int getCurrentItem() {
        return normalise(Math.round(position));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Wraps the index around (cyclic) or clamps it to the items. */
    private int normalise(int index) {
        int n = count();
        if (n == 0) return 0;
        if (cyclic) return (index % n + n) % n;
        return Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int width = (int) Math.ceil(widest + textSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemsVisibleCount * textSize * lineSpacingMultiplier);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float rowHeight = getHeight() / (float) itemsVisibleCount;
        float centreY = getHeight() / 2f;
        float centreX = getWidth() / 2f;
        paint.setTextSize(Math.min(textSize, rowHeight * 0.8f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int centre = Math.round(position);
        int first = (int) Math.floor(position) - itemsVisibleCount / 2 - 1;
        int last = (int) Math.ceil(position) + itemsVisibleCount / 2 + 1;
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            float y = centreY + (i - position) * rowHeight;
            paint.setColor(i == centre ? textColorCenter : TEXT_COLOR_OUT);
            canvas.drawText(String.valueOf(adapter.getItem(normalise(i))), centreX, y + baselineShift, paint);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float half = (paint.measureText(String.valueOf(adapter.getItem(normalise(centre)))) + paint.getTextSize()) / 2f;
            left = centreX - half;
            right = centreX + half;
        }
        paint.setColor(dividerColor);
        canvas.drawLine(left, centreY - rowHeight / 2f, right, centreY - rowHeight / 2f, paint);
        canvas.drawLine(left, centreY + rowHeight / 2f, right, centreY + rowHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0 || getHeight() == 0) return false;
        float rowHeight = getHeight() / (float) itemsVisibleCount;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the following items to the centre.
                position += (lastY - event.getY()) / rowHeight;
                lastY = event.getY();
                if (!cyclic) position = Math.max(0, Math.min(n - 1, position));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                position = normalise(Math.round(position));
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
