/*
 * Adapter for a list of other apps. Each row is inflated once and its subviews are cached in a
 * ViewHolder stored as the row's tag. Every bind then fills in the icon, name, optional
 * description and divider. Icons come from ImageLoader using the handler the caller supplies.
 * getItem returns null and getItemId returns 0 for every position.
 */
package com.zenlenix.moreapps;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.Id;
import com.zenlenix.Layout;
import com.zenlenix.model.AppItem;
import com.zenlenix.utils.ImageLoader;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * The list is untyped, and each element is cast to AppItem in getView.
	 */
	private ArrayList apps;
	private Handler handler;

	public AppListAdapter(Context c, ArrayList<AppItem> apps, Handler handler)
	{
		this.context = c;
		this.apps = apps;
		this.handler = handler;
	}

	public int getCount() {
		return this.apps.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final AppItem item = (AppItem)this.apps.get(position);
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(Layout.more_app_item, null);

			holder = new ViewHolder(this);
			holder.icon = ((ImageView)convertView.findViewById(Id.app_icon));
			// The tag is set only when a row is first inflated, so a recycled row keeps the URL of
			// the item it was created for.
			holder.icon.setTag(item.getIconUrl());
			holder.name = ((TextView)convertView.findViewById(Id.app_name));
			holder.detail = ((TextView)convertView.findViewById(Id.detail));
			holder.line = ((TextView)convertView.findViewById(Id.line));
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.icon.setImageDrawable(ImageLoader.getInstance().loadDrawable(context, item.getIconUrl(), this.handler));
		holder.name.setText(item.getName());
		// A null or empty description hides the detail text. VISIBLE is set back explicitly
		// because a recycled row may still be GONE.
		if ((item.getDescription()==null)||(item.getDescription().equals(""))) {
			holder.detail.setVisibility(View.GONE);
		} else {
			holder.detail.setVisibility(View.VISIBLE);
			holder.detail.setText(item.getDescription());
		}
		// the divider is hidden under the last item
		if (position == this.apps.size() - 1)
			holder.line.setVisibility(View.GONE);
		else {
			// Restored explicitly because the recycled view may come from the last row, where the
			// divider was hidden.
			holder.line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
