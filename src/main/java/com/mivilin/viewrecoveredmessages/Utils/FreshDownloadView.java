package com.mivilin.viewrecoveredmessages.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as the cleaner's progress goes from 0 to 1, with the percentage in its middle.
 */
public class FreshDownloadView extends View {
    /**
     * True only while progress is below 1. clearnerData resets it together with progress.
     */
    public boolean running;
    public float progress;
    public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(12);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(40);
    }

    /**
     * Runs while the progress is below 1.
     */
    public void setProgressInternal(float progress) {
        this.progress = progress;
        // Reaching 1 or more ends the run. The caller drives progress, and this view only mirrors
        // it.
        running = progress < 1f;
        invalidate();
    }

    public void clearnerData() {
        progress = 0;
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the 12 pixel stroke width so that the stroke, centred on the oval, stays inside
        // the view.
        bounds.set(12, 12, getWidth() - 12, getHeight() - 12);
        ring.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, ring);
        ring.setColor(Color.rgb(37, 211, 102));
        // Starts at the top (-90 degrees) and sweeps clockwise. A progress of 0.25 gives a 90
        // degree arc.
        canvas.drawArc(bounds, -90, 360 * progress, false, ring);
        // The +14 lowers the baseline so the 40 pixel text sits about centred. A progress of 0.456
        // shows as 46%.
        canvas.drawText(Math.round(progress * 100) + "%", getWidth() / 2f, getHeight() / 2f + 14, text);
    }
}
