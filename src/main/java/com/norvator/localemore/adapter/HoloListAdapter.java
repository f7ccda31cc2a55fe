/*
 * Binds a list of LocaleSetting rows into holo_list_item views for a list widget. Each row shows a
 * title, a subtitle taken from the setting's tag and a divider line. An inflated row keeps its
 * three TextViews in a ViewHolder stored as the view's tag, so a recycled row skips the lookups.
 * Because rows are recycled, getView resets every visual property on each call rather than only
 * the ones that change.
 */
package com.norvator.localemore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvator.localemore.R;
import com.norvator.localemore.model.LocaleSetting;

import java.util.ArrayList;

public class HoloListAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;

    public HoloListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the setting's own index rather than its position in the list.
        return ((LocaleSetting) items.get(position)).getIndex();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        View v = convertView;
        // A null convertView means a fresh row must be inflated and its holder built; otherwise
        // the holder saved with setTag is reused.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.holo_list_item, null);
            viewHolder = new ViewHolder(this);
            viewHolder.title = (TextView) v.findViewById(R.id.title);
            viewHolder.subTitle = (TextView) v.findViewById(R.id.sub_title);
            viewHolder.line = (TextView) v.findViewById(R.id.line);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        LocaleSetting setting = (LocaleSetting) items.get(position);
        viewHolder.title.setText(setting.getIndex());
        // The red dot shows only for a setting that is selected and not locked. The other two
        // cases clear both the drawable and the padding, since a recycled row may still carry the
        // dot from an earlier position.
        if (setting.getSelected()) {
            if (setting.getLocked()) {
                viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
                viewHolder.title.setCompoundDrawablePadding(0);
            } else {
                viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.icon_red_dot, 0);
                viewHolder.title.setCompoundDrawablePadding(4);
            }
        } else {
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0);
            viewHolder.title.setCompoundDrawablePadding(0);
        }

        // An empty tag hides the subtitle. The text is still set below, so a reused row never
        // shows a stale tag.
        if (setting.getTag().equals("")) {
            viewHolder.subTitle.setVisibility(View.GONE);
        } else {
            viewHolder.subTitle.setVisibility(View.VISIBLE);
        }
        viewHolder.subTitle.setText(setting.getTag());

        // Only the last row hides its divider; with 5 items, that is position 4.
        if (position == items.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        return v;
    }
}
