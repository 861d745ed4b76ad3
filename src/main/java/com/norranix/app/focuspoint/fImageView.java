/*
 * An ImageView that draws an overlay over its image. When selected, the overlay is a translucent
 * white fill; otherwise it is a one-pixel white outline unless the border has been turned off.
 * Select, UnSelect and UnBorder change a flag and invalidate, so the next draw shows the change.
 * Selection takes precedence over the border. InnerId is public, starts at -1 and is not read
 * here.
 */
package com.norranix.app.focuspoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class fImageView extends ImageView {
    public int InnerId = -1;
    private boolean Selected = false;
    private boolean Bordered = true;

    public fImageView(Context context) {
        super(context);
        // Alpha 0 makes this background fully transparent. Only this constructor sets it; the
        // layout-inflated constructors keep the layout's background.
        setBackgroundColor(0x00FFFFFF);
    }

    public fImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public fImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Select() {
        this.Selected = true;
        this.invalidate();
    }

    public void UnSelect() {
        this.Selected = false;
        this.invalidate();
    }

    public void UnBorder() {
        this.Bordered = false;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Selected) {
            Paint rectPaint = new Paint();
            // Alpha 100 out of 255 gives roughly 39 percent opacity.
            rectPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawRect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight(), rectPaint);
        } else {
            if (Bordered) {
                Paint rectPaint = new Paint();
                rectPaint.setColor(Color.WHITE);
                rectPaint.setStrokeWidth(1);
                rectPaint.setStyle(Paint.Style.STROKE);
                // Paint() antialiases on newer Android, which smears the 1 px stroke over two pixels.
                rectPaint.setAntiAlias(false);
                // Subtracting one keeps the stroke on the last pixel column and row instead of
                // past the view's edge.
                canvas.drawRect(0, 0, this.getMeasuredWidth() - 1, this.getMeasuredHeight() - 1, rectPaint);
            }
        }
    }
}
