// Replacement for CircleProgressBar (com.dinuscxj.progressbar): a ring drawn to the progress, with the percentage inside.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int startColor = 0xFF3F99FF;
    private int endColor = 0xFF3F99FF;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are not read and the maximum is fixed at 100, unlike the library, which takes
     * its colours and sizes from attributes and offers setMax.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = (size - stroke) / 2;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setStrokeWidth(stroke);

        ringPaint.setShader(null);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);

        canvas.save();
        canvas.rotate(-90, cx, cy);
        ringPaint.setShader(new SweepGradient(cx, cy, startColor, endColor));
        canvas.drawArc(bounds, 0, 360f * progress / MAX, false, ringPaint);
        canvas.restore();

        textPaint.setColor(startColor);
        textPaint.setTextSize(size / 4);
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
