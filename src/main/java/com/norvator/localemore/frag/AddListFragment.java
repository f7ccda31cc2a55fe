/*
 * Lists the locales LocaleUtils.getLocales returns for 2, with the add button shown, a tap
 * changing the language and a long press offering deletion. localeList and the adapter hold the
 * same ArrayList object, so listeners that index fragment.localeList see the rows the adapter
 * shows. onCreateView creates the adapter; onResume, refreshList and filterList later replace the
 * list and push it into the adapter before notifyDataSetChanged.
 */
package com.norvator.localemore.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvator.localemore.R;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.AppPrefs;
import com.norvator.localemore.util.LocaleUtils;

import java.util.ArrayList;

public class AddListFragment extends Fragment
{
    /**
     * Package-visible for the listeners in this package; null until onCreateView calls
     * initAdapter.
     */
    LocaleAdapter adapter;
    ArrayList localeList;
    private ListView listView;
    private FloatingActionButton addButton;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.locale, null);
        this.listView = ((ListView)view.findViewById(R.id.list_view));
        this.addButton = ((FloatingActionButton)view.findViewById(R.id.add_language));
        // The locale layout is also inflated by FavoritesFragment and LocalesFragment, which leave
        // this button alone; only this fragment makes it visible.
        this.addButton.setVisibility(View.VISIBLE);
        initAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AddItemClickListener(this));
        this.listView.setOnItemLongClickListener(new AddItemLongClickListener(this));
        this.addButton.setOnClickListener(new AddButtonClickListener(this));
        return view;
    }

    public void onResume()
    {
        super.onResume();
        // Reloads on every resume, including the return from the activity the add button starts.
        refreshList();
    }

    private void initAdapter()
    {
        this.localeList = LocaleUtils.getLocales(getActivity(), 2);
        int displayMode = AppPrefs.getDisplayMode(getActivity());
        this.adapter = new LocaleAdapter(this, getActivity(), this.localeList, displayMode);
    }

    public void refreshList() {
        // Skipped before onCreateView has created the adapter.
        if (this.adapter != null) {
            this.localeList = LocaleUtils.getLocales(getActivity(), 2);
            int displayMode = AppPrefs.getDisplayMode(getActivity());
            this.adapter.setLocales(this.localeList);
            this.adapter.setDisplayMode(displayMode);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void filterList(String searchText)
    {
        // Each search starts from a fresh load, not the previous result, so shortening the text
        // widens the list again. The test is a case-insensitive substring match on the same name
        // the rows display; an empty search keeps every item.
        ArrayList tempList = new ArrayList();
        this.localeList = LocaleUtils.getLocales(getActivity(), 2);
        int displayMode = AppPrefs.getDisplayMode(getActivity());
        for (ILocale locale : (ArrayList<ILocale>) this.localeList) {
            if (LocaleUtils.localeToString(locale.locale, displayMode).toLowerCase().contains(searchText.toLowerCase())) {
                tempList.add(locale);
            }
        }
        this.localeList = tempList;
        if (this.adapter != null) {
            this.adapter.setLocales(this.localeList);
            this.adapter.setDisplayMode(displayMode);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The confirm listener receives the list, position and adapter so it can update the shown rows
     * itself.
     */
    public void showDeleteDialog(Context context, int position, ArrayList localeList, LocaleAdapter localeAdapter)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.delete_tip);
        builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this, localeList, position, context, localeAdapter));

        builder.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));

        builder.create();
        builder.show();
    }
}
