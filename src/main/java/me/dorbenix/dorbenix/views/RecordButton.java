/*
 * Draws a white arc around the button's edge that sweeps clockwise from the top over a given time,
 * as a progress ring. startAnimation drives a ValueAnimator whose updates store the angle in
 * sweepAngle and request a redraw, and onDraw paints the arc from that angle. onLayout sizes the
 * arc bounds to the view. stopAnimation detaches the callbacks, cancels, clears the angle and
 * redraws, and startAnimation calls it first so one sweep runs at a time.
 */
package me.dorbenix.dorbenix.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class RecordButton extends AppCompatImageButton {

    private Paint paintWhite;
    private boolean animationInProgress = false;
    private RectF rect;
    private ValueAnimator anim;
    /**
     * Used both as the paint's stroke and as the bounds inset, so the whole stroke stays inside
     * the view.
     */
    private float strokeWidth = 8;
    /**
     * Zero means no arc is drawn, which is the idle state.
     */
    private float sweepAngle = 0f;
    private RecordButtonAnimationListener listener;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paintWhite = new Paint();
        paintWhite.setColor(Color.WHITE);
        paintWhite.setStyle(Paint.Style.STROKE);
        paintWhite.setStrokeWidth(strokeWidth);


        // Empty bounds until onLayout sets the real size.
        rect = new RectF(0,0,0,0);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A stroke is centred on its path, so insetting by half the width keeps it on screen: a
        // 100 px view gives bounds 4 to 96, and the 8 px stroke covers 0 to 100.
        rect.top = (strokeWidth / 2);
        rect.left = (strokeWidth / 2);
        rect.right = (right-left) - (strokeWidth / 2);
        rect.bottom = (bottom-top) - (strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(sweepAngle > 0f){
            // -90 degrees is twelve o'clock and a positive sweep runs clockwise; passing false
            // draws only the arc, not a wedge to the centre.
            canvas.drawArc(rect,-90f,sweepAngle,false,paintWhite);
        }
    }

    /**
     * Sweeps 0 to 360 degrees linearly over duration ms. The listener is called at the end unless
     * the sweep is stopped or replaced first, so it must not be null.
     */
    public void startAnimation(int duration, final RecordButtonAnimationListener listener){
        // A sweep still running is stopped first, so its end cannot reach the new one.
        stopAnimation();
        anim = ValueAnimator.ofFloat(0, 360);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener runs before stopAnimation resets the angle to zero and clears the
                // ring.
                listener.onAnimationEnd();
                stopAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        anim.setDuration(duration);
        anim.start();
    }

    public void stopAnimation(){
        if (anim != null) {
            // cancel() on a running Animator also delivers onAnimationEnd, so the listeners are
            // removed first to keep a stop from firing the caller's end callback.
            anim.removeAllListeners();
            anim.cancel();
            anim = null;
        }
        // Reset even with no animator, so a call on an idle button still clears the ring.
        sweepAngle = 0f;
        invalidate();
    }




    public interface RecordButtonAnimationListener{
        void onAnimationEnd();
    }

}
