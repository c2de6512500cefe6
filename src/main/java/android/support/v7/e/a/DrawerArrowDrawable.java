/*
 * Draws the menu icon of three bars that morphs into a back arrow as progress runs from 0 to 1.
 * The constructor reads size, colour and lengths from the theme. Each setter stores one value and
 * redraws only when it changes. draw rebuilds the shared Path from the current fields on every
 * call, centred on the origin, then translates the canvas into the bounds and rotates it by
 * progress. The one Paint and Path are reused across draws. Progress is not clamped, so values
 * outside 0 to 1 extrapolate through lerp.
 */
package android.support.v7.e.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;
import android.view.View;

public class DrawerArrowDrawable extends Drawable {
    /**
     * 45 degrees in radians (about 0.785), the angle the two head bars reach at full progress.
     */
    private static final float ARROW_HEAD_ANGLE = (float) Math.toRadians(45.0d);
    private float arrowHeadLength;
    private float arrowShaftLength;
    private float barLength;
    /**
     * Starts as 2 and is not assigned again here, so draw takes its default branch and follows the
     * layout direction.
     */
    private int direction;
    /**
     * Reported as both intrinsic width and height, so the drawable is square.
     */
    private final int size;
    private boolean verticalMirror;
    private float barGap;
    private final Paint paint;
    private final Path path;
    private float progress;
    private boolean spin;
    /**
     * Set only by setBarThickness, so it is 0 until a thickness other than the current stroke
     * width is applied.
     */
    private float maxCutForBarSize;

