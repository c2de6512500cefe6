package android.support.v7.e.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    /**
     * 45 degrees in radians (about 0.785), the angle the two head bars reach at full progress.
     */
    private static final float b = ((float) Math.toRadians(45.0d));
    private float c;
    private float e;
    private float d;
    private int m;
    /**
     * Reported as both intrinsic width and height, so the drawable is square.
     */
    private final int i_2;
    private boolean j_3;
    private float f;
    private final Paint a_4;
    private final Path h;
    private float k;
    private boolean g;
    private float l;

    public DrawerArrowDrawable(Context context) {
        this.a_4 = new Paint();
        this.h = new Path();
        this.j_3 = false;
        this.m = 2;
        this.a_4.setStyle(Paint.Style.STROKE);
        this.a_4.setStrokeJoin(Paint.Join.MITER);
        this.a_4.setStrokeCap(Paint.Cap.BUTT);
        this.a_4.setAntiAlias(true);
        // Attributes are read in this order because a(float) also derives l from the stroke width;
        // the array is recycled once every value is read.
        TypedArray array = context.getTheme().obtainStyledAttributes(null, android.support.v7.appcompat.R.styleable.DrawerArrowToggle, android.support.v7.appcompat.R.attr.drawerArrowStyle, android.support.v7.appcompat.R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        a(array.getColor(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_color, 0));
        a(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_thickness, 0.0f));
        a(array.getBoolean(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_spinBars, true));
        // Gap, bar length and head length are rounded to whole pixels; the shaft length is not.
        b((float) Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.i_2 = array.getDimensionPixelSize(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.d = (float) Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.c = (float) Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.e = array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        array.recycle();
    }

    /**
     * Linear interpolation: progress 0 gives fromValue, 1 gives toValue, e.g. a(10, 20, 0.25) =
     * 12.5.
     */
    private static float a(float fromValue, float toValue, float progress) {
        return ((toValue - fromValue) * progress) + fromValue;
    }

    @Override
    public void draw(Canvas canvas) {
        boolean rtl;
        Rect bounds = getBounds();
        // Modes 0 and 1 fix the direction; other modes take it from i(this), and mode 3 maps 0 to
        // rtl where the default maps 1.
        switch (this.m) {
            case 0:
                rtl = false;
                break;
            case 1:
                rtl = true;
                break;
            case 3:
                if (android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(this) != 0) {
                    rtl = false;
                    break;
                }
                rtl = true;
                break;
            default:
                if (android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(this) != 1) {
                    rtl = false;
                    break;
                }
                rtl = true;
                break;
        }
        // Diagonal of a square with side c, i.e. c·√2; c = 6 gives about 8.49.
        float arrowHeadBarLength = (float) Math.sqrt((double) ((this.c * this.c) * 2.0f));
        float middleBarLength = a(this.d, arrowHeadBarLength, this.k);
        float bottomBarLength = a(this.d, this.e, this.k);
        float arrowShaftOffset = (float) Math.round(a(0.0f, this.l, this.k));
        float arrowRotation = a(0.0f, b, this.k);
        float canvasRotate = a(rtl ? 0.0f : -180.0f, rtl ? 180.0f : 0.0f, this.k);
        float arrowWidth = Math.round(((double) middleBarLength) * Math.cos((double) arrowRotation));
        float arrowHeight = Math.round(((double) middleBarLength) * Math.sin((double) arrowRotation));
        this.h.rewind();
        // Starts one gap plus one stroke from the middle bar and ends at -l, so the head bars meet
        // at the tip.
        float topBottomBarOffset = a(this.f + this.a_4.getStrokeWidth(), -this.l, this.k);
        float arrowEdge = (-bottomBarLength) / 2.0f;
        this.h.moveTo(arrowShaftOffset + arrowEdge, 0.0f);
        this.h.rLineTo(bottomBarLength - (arrowShaftOffset * 2.0f), 0.0f);
        this.h.moveTo(arrowEdge, topBottomBarOffset);
        this.h.rLineTo(arrowWidth, arrowHeight);
        this.h.moveTo(arrowEdge, -topBottomBarOffset);
        this.h.rLineTo(arrowWidth, -arrowHeight);
        this.h.close();
        // The translate and rotate must stay between save and restore so they do not leak into
        // later drawing.
        canvas.save();
        float strokeWidth = this.a_4.getStrokeWidth();
        // Integer division then ×2 keeps the value even: height 24, stroke 2, gap 3 gives (24 - 6
        // - 6) / 4 * 2 = 6, and the centre lands at y = 6 + 3 + 3 = 12.
        int half = ((int) ((((float) bounds.height()) - (3.0f * strokeWidth)) - (this.f * 2.0f))) / 4 * 2;
        canvas.translate(bounds.centerX(), (float) (((float) half) + ((strokeWidth * 1.5d) + this.f)));
        if (this.g) {
            // The spin direction flips when exactly one of rtl and j_3 is set.
            canvas.rotate(((float) (rtl ^ this.j_3 ? -1 : 1)) * canvasRotate);
        } else if (rtl) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.h, this.a_4);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.a_4.getAlpha()) {
            this.a_4.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.a_4.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.i_2;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.i_2;
    }

    @Override
    public int getOpacity() {
        // -3 is the value of PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * Like the other setters, this redraws only when the value actually changes.
     */
    public void a(float strokeWidth) {
        if (this.a_4.getStrokeWidth() != strokeWidth) {
            this.a_4.setStrokeWidth(strokeWidth);
            // Half the stroke projected at 45 degrees; stroke 2 gives about 0.707.
            this.l = (float) (((double) (strokeWidth / 2.0f)) * Math.cos((double) b));
            invalidateSelf();
        }
    }

    public void a(boolean enabled) {
        if (this.g != enabled) {
            this.g = enabled;
            invalidateSelf();
        }
    }

    public void b(float gapSize) {
        if (gapSize != this.f) {
            this.f = gapSize;
            invalidateSelf();
        }
    }

    public void c(float progress) {
        if (this.k != progress) {
            this.k = progress;
            invalidateSelf();
        }
    }

    public void a(int color) {
        if (color != this.a_4.getColor()) {
            this.a_4.setColor(color);
            invalidateSelf();
        }
    }

    public void b(boolean flipped) {
        if (this.j_3 != flipped) {
            this.j_3 = flipped;
            invalidateSelf();
        }
    }
}
