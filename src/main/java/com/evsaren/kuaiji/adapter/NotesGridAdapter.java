/*
 * Fills the category grid, pairing images.get(i) with names.get(i). The count follows names alone,
 * so images must have at least as many entries as names.
 */
package com.evsaren.kuaiji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsaren.kuaiji.R;

import java.util.List;

/**
 * The category grid of the add screen: icon and name at the same position of the two lists.
 */
public class NotesGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<Integer> images;
    private List<String> names;

    public NotesGridAdapter(Context context, List<Integer> images, List<String> names) {
        this.mContext = context;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null names list shows as an empty grid.
        return names != null ? names.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Each cell is inflated and its views looked up only once. Recycled cells get the holder
        // back from their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_notes_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The images list holds drawable resource ids.
        viewHolder.iv_image.setImageResource(images.get(position));
        viewHolder.tv_name.setText(names.get(position));
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
    }
}
