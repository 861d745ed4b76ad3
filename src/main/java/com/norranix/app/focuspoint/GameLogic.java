/*
 * Splits a rectangle into a randomly placed two-by-two grid and recurses into each quarter, so n
 * iterations yield 4^n rectangles. It also builds a randomly permuted index array over such a
 * list. The two methods share no state, and Shuffle reads only the list size.
 */
package com.norranix.app.focuspoint;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameLogic {
    public List<Rect> DivideRect(Rect SourceRectangle, int cIterations){
        List<Rect> RectangleList = new ArrayList<Rect>();

        Rect[] FourSplit = new Rect[4];
        Random rn = new Random();
        // The split lands between a quarter and three quarters of the width; width 100 gives 25 +
        // nextInt(50), so 25 to 74. Widths below 2 make the bound zero and nextInt throws.
        int XSplit = SourceRectangle.width()/4 + rn.nextInt(SourceRectangle.width()/2);
        int YSplit = SourceRectangle.height()/4 + rn.nextInt(SourceRectangle.height()/2);

        FourSplit[0] = new Rect(SourceRectangle.left, SourceRectangle.top, SourceRectangle.left + XSplit, SourceRectangle.top+YSplit);
        FourSplit[1] = new Rect(SourceRectangle.left + XSplit, SourceRectangle.top, SourceRectangle.right, SourceRectangle.top+YSplit);
        FourSplit[2] = new Rect(SourceRectangle.left, SourceRectangle.top + YSplit, SourceRectangle.left + XSplit, SourceRectangle.bottom );
        FourSplit[3] = new Rect(SourceRectangle.left + XSplit, SourceRectangle.top+YSplit, SourceRectangle.right, SourceRectangle.bottom );

        // Values of 1 or less, including zero or negative, still return the four quarters. Deeper
        // results keep each quarter's pieces together in top-left, top-right, bottom-left,
        // bottom-right order.
        if (cIterations-1 > 0) {
            for(Rect r : FourSplit){
                for(Rect nr : DivideRect(r,cIterations-1)) {
                    RectangleList.add(nr);
                }
            }
        }else{
            for(Rect r : FourSplit){
                RectangleList.add(r);
            }
        }

        return RectangleList;
    }

    public int[] Shuffle(List<Rect> RectangleList){
        int[] ar = new int[RectangleList.size()];

        for (int i = 0; i< ar.length; i++)
            ar[i]= i;

        Random rnd;
        int tmp; //for swapping
        int first,second;

        // Each pass swaps two randomly chosen positions, which may be the same one, so the result
        // is always a permutation of 0 to size-1.
        for (int i =0; i<ar.length;i++){ // swap random element with other for amount times equal array length
            rnd = new Random();
            first = rnd.nextInt(ar.length);
            second = rnd.nextInt(ar.length);
            tmp = ar[first];
            ar[first] = ar[second];
            ar[second] = tmp;
        }
        return ar;
    }
}
