/*
 * Provides a vertical slider drawn as a translucent white track with a bitmap thumb, where the
 * value maps linearly from minValue at the top to maxValue at the bottom. onDraw places the thumb
 * from the current value, and onTouchEvent turns a drag into a new value. A press starts a drag
 * only inside an enlarged box around the thumb; each move then converts the finger's y into a
 * value, clamps it to the range, redraws and notifies the listener, and lift or cancel ends the
 * drag. The setters only store and redraw: they neither clamp nor notify, and minValue may exceed
 * maxValue to reverse the direction.
 */
package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.dorbenix.dorbenix.R;

public class VerticalSeekBar extends View{

    private Paint thumbPaint;
    private Paint rectPaint;


    /**
     * Thumb size in pixels; the bitmap is scaled to this box whatever its own size.
     */
    private float thumbWidth = 50;
    private float thumbHeight = 50;
    /**
     * Starts halfway along the default 0 to 1 range.
     */
    private float value = 0.5f;
    private float maxValue = 1;
    private float minValue = 0;
    private int trackWidth = 10;
    private Bitmap thumb;
    private boolean thumbDragInProgress = false;
    private Rect thumbRect;

    private ValueChangedListener valueChangedListener;


    public VerticalSeekBar(Context context) {
        super(context);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /**
     * Not clamped and not reported to the listener; only a drag does those.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public ValueChangedListener getValueChangedListener() {

        return valueChangedListener;
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    private void init(){
        // Decoded once here and reused by every onDraw.
        thumb = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.controls_current);
        thumbRect = new Rect();
        thumbPaint = new Paint();
        rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        // Alpha 180 of 255 leaves the track partly see-through.
        rectPaint.setAlpha(180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //Calculate coords for seekbar track
        int x0 = (canvas.getWidth()/2)-(trackWidth/2);
        int x1 = (canvas.getWidth()/2)+(trackWidth/2);
        // The track runs from half a thumb below the top to half a thumb above the bottom: a 300
        // px tall view gives 25 to 275.
        int y0 = (int)(thumbHeight/2);
        int y1 = (int)(canvas.getHeight()-(thumbHeight/2));

        // Draw track
        canvas.drawRect(x0, y0, x1, y1, rectPaint);



        //Draw thumb
        float topToBottom = (value-minValue)/(maxValue-minValue);
        // Thumb centre stays within the track, half a thumb away from either edge
        float topToCurrent = (int)(topToBottom*(canvas.getHeight()-thumbHeight)+(thumbHeight/2));


        // With height 300, value 0.5 and range 0 to 1, the centre is 0.5 * 250 + 25 = 150, so the
        // thumb spans 125 to 175.
        y0 = (int)(topToCurrent -(thumbHeight/2));
        y1 = (int)(topToCurrent +(thumbHeight/2));
        x0 = (int)((canvas.getWidth()/2)-(thumbWidth/2));
        x1 = (int)((canvas.getWidth()/2)+(thumbWidth/2));

        thumbRect.set(x0,y0,x1,y1);

        // A null source rect draws the whole bitmap scaled into thumbRect.
        canvas.drawBitmap(thumb,null,thumbRect,thumbPaint);


    }

    private Rect getCurrentThumbHitRect(){

        float topToBottom = (value-minValue)/(maxValue-minValue);
        // The centre is placed at the fraction of the full view height.
        float topToCurrent = (int)(getHeight()*topToBottom);
        int y0 = (int)(topToCurrent -(thumbHeight/2));
        int y1 = (int)(topToCurrent +(thumbHeight/2));
        int x0 = (int)((getWidth()/2)-(thumbWidth/2));
        int x1 = (int)((getWidth()/2)+(thumbWidth/2));
        Rect rect = new Rect(x0,y0,x1,y1);
        // Negative inset grows the box 30 px on every side, so a 50 px thumb gets a 110 px square
        // touch target.
        rect.inset(-30,-30);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A press away from the thumb does not start a drag, so the value never jumps to a
                // tap.
                if(getCurrentThumbHitRect().contains((int)x,(int)y)){
                    thumbDragInProgress = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbDragInProgress = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(thumbDragInProgress){
                    // Calculate change of value, on the track that onDraw insets by half a thumb
                    float newPos = (y-(thumbHeight/2))/(getHeight()-thumbHeight);
                    // With height 300 and a range of 0 to 1, y = 150 gives (150 - 25) / 250 = 0.5.
                    value = (newPos*(maxValue-minValue))+minValue;

                    // Constraint values
                    if(maxValue > minValue){
                        if(value>maxValue) value = maxValue;
                        if(value<minValue) value = minValue;
                    }else {
                        if(value>minValue) value = minValue;
                        if(value<maxValue) value = maxValue;
                    }

                    // Redraw view
                    invalidate();

                    // Signal to listener
                    if(valueChangedListener != null){
                        valueChangedListener.onValueChanged(value);
                    }
                }
                break;
        }

        // Every event is consumed, so MOVE and UP keep arriving after a DOWN even when it missed
        // the thumb.
        return true;
    }

    public interface ValueChangedListener{
        public void onValueChanged(float newValue);
    }
}
