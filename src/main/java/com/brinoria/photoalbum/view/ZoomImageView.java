/*
 * All placement lives in mMatrix, which the MATRIX scale type applies. fit() resets it to the
 * centred, fitted scale mFitScale whenever the drawable or the view size changes. Zooms and drags
 * post changes onto it, and keepInside corrects its translation after each change. A scale more
 * than 1% above mFitScale counts as enlarged. That state turns on dragging, makes a double tap go
 * back to the fit, and keeps the parent from taking touches.
 */
package com.brinoria.photoalbum.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A picture fitted into the view that can be pinched or double-tapped larger (up to four times)
 * and dragged while enlarged. A single tap is reported as onClick, a zoom past the fitted size as
 * onEnlarge.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Reused buffer for reading the matrix values.
     */
    private final float[] mValues = new float[9];
    private float mFitScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnStatusListener onStatusListener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type the view would ignore setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only when no second tap follows, so a double tap
                // never also reports a click.
                performClick();
                if (onStatusListener != null) {
                    onStatusListener.onClick(ZoomImageView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin keeps a scale that equals the fit apart from rounding from
                // counting as enlarged.
                if (getScale() > mFitScale * 1.01f) {
                    fit();
                } else {
                    // From the fitted scale this doubles the size around the tap point, which
                    // stays within MAX_SCALE.
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > mFitScale * 1.01f) {
                    // GestureDetector gives the distance as the previous position minus the
                    // current one, so negating it moves the picture with the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable, such as one Glide sets, is fitted again, and any zoom is dropped.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the picture and scales it to fit the view. */
    private void fit() {
        Drawable d = getDrawable();
        // Returns early while the view has no size; onSizeChanged calls it again once the size is
        // known.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // A 2160×1440 picture in a 1080×1920 view gives min(0.5, 1.333) = 0.5. It is drawn at
        // 1080×720 and moved down by (1920 - 720) / 2 = 600.
        mFitScale = Math.min(getWidth() / dw, getHeight() / dh);
        mMatrix.reset();
        mMatrix.postScale(mFitScale, mFitScale);
        mMatrix.postTranslate((getWidth() - dw * mFitScale) / 2f, (getHeight() - dh * mFitScale) / 2f);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // The matrix is only scaled equally on both axes and translated, so the X scale is the
        // picture's scale.
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float scale = getScale();
        // The target is clamped to between mFitScale and four times mFitScale, then applied as a
        // ratio to the current scale. At a fit of 0.5, a scale of 1.8 and a factor of 1.5, the 2.7
        // is cut to 2.0 and the matrix is scaled by 2.0 / 1.8.
        float target = Math.max(mFitScale, Math.min(mFitScale * MAX_SCALE, scale * factor));
        mMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInside();
        setImageMatrix(mMatrix);
        // Reported on every zoom step that ends above the fit, not once per gesture.
        if (target > mFitScale * 1.01f && onStatusListener != null) {
            onStatusListener.onEnlarge(this);
        }
    }

    /** Keeps the picture over the view: no gap at an edge the picture could cover. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // A side no larger than the view is centred. A larger side has its edge pulled back to the
        // view's edge where a gap shows: a 2160-wide picture in a 1080-wide view with its left
        // edge at 100 moves by -100.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // while enlarged, the pager around the picture must not take the drag
        if (getParent() != null) {
            // Also holds while two or more fingers are down, so a pinch at the fitted scale is not
            // taken as a page swipe. With one finger at the fitted scale, the parent may
            // intercept.
            getParent().requestDisallowInterceptTouchEvent(getScale() > mFitScale * 1.01f || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    public interface OnStatusListener {
        void onClick(ZoomImageView imageView);

        void onEnlarge(ZoomImageView imageView);
    }
}
