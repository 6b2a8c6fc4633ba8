/*
 * Draws like a plain image view until the shape is set to CIRCLE. After that, each draw clips to a
 * circle rebuilt from the view's current size, so a resize needs no extra call.
 */
package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that can clip what it shows to a shape.
 */
public class KBImageView extends AppCompatImageView {

    public enum ImageViewShape {RECTANGLE, CIRCLE}

    private ImageViewShape imageViewShape = ImageViewShape.RECTANGLE;
    private final Path clipPath = new Path();

    public KBImageView(Context context) {
        super(context);
    }

    public KBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageViewShape(ImageViewShape imageViewShape) {
        this.imageViewShape = imageViewShape;
        // Requests a redraw so the new shape shows without waiting for some other change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageViewShape == ImageViewShape.CIRCLE) {
            // The largest circle centred in the view.
            clipPath.reset();
            // Example: a 100x60 view gives a centre of (50, 30) and a radius of 30, so the left
            // and right ends are cut away.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f,
                    Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
