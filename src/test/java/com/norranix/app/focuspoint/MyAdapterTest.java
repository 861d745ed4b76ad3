/*
 * Tests MyAdapter on its own with three places, three system star drawables as thumbnails, a
 * cleared count of 1 and a monospace typeface. With a count of 1, rows 0 and 1 show their
 * thumbnails and row 2 shows the closed image. This is the same rule MainActivity uses to decide
 * which positions can be played.
 */
package com.norranix.app.focuspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);
    private final int[] levels = {android.R.drawable.star_on, android.R.drawable.star_off, android.R.drawable.btn_star};
    private final MyAdapter adapter = new MyAdapter(context, Arrays.asList("Harbour", "Old Mill", "Lighthouse"),
            levels, 1, Typeface.MONOSPACE);

    /**
     * Returns the resource id Robolectric recorded for the drawable in the row's image view.
     */
    private static int ShownImage(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imv_place)).getDrawable()).getCreatedFromResId();
    }

    private static TextView Text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void RowShowsCounterPlaceAndFont() {
        View row = adapter.getView(1, null, parent);
        // The counter is 1-based, so position 1 shows 2, while the level label is fixed text; all
        // three text views must use the typeface passed in.
        assertEquals("2", Text(row, R.id.tv_counter).getText().toString());
        assertEquals("Old Mill", Text(row, R.id.tv_place).getText().toString());
        assertEquals("Level", Text(row, R.id.tv_level).getText().toString());
        for (int id : new int[] {R.id.tv_level, R.id.tv_counter, R.id.tv_place}) {
            assertSame(Typeface.MONOSPACE, Text(row, id).getTypeface());
        }
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void LevelsPastClearedShowClosed() {
        assertEquals(levels[0], ShownImage(adapter.getView(0, null, parent)));
        assertEquals(levels[1], ShownImage(adapter.getView(1, null, parent)));
        assertEquals(R.drawable.closed, ShownImage(adapter.getView(2, null, parent)));
    }

    @Test
    public void RecycledOpenRowShowsClosedAndNewTexts() {
        View open = adapter.getView(0, null, parent);
        View row = adapter.getView(2, open, parent);
        assertSame(open, row);
        assertEquals(R.drawable.closed, ShownImage(row));
        assertEquals("3", Text(row, R.id.tv_counter).getText().toString());
        assertEquals("Lighthouse", Text(row, R.id.tv_place).getText().toString());
    }
}
