/*
 * Feeds every touch event the RecyclerView sees to one GestureDetector. Its single-tap and fling
 * callbacks become the three OnTouchActionListener calls, and findChildViewUnder finds the row.
 * onInterceptTouchEvent always returns false, so the list keeps scrolling and the rows keep their
 * own clicks; this listener only watches.
 */
package com.wellaren.girlshairstyle.helpers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a row as onClick, and a mostly horizontal fling that starts on a row as a left
 * or right swipe, each with the row's adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);

        void onClick(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener onTouchActionListener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space between or past the rows finds no child, and nothing is
                // reported.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return false;
                }
                // The position can be RecyclerView.NO_POSITION (-1) when the adapter data changed
                // and layout has not run yet; it is passed on as is.
                onTouchActionListener.onClick(child, recyclerView.getChildAdapterPosition(child));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The row is looked up at the fling's first point, not where it ended; e1 can be
                // null when the detector missed the down event.
                View child = e1 == null ? null : recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                if (child == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Only the distances decide, velocity is ignored: dx = -150, dy = 10 is a left
                // swipe, while dx = 30, dy = 40, or equal magnitudes, return false.
                if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                if (dx < 0) {
                    onTouchActionListener.onLeftSwipe(child, position);
                } else {
                    onTouchActionListener.onRightSwipe(child, position);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, which is also why onTouchEvent is left empty:
        // RecyclerView only calls it after an intercept returned true.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
