/*
 * Star rating view: a mark from 0 to 5 is drawn as five grey stars, each covered from the left by
 * a gold copy clipped to its share of the mark. The mark comes from setStarMark or, while touch is
 * allowed, from the finger's x position; each change is clamped, rounded up when whole marks are
 * set, sent to the listener and redrawn.
 */
package com.alrirel.microschoolparent.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star mark (0 to 5), drawn as gold stars over grey ones. setChumo(false) makes it read-only;
 * setIntegerMark(true) rounds marks up to whole stars.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Current mark, always within 0 to 5 once setMark has run.
     */
    private float starMark;
    private boolean integerMark;
    private boolean chumo = true;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        fullPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
    }

    /** Whether a touch may change the mark (触摸). */
    public void setChumo(boolean chumo) {
        this.chumo = chumo;
    }

    /**
     * Applies to marks set afterwards; the current mark is not recomputed.
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /** The mark as the server sends it, e.g. "3.5"; unreadable text counts as 0. */
    public void setStarMark(String mark) {
        float value;
        try {
            value = mark == null ? 0 : Float.parseFloat(mark.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        setMark(value);
    }

    private void setMark(float mark) {
        // Clamp, then round: 7 becomes 5, -1 becomes 0, and with whole marks 3.2 becomes 4.
        mark = Math.max(0, Math.min(STAR_COUNT, mark));
        starMark = integerMark ? (float) Math.ceil(mark) : mark;
        // The listener hears marks set through setStarMark as well as those from touches.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star wants a 20dp square; at density 2 that is 40px, so 200px wide plus padding,
        // unless the parent's spec says otherwise.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            star(cx, cy, radius);
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i to paint gold: for a mark of 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5 and star 4 gets 0, so star 3 is clipped to its left half.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void star(float cx, float cy, float r) {
        starPath.reset();
        // Ten points 36 degrees apart, starting straight up and alternating between the outer
        // radius and 0.4 of it; y is subtracted because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float len = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (len * Math.cos(angle));
            float y = cy - (float) (len * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!chumo) {
            return super.onTouchEvent(event);
        }
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        if (cell > 0) {
            // The finger's x measured in cells is the mark: with 100px cells, x = 250 gives 2.5,
            // or 3 with whole marks.
            setMark((event.getX() - getPaddingLeft()) / cell);
        }
        // Taking every event keeps the gesture's moves coming, so the mark follows a drag.
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
