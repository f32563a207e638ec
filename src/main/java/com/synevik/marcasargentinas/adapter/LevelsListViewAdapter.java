/*
 * Renders each level as a list row that is either locked or playable, decided by comparing the
 * user's completed-logo count, fixed at construction, with the level's needed count. getView
 * inflates list_row only when no view is recycled, and caches the row's child views in a
 * ViewHolder stored as the view tag, so later calls only rebind text, images and visibility.
 * Locked rows show a lock icon and an unlock hint; playable rows show a play icon, points and a
 * completed/10 counter. Each row also writes "1" or "0" into its locked view and the level id into
 * level_id, so row state can be read back from the view.
 */
package com.synevik.marcasargentinas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevik.marcasargentinas.R;
import com.synevik.marcasargentinas.model.Level;

import java.util.List;

public class LevelsListViewAdapter extends BaseAdapter {
    /**
     * Backing list; getCount, getItem and getItemId all index into it, so positions must stay
     * below its size.
     */
    private List<LevelItem> levelItems;
    Context context;
    /**
     * Number of logos the user has completed, compared against each level's needed count; it stays
     * fixed for the adapter's life.
     */
    private int userCompleted;

    public LevelsListViewAdapter(Context context, List<LevelItem> items, int completed) {
        this.levelItems = items;
        this.context = context;
        this.userCompleted = completed;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String desc;
        ViewHolder holder;
        Level level;
        if (convertView == null) {
            // A new row only builds its ViewHolder and unlock hint here; title, icon, locked flag
            // and id are set by the block after the branch, which runs for both new and recycled
            // rows.
            convertView = mInflater.inflate(R.layout.list_row, null);
            LevelItem i = (LevelItem) getItem(position);
            level = i.getLevel();
            holder = new ViewHolder();

            holder.txtDesc = (TextView) convertView.findViewById(R.id.level_description);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.level_title);
            holder.txtPoints = (TextView) convertView.findViewById(R.id.txt_points);
            holder.txtLogos = (TextView) convertView.findViewById(R.id.txt_logos);
            holder.lblPoints = (TextView) convertView.findViewById(R.id.lbl_points);
            holder.lblLogos = (TextView) convertView.findViewById(R.id.lbl_logos);
            holder.imageView = (ImageView) convertView.findViewById(R.id.level_image);
            holder.locked = (TextView) convertView.findViewById(R.id.level_locked);
            holder.level_id = (TextView) convertView.findViewById(R.id.level_id);
            holder.imageStart = (ImageView) convertView.findViewById(R.id.start);

            desc = this.context.getString(R.string.guess) + " " + level.getNeeded() + " " + this.context.getString(R.string.logos) + " " + this.context.getString(R.string.to_unlock);
            holder.txtDesc.setText(desc);
            holder.imageStart.setVisibility(View.INVISIBLE);
            holder.txtPoints.setVisibility(View.INVISIBLE);
            holder.txtLogos.setVisibility(View.INVISIBLE);
            holder.lblPoints.setVisibility(View.INVISIBLE);
            holder.lblLogos.setVisibility(View.INVISIBLE);
            holder.txtDesc.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

            // A recycled row still carries the state of whatever level it showed before, so the
            // playable-only views are hidden again before rebinding.
            holder.imageStart.setVisibility(View.INVISIBLE);
            holder.txtPoints.setVisibility(View.INVISIBLE);
            holder.txtLogos.setVisibility(View.INVISIBLE);
            holder.lblPoints.setVisibility(View.INVISIBLE);
            holder.lblLogos.setVisibility(View.INVISIBLE);

            LevelItem item = (LevelItem) getItem(position);
            level = item.getLevel();
            holder.txtTitle.setText(level.getTitle());
            holder.imageView.setImageResource(R.drawable.ic_device_access_secure);
            holder.imageStart.setVisibility(View.INVISIBLE);
            desc = this.context.getString(R.string.guess) + " " + level.getNeeded() + " " + this.context.getString(R.string.logos) + " " + this.context.getString(R.string.to_unlock);
            holder.txtDesc.setText(desc);
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.locked.setText("1");
            holder.level_id.setText(level.getId().toString());
        }

        // Equal counts unlock: with 4 logos completed, a level needing 4 is playable, while one
        // needing 10 stays locked and shows the hint built from 10.
        if(userCompleted < level.getNeeded()){
            holder.txtTitle.setText(level.getTitle());
            holder.imageView.setImageResource(R.drawable.ic_device_access_secure);
            holder.imageStart.setVisibility(View.INVISIBLE);
            desc = this.context.getString(R.string.guess) + " " + level.getNeeded() + " " + this.context.getString(R.string.logos) + " " + this.context.getString(R.string.to_unlock);
            holder.txtDesc.setText(desc);
            holder.locked.setText("1");
            holder.level_id.setText(level.getId().toString());
        } else {
            holder.txtTitle.setText(level.getTitle());
            holder.imageView.setImageResource(R.drawable.ic_action_av_play);
            holder.imageStart.setVisibility(View.VISIBLE);

            String txt_level_points = Integer.toString(level.getObtained());
            // A level with 7 completed logos shows "7/10"; the denominator is fixed text, not
            // taken from the level.
            String txt_level_logos = Integer.toString(level.getCompleted()) +"/10";

            holder.lblLogos.setVisibility(View.VISIBLE);
            holder.lblLogos.setText(R.string.logos);
            holder.lblPoints.setVisibility(View.VISIBLE);
            holder.lblPoints.setText(R.string.points);
            holder.txtLogos.setVisibility(View.VISIBLE);
            holder.txtPoints.setVisibility(View.VISIBLE);
            holder.txtLogos.setText(txt_level_logos);
            holder.txtPoints.setText(txt_level_points);
            // INVISIBLE keeps the hint's layout space, so the row keeps the same layout whether
            // locked or playable.
            holder.txtDesc.setVisibility(View.INVISIBLE);
            holder.locked.setText("0");
            holder.level_id.setText(level.getId().toString());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return levelItems.size();
    }

    @Override
    public Object getItem(int position) {
        return levelItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to this item, which matches position unless
        // an equal item appears earlier in the list.
        return levelItems.indexOf(getItem(position));
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById; one instance per inflated
     * row, kept in its view tag.
     */
    static class ViewHolder {
        TextView txtTitle;
        TextView txtDesc;
        ImageView imageView;
        ImageView imageStart;
        TextView txtPoints;
        TextView txtLogos;
        TextView lblPoints;
        TextView lblLogos;
        TextView locked;
        TextView level_id;
    }
}
