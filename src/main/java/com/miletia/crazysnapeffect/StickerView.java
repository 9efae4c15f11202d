/*
 * Shows a touchable sticker that draws one bitmap through a matrix in which moves and scalings
 * accumulate. onTouchEvent picks a mode when the press lands: delete corner, scale handle, the
 * image body, or outside. Later MOVE events apply that mode until UP or CANCEL clears it.
 * imageRect is remapped from the matrix on each draw and each press, and scaling reuses the centre
 * from the press. The owner hears of deletes, selections and raising through OperationListener,
 * which must be set before a press lands on the image.
 */
package com.miletia.crazysnapeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker added full size over the collage. It draws its bitmap through its own matrix, starting
 * centred. In edit mode it draws a frame round the image, a red delete corner at the top left and
 * a blue scale handle at the bottom right. Touches outside the image (and its corners in edit
 * mode) are not taken, so they reach the views below.
 */
public class StickerView extends View {

    /**
     * MODE_NONE means no drag is running, so only a DOWN on the sticker can start one.
     */
    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_SCALE = 2;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final Paint framePaint = new Paint();
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 16 dp in pixels. It is both the radius of the drawn corners and how far a press may land
     * from a corner and still hit it; at density 3 that is 48 px.
     */
    private final float cornerRadius;
    private boolean isInEdit;
    private int mode = MODE_NONE;
    /**
     * The last pointer position gives the move deltas, and the last distance from the image centre
     * gives the scale ratios.
     */
    private float lastX, lastY, lastDistance;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        cornerRadius = 16 * getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        deletePaint.setColor(Color.RED);
        handlePaint.setColor(Color.BLUE);
    }

    /**
     * onSizeChanged centres only a bitmap set before the first layout. A later one starts where
     * the matrix already stands, which is the top left for an untouched view.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centred once, when the view first gets its size.
        if (oldw == 0 && oldh == 0 && mBitmap != null) {
            // For example, a 96x96 bitmap on a 400x300 view is translated to (152, 102).
            matrix.setTranslate((w - mBitmap.getWidth()) / 2f, (h - mBitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            // The frame and corners follow the transformed bounds, so after a move or scale they
            // sit on the image's new corners.
            mapImageRect();
            canvas.drawRect(imageRect, framePaint);
            canvas.drawCircle(imageRect.left, imageRect.top, cornerRadius, deletePaint);
            canvas.drawCircle(imageRect.right, imageRect.bottom, cornerRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap no touch is taken, so presses fall through to the views below.
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapImageRect();
                // Delete is tested before the handle and the body. Because near() uses a circle
                // round each corner point, a press just outside the frame still hits it.
                if (isInEdit && near(x, y, imageRect.left, imageRect.top)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && near(x, y, imageRect.right, imageRect.bottom)) {
                    mode = MODE_SCALE;
                    // The distance at the press is the base that the first MOVE divides by.
                    lastDistance = distanceToCentre(x, y);
                    return true;
                }
                // Returning false on DOWN lets the parent offer the press to the next view
                // beneath. This is how a touch on an uncovered spot reaches a lower sticker.
                if (!imageRect.contains(x, y)) {
                    return false;
                }
                mode = MODE_MOVE;
                lastX = x;
                lastY = y;
                // onEdit fires only if the sticker was not already in edit, while onTop fires on
                // every press on the body.
                if (!isInEdit) {
                    operationListener.onEdit(this);
                }
                operationListener.onTop(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_SCALE) {
                    float distance = distanceToCentre(x, y);
                    // A zero distance, with the pointer exactly on the centre, is skipped so the
                    // ratio never divides by zero or collapses the image.
                    if (lastDistance > 0 && distance > 0) {
                        // Scales by the ratio of new to old distance about the centre from the
                        // press. Moving the handle from 68 to 102 pixels from the centre grows the
                        // image 1.5 times.
                        matrix.postScale(distance / lastDistance, distance / lastDistance,
                                imageRect.centerX(), imageRect.centerY());
                        lastDistance = distance;
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as a second pointer, are taken only while a drag is running.
        return mode != MODE_NONE;
    }

    /** The image's bounds on the view, through the matrix. */
    private void mapImageRect() {
        imageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        matrix.mapRect(imageRect);
    }

    private boolean near(float x, float y, float cx, float cy) {
        // The hit area is a circle of cornerRadius round the corner point, so it reaches both
        // inside and outside the frame.
        return Math.hypot(x - cx, y - cy) <= cornerRadius;
    }

    private float distanceToCentre(float x, float y) {
        return (float) Math.hypot(x - imageRect.centerX(), y - imageRect.centerY());
    }

    /**
     * None of these calls is null-checked, so a listener must be set before touches reach the
     * image.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