    public DrawerArrowDrawable(Context context) {
        this.paint = new Paint();
        this.path = new Path();
        this.verticalMirror = false;
        this.direction = 2;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // Attributes are read in this order because setBarThickness also derives maxCutForBarSize
        // from the stroke width; the array is recycled once every value is read.
        TypedArray array = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(array.getColor(R.styleable.DrawerArrowToggle_color, 0));
        setBarThickness(array.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f));
        setSpinEnabled(array.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        // Gap, bar length and head length are rounded to whole pixels; the shaft length is not.
        setGapSize(Math.round(array.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.size = array.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = Math.round(array.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = Math.round(array.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = array.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        array.recycle();
    }

    /**
     * Linear interpolation: progress 0 gives fromValue, 1 gives toValue, e.g. lerp(10, 20, 0.25) =
     * 12.5.
     */
    private static float lerp(float fromValue, float toValue, float progress) {
        return ((toValue - fromValue) * progress) + fromValue;
    }

    @Override
    public void draw(Canvas canvas) {
        boolean rtl;
        Rect bounds = getBounds();
        // Modes 0 and 1 fix the direction; other modes take it from the layout direction, and mode
        // 3 maps LTR to rtl where the default maps RTL.
        switch (this.direction) {
            case 0:
                rtl = false;
                break;
            case 1:
                rtl = true;
                break;
            case 3:
                if (DrawableCompat.getLayoutDirection(this) != View.LAYOUT_DIRECTION_LTR) {
                    rtl = false;
                    break;
                }
                rtl = true;
                break;
            default:
                if (DrawableCompat.getLayoutDirection(this) != View.LAYOUT_DIRECTION_RTL) {
                    rtl = false;
                    break;
                }
                rtl = true;
                break;
        }
        // Diagonal of a square whose side is the head length, i.e. side·√2; 6 gives about 8.49.
        float arrowHeadBarLength = (float) Math.sqrt(this.arrowHeadLength * this.arrowHeadLength * 2.0f);
        // The middle bar shrinks or grows from barLength to a head bar's length, while the bottom
        // bar becomes the shaft.
        float middleBarLength = lerp(this.barLength, arrowHeadBarLength, this.progress);
        float bottomBarLength = lerp(this.barLength, this.arrowShaftLength, this.progress);
        // The shaft is trimmed by this rounded amount at both ends, so the head bars' stroke ends
        // do not stick out past it.
        float arrowShaftOffset = Math.round(lerp(0.0f, this.maxCutForBarSize, this.progress));
        float arrowRotation = lerp(0.0f, ARROW_HEAD_ANGLE, this.progress);
        // LTR turns from -180 to 0 and RTL from 0 to 180, so at progress 0.5 an LTR icon is at -90
        // degrees.
        float canvasRotate = lerp(rtl ? 0.0f : -180.0f, rtl ? 180.0f : 0.0f, this.progress);
        // At full progress the angle is 45 degrees, so a head length of 6 gives an 8.49 bar whose
        // cos and sin both round back to 6.
        float arrowWidth = Math.round(middleBarLength * Math.cos(arrowRotation));
        float arrowHeight = Math.round(middleBarLength * Math.sin(arrowRotation));
        // rewind empties the path but keeps its storage, because the same Path is rebuilt on every
        // draw.
        this.path.rewind();
        // Starts one gap plus one stroke from the middle bar and ends at -maxCutForBarSize, so the
        // head bars meet at the tip.
        float topBottomBarOffset = lerp(this.barGap + this.paint.getStrokeWidth(), -this.maxCutForBarSize, this.progress);
        float arrowEdge = (-bottomBarLength) / 2.0f;
        // Shapes are drawn about y = 0: the shaft lies on it and the two head bars start at the
        // shaft's left edge, mirrored above and below.
        this.path.moveTo(arrowShaftOffset + arrowEdge, 0.0f);
        this.path.rLineTo(bottomBarLength - (arrowShaftOffset * 2.0f), 0.0f);
        this.path.moveTo(arrowEdge, topBottomBarOffset);
        this.path.rLineTo(arrowWidth, arrowHeight);
        this.path.moveTo(arrowEdge, -topBottomBarOffset);
        this.path.rLineTo(arrowWidth, -arrowHeight);
        this.path.close();
        // The translate and rotate must stay between save and restore so they do not leak into
        // later drawing.
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        // Integer division then ×2 keeps the value even: height 24, stroke 2, gap 3 gives (24 - 6
        // - 6) / 4 * 2 = 6, and the centre lands at y = 6 + 3 + 3 = 12.
        int half = (int) (bounds.height() - 3.0f * strokeWidth - this.barGap * 2.0f) / 4 * 2;
        // The drawing is centred horizontally in the bounds and the middle bar sits at the
        // vertical offset computed above.
        canvas.translate(bounds.centerX(), (float) (half + (strokeWidth * 1.5d + this.barGap)));
        if (this.spin) {
            // The spin direction flips when exactly one of rtl and verticalMirror is set.
            canvas.rotate((rtl ^ this.verticalMirror ? -1 : 1) * canvasRotate);
        } else if (rtl) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Redraws only when the alpha differs, like the other setters.
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Unlike the setters, this always redraws, even if the same filter is passed again.
        this.paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the antialiased strokes leave most of the square
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Like the other setters, this redraws only when the value actually changes.
     */
    public void setBarThickness(float strokeWidth) {
        if (this.paint.getStrokeWidth() != strokeWidth) {
            this.paint.setStrokeWidth(strokeWidth);
            // Half the stroke projected at 45 degrees; stroke 2 gives about 0.707.
            this.maxCutForBarSize = (float) (strokeWidth / 2.0f * Math.cos(ARROW_HEAD_ANGLE));
            invalidateSelf();
        }
    }

    public void setSpinEnabled(boolean enabled) {
        if (this.spin != enabled) {
            this.spin = enabled;
            invalidateSelf();
        }
    }

    public void setGapSize(float gapSize) {
        if (gapSize != this.barGap) {
            this.barGap = gapSize;
            invalidateSelf();
        }
    }

    /**
     * Any float is stored as is; draw interpolates with it directly.
     */
    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    public void setColor(int color) {
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            invalidateSelf();
        }
    }

    public void setVerticalMirror(boolean flipped) {
        if (this.verticalMirror != flipped) {
            this.verticalMirror = flipped;
            invalidateSelf();
        }
    }
}
