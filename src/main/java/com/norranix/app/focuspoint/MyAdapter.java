/*
 * Supplies a list view with one row per place name. Each row shows its 1-based number, the name,
 * and either the level's image or a closed image for levels past the cleared count. The places
 * list sets the row count. The levels array is indexed by the same position and must cover every
 * unlocked row.
 */
package com.norranix.app.focuspoint;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MyAdapter extends BaseAdapter{

    private final Context context;
    private List<String> places; // one place name a level
    private int[] levels;
    private Typeface tf;
    private int clearedlevels;

    public MyAdapter(Context ctx, List<String> places, int[] levels, int clearedlevels, Typeface tf){

        this.context = ctx;
        this.places = places;
        this.levels = levels;
        this.tf = tf;
        this.clearedlevels = clearedlevels;
    }

    @Override
    public int getCount()
    {
        return places.size();
    }

    @Override
    public Object getItem(int position)
    {
        return places.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        String place = places.get(position);
        TextView text;

        View view = convertView;

        // Recycled rows are reused as they are. Because the image and texts are set on every call
        // below, no earlier row's content carries over.
        if (convertView == null) { // if it's not recycled, inflate a new view
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item, null);
        }

        fImageView img = view.findViewById(R.id.imv_place);
        // Position is zero-based and clearedlevels is inclusive; clearedlevels 2 unlocks positions
        // 0, 1 and 2.
        if (position>clearedlevels){
            img.setImageResource(R.drawable.closed);
        }else {
            img.setImageResource(levels[position]);
        }

        // The level label only gets the typeface; its text comes from the layout.
        text = view.findViewById(R.id.tv_level);
        text.setTypeface(tf);
        text = view.findViewById(R.id.tv_counter);
        // Adds one so the first row reads 1.
        text.setText(String.valueOf(position+1));
        text.setTypeface(tf);
        text = view.findViewById(R.id.tv_place);
        text.setText(place);
        text.setTypeface(tf);

        return view;

    }
}
