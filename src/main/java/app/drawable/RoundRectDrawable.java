/*
 * Draws a rounded rectangle. onBoundsChange rebuilds the shared path from the bounds, strokeWidth,
 * offsetX/offsetY and radii, and draw just paints that cached path with paint, in fill style
 * unless a caller changes it. Changes to those fields show only after the bounds change again.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundRectDrawable extends Drawable {

    public Path path = new Path();
    public RectF rectF = new RectF();
    /**
     * The path is drawn anti-aliased and dithered.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * radii must hold eight values, an x and a y radius for each corner starting at top-left, as
     * Path.addRoundRect requires.
     */
    public float strokeWidth, radii[];
    public int offsetX, offsetY, tint;

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty bounds keep the previous path. Each side is pulled in by strokeWidth plus the
        // absolute offset: width 100, strokeWidth 2 and offsetX -3 give l = 5 and r = 95.
        if (bounds.right - bounds.left > 0 && bounds.bottom-bounds.top > 0) {
            float l = bounds.left + strokeWidth + Math.abs(offsetX);
            float r = bounds.right - strokeWidth - Math.abs(offsetX);
            float t = bounds.top + strokeWidth + Math.abs(offsetY);
            float b = bounds.bottom - strokeWidth - Math.abs(offsetY);
            rectF.set(l, t, r, b);
            path.reset();
            path.addRoundRect(rectF, radii, Path.Direction.CW);
        }
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
