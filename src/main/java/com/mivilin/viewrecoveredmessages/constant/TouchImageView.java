package com.mivilin.viewrecoveredmessages.constant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that a pinch zooms between 1x and 5x around the pinch's focus.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MIN_SCALE = 1f, MAX_SCALE = 5f;
    public final ScaleGestureDetector detector;

    /**
     * This is the only constructor; a view made in code passes attrs, possibly null.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamped to 1x to 5x; only scaleX is read, since both axes are always set
                // together. Example: 4x with a factor of 1.5 gives 5x, not 6x.
                float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScaleX() * d.getScaleFactor()));
                // The pivot follows the pinch focus, so the zoom centres between the fingers.
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // The touch is kept so a second finger can follow; the pager still takes one-finger
        // swipes, but not a pinch.
        getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1);
        return true;
    }
}
