// Stand-in for the Material-ProgressView library's CircleProgressView (not served): a ring that
// animates from its start progress to its end progress (0..100) over the given duration.
package com.moos.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startProgress;
    private float endProgress;
    private float progress;
    private int duration = 1000;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width and both colors are fixed here and no custom XML attributes are read,
        // unlike the library's view, which takes them from its attributes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setStartProgress(float startProgress) {
        this.startProgress = startProgress;
        progress = startProgress;
        invalidate();
    }

    public void setEndProgress(float endProgress) {
        this.endProgress = endProgress;
    }

    public void setProgressDuration(int duration) {
        this.duration = duration;
    }

    public void startProgressAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(startProgress, endProgress);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(6, 6, getWidth() - 6, getHeight() - 6);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x49, 0x72, 0xFF));
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
