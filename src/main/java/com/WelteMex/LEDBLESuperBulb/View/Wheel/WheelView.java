/*
 * Keeps a current item and a pixel scrollingOffset, and draws item i at centre + (i - currentItem)
 * * itemHeight + scrollingOffset. Touch goes to a WheelScroller built around a WheelScrollHandler
 * for this view. doScroll turns pixel movement into whole items and clamps at the ends.
 * setCurrentItem either jumps or animates through the scroller. notifyScrollingFinished passes the
 * end of a scroll to the registered listeners.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.WelteMex.LEDBLESuperBulb.Common.App;

import java.util.ArrayList;

/**
 * Vertical item picker: draws the adapter's items with the current one centred between two
 * lines, scrolls by touch and fling, comes to rest on a whole item and then tells its scroll
 * listeners.
 */
public class WheelView extends View {
    /**
     * Five items fit in the view, so each item is a fifth of the view's height.
     */
    static final int VISIBLE_ITEMS = 5;
    WheelViewAdapter viewAdapter;
    /**
     * setAdapter registers this observer on the adapter and removes it from the adapter being
     * replaced.
     */
    final WheelDataObserver dataObserver = new WheelDataObserver(this);
    final ArrayList<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();
    final WheelScroller scroller;
    final Paint linePaint = new Paint();
    int currentItem;
    /**
     * After doScroll, the offset is always smaller than one item height in size, and it is never
     * positive on the first item or negative on the last.
     */
    int scrollingOffset;
    boolean isScrollingPerformed;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelScrollHandler(this));
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(App.scaleByDensity(1));
    }

    public final void setAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null)
            viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(dataObserver);
        // The partial offset is cleared, but currentItem is kept as it was.
        invalidateWheel(true);
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public final void setCurrentItem(int index, boolean animated) {
        // A null or empty adapter makes the call do nothing.
        if (viewAdapter == null || viewAdapter.getItemCount() == 0)
            return;
        // The index is clamped. For example, 30 on a 24-item adapter becomes 23.
        index = Math.max(0, Math.min(viewAdapter.getItemCount() - 1, index));
        if (index == currentItem)
            return;
        if (animated) {
            // For example, with current 2, index 5 and an item height of 40, this calls
            // scroll(120). Through doScroll, its deltas summing to -120 move the wheel three items
            // forward.
            scroller.scroll((index - currentItem) * getItemHeight());
        } else {
            // Jumping drops any partial offset, so the new item sits exactly between the lines.
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    public final void addScrollListener(WheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Returns to item 0 without animation and without telling the scroll listeners.
     */
    public final void reset() {
        currentItem = 0;
        invalidateWheel(true);
    }

    public final void refresh() {
        invalidateWheel(true);
    }

    /**
     * The wheel sizes itself from its layout; nothing more is set up.
     */
    public final void configure() {
    }

    void invalidateWheel(boolean clearCaches) {
        if (clearCaches)
            scrollingOffset = 0;
        invalidate();
    }

    void notifyScrollingStarted() {
    }

    void notifyScrollingFinished() {
        for (WheelScrollListener listener : scrollListeners)
            listener.onScrollFinished();
    }

    /**
     * Before layout, or when the view is under 5 px tall, the height comes from a 36 dp fallback
     * instead of being 0.
     */
    int getItemHeight() {
        int height = getHeight() / VISIBLE_ITEMS;
        return height > 0 ? height : (int) App.scaleByDensity(36);
    }

    /**
     * Moves by delta pixels; each whole item height passed changes the current item, and the
     * wheel stops at its first and last items.
     */
    void doScroll(int delta) {
        // For example, with current 3, item height 40, offset 0 and delta -90, the offset becomes
        // -90 and count is -2, so pos is 5; the offset left is -90 + 80 = -10.
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        // A null adapter makes item 0 both the first and the last.
        int last = viewAdapter == null ? 0 : viewAdapter.getItemCount() - 1;
        // For example, with current 1, offset 100 and height 40, count is 2 and pos would be -1,
        // so pos is clamped to 0 and count to 1. The offset of 60 left over is then cleared below.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos > last) {
            count = currentItem - last;
            pos = last;
        }
        currentItem = pos;
        scrollingOffset -= count * itemHeight;
        // The offset is not allowed to run past the first or last item.
        if ((pos == 0 && scrollingOffset > 0) || (pos == last && scrollingOffset < 0))
            scrollingOffset = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel, or one with no adapter, takes the touch without scrolling.
        if (!isEnabled() || viewAdapter == null)
            return true;
        // Stops a parent container from taking over the gesture once a drag has begun on the
        // wheel.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        return scroller.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int centre = getHeight() / 2;
        if (viewAdapter != null) {
            // Draws the current item plus three items on each side, one more than half of five, so
            // items sliding in during an offset are already drawn. Indexes for which the adapter
            // returns null are skipped.
            for (int i = currentItem - VISIBLE_ITEMS / 2 - 1; i <= currentItem + VISIBLE_ITEMS / 2 + 1; i++) {
                View item = viewAdapter.getItemView(i, null, null);
                if (item == null)
                    continue;
                // Each item is measured and laid out at full width and one item height before it
                // is drawn, because the views are not attached to any parent.
                item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, getWidth(), itemHeight);
                canvas.save();
                // For example, with a view height of 200 and item height 40, the centre is 100.
                // The item after the current one at offset -10 is drawn from y = 100 - 20 + 40 -
                // 10 = 110.
                canvas.translate(0, centre - itemHeight / 2 + (i - currentItem) * itemHeight + scrollingOffset);
                item.draw(canvas);
                canvas.restore();
            }
        }
        // The two lines frame the middle slot at centre plus or minus half an item height, and
        // they do not move with the offset.
        canvas.drawLine(0, centre - itemHeight / 2, getWidth(), centre - itemHeight / 2, linePaint);
        canvas.drawLine(0, centre + itemHeight / 2, getWidth(), centre + itemHeight / 2, linePaint);
    }
}
