/*
 * Checks GameLogic's rectangle splitting and shuffling, with Robolectric supplying working Rect
 * methods. assertTiles is the shared rule: every piece lies inside the source and is non-empty, no
 * two pieces overlap, and their areas add up to the source's area. Together these mean the pieces
 * cover the source exactly, with no gaps.
 */
package com.norranix.app.focuspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {
    private final GameLogic logic = new GameLogic();

    private static void assertTiles(Rect source, List<Rect> pieces) {
        int area = 0;
        for (int i = 0; i < pieces.size(); i++) {
            Rect a = pieces.get(i);
            assertTrue(source.contains(a));
            assertFalse(a.isEmpty());
            // Because the pieces cannot overlap, a total area equal to the source's leaves no room
            // for a gap.
            area += a.width() * a.height();
            for (int j = i + 1; j < pieces.size(); j++) {
                assertFalse(Rect.intersects(a, pieces.get(j)));
            }
        }
        assertEquals(source.width() * source.height(), area);
    }

    @Test
    public void DivideRectTilesTheSourceInFourPerIteration() {
        // The non-zero origin checks that cuts are made relative to the source and not to the
        // point 0,0.
        Rect source = new Rect(10, 20, 330, 500);
        List<Rect> four = logic.DivideRect(source, 1);
        assertEquals(4, four.size());
        assertTiles(source, four);
        List<Rect> sixteen = logic.DivideRect(source, 2);
        assertEquals(16, sixteen.size());
        assertTiles(source, sixteen);
        // Depth 0 still gives four pieces, so at least one split is always made.
        assertEquals(4, logic.DivideRect(source, 0).size());
    }

    @Test
    public void DivideRectCutsInTheMiddleHalfInReadingOrderDepthFirst() {
        Rect source = new Rect(0, 0, 100, 100);
        // The cut point is random, so it is tried 50 times. Each time x and y must fall between 25
        // and 74 of the 100-wide square, and the pieces must come top-left, top-right,
        // bottom-left, bottom-right.
        for (int run = 0; run < 50; run++) {
            List<Rect> four = logic.DivideRect(source, 1);
            int x = four.get(0).right, y = four.get(0).bottom;
            assertTrue(x >= 25 && x <= 74 && y >= 25 && y <= 74);
            assertEquals(new Rect(0, 0, x, y), four.get(0));
            assertEquals(new Rect(x, 0, 100, y), four.get(1));
            assertEquals(new Rect(0, y, x, 100), four.get(2));
            assertEquals(new Rect(x, y, 100, 100), four.get(3));
        }
        List<Rect> sixteen = logic.DivideRect(source, 2);
        // At depth 2, each run of four consecutive pieces must tile one quarter, which shows the
        // split goes depth first. The quarters also come in reading order: the first two touch the
        // top edge and the even-numbered ones touch the left edge.
        for (int quarter = 0; quarter < 4; quarter++) {
            Rect union = new Rect(sixteen.get(4 * quarter));
            for (int i = 1; i < 4; i++) {
                union.union(sixteen.get(4 * quarter + i));
            }
            assertTiles(union, sixteen.subList(4 * quarter, 4 * quarter + 4));
            assertEquals(union.top == 0, quarter < 2);
            assertEquals(union.left == 0, quarter % 2 == 0);
        }
    }

    @Test
    public void ShuffleGivesAPermutation() {
        List<Rect> pieces = logic.DivideRect(new Rect(0, 0, 100, 100), 2);
        int[] order = logic.Shuffle(pieces);
        int[] sorted = order.clone();
        Arrays.sort(sorted);
        for (int i = 0; i < pieces.size(); i++) {
            assertEquals(i, sorted[i]);
        }
        // An empty list gives an empty order.
        assertEquals(0, logic.Shuffle(new ArrayList<Rect>()).length);
    }
}
