/*
 * Binds one grid cell per quiz: the logo's drawable, the quiz id as text, a tick when the quiz is
 * complete, and one to four stars for its win points. Each call to getView rebuilds parallel lists
 * of image names, ids, completion flags and win points from the whole quiz list and then reads the
 * entry at position, so each cell costs a pass over all quizzes and logs every logo name. A given
 * convertView is reused, and every view in the cell is set or reset on each call, so a recycled
 * cell keeps nothing from its last quiz. Drawables are looked up by name at run time rather than
 * through R constants.
 */
package com.synevik.marcasargentinas.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevik.marcasargentinas.R;
import com.synevik.marcasargentinas.model.Logo;
import com.synevik.marcasargentinas.model.Quiz;

import java.util.ArrayList;

public class LogoGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Quiz list backing the grid; its size is the cell count, and positions index it through the
     * parallel lists built in getView.
     */
    private final ArrayList<Quiz> logosValues;


    public LogoGridViewAdapter(Context context, ArrayList<Quiz> logosValues) {
        this.context = context;
        this.logosValues = logosValues;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; cell data is read from logosValues inside getView
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position; the quiz id is carried in the cell's quiz_id text instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        if (convertView == null) {

            // A null convertView means there is no cell to recycle, so a fresh grid_logo layout is
            // inflated; otherwise the old cell is rebound in place.
            gridView = inflater.inflate(R.layout.grid_logo, null);

        } else {
            gridView = convertView;
        }

        ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);

        ArrayList<String> img = new ArrayList<String>();
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<Boolean> completes = new ArrayList<Boolean>();
        ArrayList<Integer> stars = new ArrayList<Integer>();

        // The four lists stay in step: index k in each describes logosValues.get(k), which is why
        // one position reads all of them.
        for(Quiz q : logosValues){
            Logo logo = q.getLogo();
            img.add(logo.getImage());
            ids.add(q.getId().toString());
            completes.add(q.isComplete());
            stars.add(q.getWin_points());
            Log.w("LOGO", logo.getName());
        }

        // img.get throws IndexOutOfBoundsException when position is not below the quiz count.
        String sImage = img.get(position);

        // getIdentifier resolves the image name to a drawable id in this package, and returns 0
        // when no drawable has that name.
        imageView.setImageResource(context.getResources().getIdentifier(sImage , "drawable", context.getPackageName()));

        TextView quiz_id = (TextView) gridView.findViewById(R.id.quiz_id);

        // The quiz id is written into the cell as text, so it can be read back from the cell's
        // view.
        quiz_id.setText(ids.get(position));

        boolean complete = completes.get(position);
        int win = stars.get(position);

        ImageView tick = (ImageView) gridView.findViewById(R.id.tick);
        // An incomplete quiz hides the tick with INVISIBLE, which keeps its layout space, unlike
        // the GONE used for the stars below.
        if(complete){
            tick.setVisibility(View.VISIBLE);
            tick.setImageResource(context.getResources().getIdentifier("tick" , "drawable", context.getPackageName()));
        } else {
            tick.setVisibility(View.INVISIBLE);
        }

        ImageView star_1 = (ImageView) gridView.findViewById(R.id.start_1);
        ImageView star_2 = (ImageView) gridView.findViewById(R.id.start_2);
        ImageView star_3 = (ImageView) gridView.findViewById(R.id.start_3);
        ImageView star_4 = (ImageView) gridView.findViewById(R.id.start_4);

        // The star count equals the win points. A quiz worth 3 shows star_1 to star_3, all star_on
        // if complete and star_off if not. All four are hidden first, so values outside 1–4 show
        // no star.
        star_1.setVisibility(View.GONE);
        star_2.setVisibility(View.GONE);
        star_3.setVisibility(View.GONE);
        star_4.setVisibility(View.GONE);
        switch (win) {
            case 4:
                star_1.setVisibility(View.VISIBLE);
                star_2.setVisibility(View.VISIBLE);
                star_3.setVisibility(View.VISIBLE);
                star_4.setVisibility(View.VISIBLE);
                // Completion only picks the image; how many stars show depends on win alone.
                if(complete){
                    star_1.setImageResource(context.getResources().getIdentifier("star_on" , "drawable", context.getPackageName()));
                    star_2.setImageResource(context.getResources().getIdentifier("star_on", "drawable", context.getPackageName()));
                    star_3.setImageResource(context.getResources().getIdentifier("star_on", "drawable", context.getPackageName()));
                    star_4.setImageResource(context.getResources().getIdentifier("star_on", "drawable", context.getPackageName()));
                } else {
                    star_1.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                    star_2.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                    star_3.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                    star_4.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                }
                break;
            case 3:
                star_1.setVisibility(View.VISIBLE);
                star_2.setVisibility(View.VISIBLE);
                star_3.setVisibility(View.VISIBLE);
                if(complete){
                    star_1.setImageResource(context.getResources().getIdentifier("star_on" , "drawable", context.getPackageName()));
                    star_2.setImageResource(context.getResources().getIdentifier("star_on", "drawable", context.getPackageName()));
                    star_3.setImageResource(context.getResources().getIdentifier("star_on", "drawable", context.getPackageName()));
                } else {
                    star_1.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                    star_2.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                    star_3.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                }
                break;
            case 2:
                star_1.setVisibility(View.VISIBLE);
                star_2.setVisibility(View.VISIBLE);
                if(complete){
                    star_1.setImageResource(context.getResources().getIdentifier("star_on" , "drawable", context.getPackageName()));
                    star_2.setImageResource(context.getResources().getIdentifier("star_on", "drawable", context.getPackageName()));
                } else {
                    star_1.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                    star_2.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                }
                break;
            case 1:
                star_1.setVisibility(View.VISIBLE);
                if(complete){
                    star_1.setImageResource(context.getResources().getIdentifier("star_on" , "drawable", context.getPackageName()));
                } else {
                    star_1.setImageResource(context.getResources().getIdentifier("star_off" , "drawable", context.getPackageName()));
                }
                break;

        }

        // The returned view is either the recycled convertView or the freshly inflated one.
        return gridView;
    }

    @Override
    public int getCount() {
        // Each quiz yields one cell, so the grid's cell count equals the quiz list's size.
        return logosValues.size();
    }
}
