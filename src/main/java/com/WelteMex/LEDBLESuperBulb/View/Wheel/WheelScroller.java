/*
 * Uses a Scroller, a GestureDetector and a Handler on the main looper. A drag reports each finger
 * movement straight to the listener. A fling or scroll() starts the Scroller and a MSG_SCROLL loop
 * that reports position changes every 10 ms. When the Scroller finishes, MSG_JUSTIFY asks the
 * listener to settle. isScrollingPerformed makes sure onScrollStart and onScrollEnd fire once per
 * run of movement.
 */
package com.WelteMex.LEDBLESuperBulb.View.Wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns drags, flings and programmed scrolls into scroll steps for a wheel, then asks it to
 * justify and tells it when all movement has ended. A step is the movement since the last one,
 * so a scroll of d moves the wheel's offset by -d.
 */
final class WheelScroller {
    static final int MSG_SCROLL = 0, MSG_JUSTIFY = 1;
    final WheelScrollerListener listener;
    final Scroller scroller;
    final GestureDetector gestureDetector;
    final Handler handler;
    boolean isScrollingPerformed;
    int lastScrollY;
    float lastTouchedY;

    WheelScroller(Context context, WheelScrollerListener listener) {
        this.listener = listener;
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at 0, so the delta base is reset to match.
                lastScrollY = 0;
                // velocityY is negated so that a downward fling drives currY negative; step's
                // delta, lastScrollY - currY, is then positive, the same sign a downward drag
                // reports.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                next(MSG_SCROLL);
                return true;
            }
        });
        // Long press is turned off so that a finger held still between moves does not fire a
        // long-press gesture.
        gestureDetector.setIsLongpressEnabled(false);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                step(msg.what);
            }
        };
    }

    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Touching down stops any fling and drops queued steps, so the wheel halts under the
            // finger.
            lastTouchedY = event.getY();
            scroller.forceFinished(true);
            handler.removeCallbacksAndMessages(null);
            break;
        case MotionEvent.ACTION_MOVE:
            // lastTouchedY advances only when the truncated distance is non-zero, so small moves
            // add up. For example, moves to +0.4 and then +0.8 report nothing, and +1.2 reports 1.
            int distance = (int) (event.getY() - lastTouchedY);
            if (distance != 0) {
                started();
                listener.onScroll(distance);
                lastTouchedY = event.getY();
            }
            break;
        }
        // An ACTION_UP that the detector did not treat as a fling leads to justification; a fling
        // has already started the scroll loop in onFling.
        if (!gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP)
            next(MSG_JUSTIFY);
        return true;
    }

    /**
     * Scrolls from 0 to distance over 400 ms. For example, scroll(80) yields deltas that sum to
     * -80, which moves the offset up by 80 px.
     */
    void scroll(int distance) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, 400);
        started();
        next(MSG_SCROLL);
    }

    /**
     * Only the Scroller is stopped; the next MSG_SCROLL step then finds it finished and queues
     * justification.
     */
    void stopScrolling() {
        scroller.forceFinished(true);
    }

    void started() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onScrollStart();
        }
    }

    /**
     * Clearing the queue first keeps a single loop running, whether it is a scroll loop or a
     * justify.
     */
    void next(int what) {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(what);
    }

    void step(int what) {
        // If the Scroller is still running here, onScrollEnd waits for the justify that is queued
        // when it finishes.
        if (what == MSG_JUSTIFY) {
            listener.onJustify();
            if (scroller.isFinished())
                finished();
            return;
        }
        // computeScrollOffset moves the Scroller forward in time. Only the change since the last
        // step is reported; for example, currY going from 30 to 45 reports -15.
        scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        int delta = lastScrollY - currY;
        lastScrollY = currY;
        if (delta != 0)
            listener.onScroll(delta);
        // A finished Scroller hands over to justification; otherwise the next step runs 10 ms
        // later.
        if (scroller.isFinished())
            next(MSG_JUSTIFY);
        else
            handler.sendEmptyMessageDelayed(MSG_SCROLL, 10);
    }

    void finished() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            listener.onScrollEnd();
        }
    }
}
