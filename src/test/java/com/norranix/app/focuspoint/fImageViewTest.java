/*
 * Draws an fImageView filled with one blue colour into a 20 by 20 bitmap and checks the outer ring
 * of pixels. By default the edge is white around the picture. Select washes the whole view towards
 * white, edge included, and UnSelect brings the white border back. UnBorder removes the border so
 * the picture reaches the edge.
 */
package com.norranix.app.focuspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class fImageViewTest {
    private static final int SIZE = 20;
    private static final int IMAGE = Color.rgb(0, 0, 200);
    private final fImageView view = new fImageView(RuntimeEnvironment.getApplication());

    /**
     * Measures, lays out and draws at exactly SIZE so pixel positions are known, setting the
     * drawable again on each call.
     */
    private Bitmap Draw() {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageDrawable(new ColorDrawable(IMAGE));
        int spec = View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, SIZE, SIZE);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void assertEdges(Bitmap bitmap, int colour) {
        for (int i = 0; i < SIZE; i++) {
            assertEquals(colour, bitmap.getPixel(i, 0));
            assertEquals(colour, bitmap.getPixel(i, SIZE - 1));
            assertEquals(colour, bitmap.getPixel(0, i));
            assertEquals(colour, bitmap.getPixel(SIZE - 1, i));
        }
    }

    @Test
    public void BorderedByDefault() {
        Bitmap bitmap = Draw();
        assertEdges(bitmap, Color.WHITE);
        // The pixel one in from the corner already shows the image, so the border there is one
        // pixel wide.
        assertEquals(IMAGE, bitmap.getPixel(1, 1));
        assertEquals(IMAGE, bitmap.getPixel(SIZE - 2, SIZE / 2));
    }

    @Test
    public void SelectWashesTheWholeViewAndUnSelectBringsTheBorderBack() {
        view.Select();
        Bitmap bitmap = Draw();
        int washed = bitmap.getPixel(SIZE / 2, SIZE / 2);
        assertNotEquals(IMAGE, washed);
        // Each channel moves towards 255 by 100/255 of the gap, within 1. Blue goes from 200 to
        // 200 + 55 * 100 / 255 = 221, and red goes from 0 to 100.
        assertEquals(Color.blue(IMAGE) + (255 - Color.blue(IMAGE)) * 100 / 255, Color.blue(washed), 1);
        assertEquals(255 * 100 / 255, Color.red(washed), 1);
        // The edges match the centre's colour, so no separate border is drawn while a piece is
        // selected.
        assertEdges(bitmap, washed);
        view.UnSelect();
        assertEdges(Draw(), Color.WHITE);
    }

    @Test
    public void UnBorderLeavesNoEdge() {
        view.UnBorder();
        assertEdges(Draw(), IMAGE);
    }
}
