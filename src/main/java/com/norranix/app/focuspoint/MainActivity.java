/*
 * Reads level names from a raw text resource and finds each level's full picture and thumbnail by
 * numbered drawable names. It then shows a level list whose rows past the cleared count cannot be
 * opened. Picking an open level scales its picture to the flipper's size, cuts it into sixteen
 * slot bitmaps, deals them out in shuffled order and flips to the game page. Taps pick one piece
 * and swap its image with the next piece tapped, and the puzzle counts as solved once every view
 * shows its own slot's bitmap. The cleared count is kept in the activity's private preferences, so
 * it survives a restart.
 */
package com.norranix.app.focuspoint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The start: a page listing the levels, and a game page where the chosen level's picture is played
 * as 16 shuffled pieces. Solving the last open level opens the next one.
 */
public class MainActivity extends Activity {
    private static final int LEVELS = 35;

    private final GameLogic logic = new GameLogic();
    private ViewFlipper flipper;
    private ListView lvlevs;
    private FrameLayout gamefield;
    private final List<String> places = new ArrayList<String>();
    /**
     * Resource ids indexed by level position 0 to 34; getIdentifier returns 0 when no drawable has
     * the built name.
     */
    private final int[] pictures = new int[LEVELS];
    private final int[] thumbnails = new int[LEVELS];
    /**
     * Positions 0 through clearedlevels are playable, so a stored value of 0 opens only the first
     * level.
     */
    private int clearedlevels;
    private int level;
    /**
     * parts holds the slot bitmaps by slot index and each piece's InnerId names the one it
     * currently shows, so the puzzle is solved when every view's InnerId equals its own index.
     */
    private Bitmap[] parts;
    private fImageView[] pieces;
    private fImageView selected;
    private boolean solved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        flipper = findViewById(R.id.flipper);
        lvlevs = findViewById(R.id.lvlevs);
        gamefield = findViewById(R.id.layout_gamefield);

        Scanner in = new Scanner(getResources().openRawResource(R.raw.levels), "UTF-8");
        while (in.hasNextLine()) {
            places.add(in.nextLine());
        }
        in.close();
        for (int i = 0; i < LEVELS; i++) {
            // Names are 1-based and zero-padded: position 0 gives im01 and sim01, position 34
            // gives im35 and sim35.
            String number = String.format("%02d", i + 1);
            pictures[i] = getResources().getIdentifier("im" + number, "drawable", getPackageName());
            thumbnails[i] = getResources().getIdentifier("sim" + number, "drawable", getPackageName());
        }

        clearedlevels = getPreferences(MODE_PRIVATE).getInt("clearedlevels", 0);
        ShowLevels();
        // With clearedlevels 2, positions 0, 1 and 2 start a game and clicks on later rows do
        // nothing, matching the rows the adapter shows as closed.
        lvlevs.setOnItemClickListener((parent, view, position, id) -> {
            if (position <= clearedlevels) {
                Play(position);
            }
        });
    }

    private void ShowLevels() {
        lvlevs.setAdapter(new MyAdapter(this, places, thumbnails, clearedlevels, Typeface.DEFAULT));
    }

    private void Play(int position) {
        level = position;
        // The field takes the flipper's current size, so the pieces fill the whole game page.
        Rect field = new Rect(0, 0, flipper.getWidth(), flipper.getHeight());
        Bitmap picture = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), pictures[position]), field.width(), field.height(), true);
        // Depth 2 splits the field into quarters and each quarter into four, giving sixteen slots
        // in the order GameLogicTest checks.
        List<Rect> slots = logic.DivideRect(field, 2);
        // order[i] is the slot whose bitmap view i shows first.
        int[] order = logic.Shuffle(slots);

        parts = new Bitmap[slots.size()];
        pieces = new fImageView[slots.size()];
        // Clearing the selection and the solved flag keeps a replay from inheriting a pending
        // selection or the lock set by a finished game.
        selected = null;
        solved = false;
        gamefield.removeAllViews();
        // View i is placed over slot i through its margins and never moves; only the bitmap it
        // shows changes.
        for (int i = 0; i < slots.size(); i++) {
            Rect slot = slots.get(i);
            parts[i] = Bitmap.createBitmap(picture, slot.left, slot.top, slot.width(), slot.height());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(slot.width(), slot.height());
            params.leftMargin = slot.left;
            params.topMargin = slot.top;
            pieces[i] = new fImageView(this);
            pieces[i].setScaleType(ImageView.ScaleType.FIT_XY);
            pieces[i].setOnClickListener(view -> Tap((fImageView) view));
            gamefield.addView(pieces[i], params);
        }
        for (int i = 0; i < pieces.length; i++) {
            pieces[i].InnerId = order[i];
            pieces[i].setImageBitmap(parts[order[i]]);
        }
        flipper.setDisplayedChild(1);
    }

    /**
     * A first tap selects a piece. Tapping the same piece again only unselects it, and tapping
     * another piece swaps both InnerIds and images and then unselects.
     */
    private void Tap(fImageView piece) {
        if (solved) {
            return;
        }
        if (selected == null) {
            selected = piece;
            piece.Select();
            return;
        }
        if (selected != piece) {
            int inner = piece.InnerId;
            piece.InnerId = selected.InnerId;
            selected.InnerId = inner;
            piece.setImageBitmap(parts[piece.InnerId]);
            selected.setImageBitmap(parts[selected.InnerId]);
        }
        selected.UnSelect();
        selected = null;

        // Any view whose InnerId differs from its index means the puzzle is not yet solved, so the
        // method returns.
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i].InnerId != i) {
                return;
            }
        }
        // Once solved is set, later taps return at once until Play starts a new game.
        solved = true;
        for (fImageView p : pieces) {
            p.UnBorder();
        }
        // Only solving the highest open level advances. Replaying an earlier level leaves the
        // count as it is, and the list is rebuilt so the newly opened row shows its thumbnail.
        if (level == clearedlevels) {
            clearedlevels++;
            getPreferences(MODE_PRIVATE).edit().putInt("clearedlevels", clearedlevels).apply();
            ShowLevels();
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the game page returns to the list without finishing the activity.
        if (flipper.getDisplayedChild() == 1) {
            flipper.setDisplayedChild(0);
        } else {
            super.onBackPressed();
        }
    }
}
