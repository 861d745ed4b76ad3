/*
 * Drives MainActivity through Robolectric. setup runs the activity through its start-up, then the
 * tests click list rows and pieces. They read back the flipper page, the pieces' InnerIds and the
 * resource ids behind each row's image. A second activity built in the same test shows that the
 * cleared count is restored from preferences.
 */
package com.norranix.app.focuspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity activity;
    private ViewFlipper flipper;
    private ListView lvlevs;
    private FrameLayout gamefield;

    @Before
    public void Start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        flipper = activity.findViewById(R.id.flipper);
        lvlevs = activity.findViewById(R.id.lvlevs);
        gamefield = activity.findViewById(R.id.layout_gamefield);
    }

    /**
     * Builds the row afresh with no view to reuse and returns the resource id Robolectric recorded
     * for the row's image.
     */
    private static int RowImage(ListView list, int position) {
        ImageView image = list.getAdapter().getView(position, null, list).findViewById(R.id.imv_place);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private fImageView Piece(int slot) {
        return (fImageView) gamefield.getChildAt(slot);
    }

    private void Tap(int slot) {
        Piece(slot).performClick();
    }

    private void PlayLevelOne() {
        // The click goes straight to the item listener with position 0, and idling the main looper
        // runs any work it posted.
        lvlevs.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(16, gamefield.getChildCount());
    }

    @Test
    public void StartListsTheLevelsWithOnlyTheFirstOpen() {
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals(35, lvlevs.getAdapter().getCount());
        assertEquals(R.drawable.sim01, RowImage(lvlevs, 0));
        assertEquals(R.drawable.closed, RowImage(lvlevs, 1));
        // With nothing cleared, position 1 is closed, so the click must leave the list showing.
        lvlevs.performItemClick(null, 1, 1);
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void PlayedLevelHasSixteenShuffledPiecesAndBackReturnsToTheList() {
        PlayLevelOne();
        int[] ids = new int[16];
        for (int i = 0; i < 16; i++) {
            ids[i] = Piece(i).InnerId;
        }
        Arrays.sort(ids);
        for (int i = 0; i < 16; i++) {
            assertEquals(i, ids[i]);
        }
        activity.onBackPressed();
        assertEquals(0, flipper.getDisplayedChild());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void SecondTapUnselectsAndTapOnAnotherSwaps() {
        PlayLevelOne();
        int zero = Piece(0).InnerId, one = Piece(1).InnerId, two = Piece(2).InnerId;
        // Tapping 0 twice selects and then unselects it, so it keeps its id; tapping 1 then 2
        // swaps those two.
        Tap(0);
        Tap(0);
        Tap(1);
        Tap(2);
        assertEquals(zero, Piece(0).InnerId);
        assertEquals(two, Piece(1).InnerId);
        assertEquals(one, Piece(2).InnerId);
    }

    @Test
    public void SolvingUnbordersThePiecesAndOpensTheNextLevel() {
        PlayLevelOne();
        // Sorts by swaps: for each slot i it scans later slots for the piece holding id i and
        // swaps it in. For example, if slot 0 shows 5 and slot 3 shows 0, it taps 0 then 3. The
        // inner loop stops as soon as slot i holds i, and the last swap solves the puzzle.
        for (int i = 0; i < 16; i++) {
            for (int j = i + 1; Piece(i).InnerId != i; j++) {
                if (Piece(j).InnerId == i) {
                    Tap(i);
                    Tap(j);
                }
            }
        }
        // A tap after solving must be ignored; had it selected piece 0, the wash would change that
        // piece's drawn pixels below.
        Tap(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 16; i++) {
            fImageView piece = Piece(i);
            assertEquals(i, piece.InnerId);
            // The drawable matches the view's size, and the drawn corner pixels equal the
            // bitmap's, so no border or wash is left on a solved piece.
            assertEquals(piece.getWidth(), piece.getDrawable().getIntrinsicWidth());
            assertEquals(piece.getHeight(), piece.getDrawable().getIntrinsicHeight());
            Bitmap drawn = Bitmap.createBitmap(piece.getWidth(), piece.getHeight(), Bitmap.Config.ARGB_8888);
            piece.draw(new Canvas(drawn));
            Bitmap image = ((BitmapDrawable) piece.getDrawable()).getBitmap();
            assertEquals(image.getPixel(0, 0), drawn.getPixel(0, 0));
            assertEquals(image.getPixel(piece.getWidth() - 1, 0), drawn.getPixel(piece.getWidth() - 1, 0));
        }
        assertEquals(R.drawable.sim02, RowImage(lvlevs, 1));
        // A new activity reads the stored count: level 2 is open and level 3 is still closed.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.sim02, RowImage(again.findViewById(R.id.lvlevs), 1));
        assertEquals(R.drawable.closed, RowImage(again.findViewById(R.id.lvlevs), 2));
    }
}
