/*
 * Shows the locales LocaleUtils.getLocales returns for 1 in a FavoritesAdapter, loading them in
 * onCreateView and reloading them in refreshList. filterList reloads and keeps only locales whose
 * LocaleUtils.localeToString text in the current display mode contains the search, ignoring case.
 * There is no onResume reload here, so the list changes only through refreshList or filterList.
 * showDeleteDialog shows at most one dialog at a time through dialogShowing.
 */
package com.norvator.localemore.frag;

import android.content.Context;
import android.os.Bundle;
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

public class FavoritesFragment extends Fragment {
    FavoritesAdapter adapter;
    ArrayList localeList;
    private ListView listView;
    /**
     * Set once a delete dialog is shown, after which showDeleteDialog does nothing; nothing in
     * this class resets it, so another class in the package must clear it.
     */
    boolean dialogShowing;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.locale, null);
        this.listView = ((ListView) view.findViewById(R.id.list_view));
        initAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new FavoritesItemClickListener(this));

        return view;
    }

    private void initAdapter() {
        this.localeList = LocaleUtils.getLocales(getActivity(), 1);
        int displayMode = AppPrefs.getDisplayMode(getActivity());
        // The adapter gets 1 as well, the same number this fragment passes to getLocales.
        this.adapter = new FavoritesAdapter(this, getActivity(), this.localeList, 1, displayMode);
    }

    public void refreshList() {
        if (this.adapter != null) {
            this.localeList = LocaleUtils.getLocales(getActivity(), 1);
            int displayMode = AppPrefs.getDisplayMode(getActivity());
            this.adapter.setItems(this.localeList);
            this.adapter.setDisplayStyle(displayMode);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void filterList(String searchText) {
        // Each search starts from a fresh load, so a shorter search widens the list again; an
        // empty search keeps every item.
        ArrayList tempList = new ArrayList();
        this.localeList = LocaleUtils.getLocales(getActivity(), 1);
        int displayMode = AppPrefs.getDisplayMode(getActivity());
        for (ILocale locale : (ArrayList<ILocale>) this.localeList) {
            if (LocaleUtils.localeToString(locale.locale, displayMode).toLowerCase().contains(searchText.toLowerCase())) {
                tempList.add(locale);
            }
        }
        this.localeList = tempList;
        if (this.adapter != null) {
            this.adapter.setItems(this.localeList);
            this.adapter.setDisplayStyle(displayMode);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void showDeleteDialog(Context context, int position, ArrayList localeList, FavoritesAdapter favoritesAdapter) {
        // A call while a dialog is open returns without showing another.
        if (!this.dialogShowing) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.delete_tip);
            builder.setPositiveButton(R.string.ok, new FavoriteRemoveClickListener(this, localeList, position, context, favoritesAdapter));

            builder.setNegativeButton(R.string.cancel, new FavoritesDialogCancelListener(this));

            builder.setOnDismissListener(new FavoritesDismissListener(this));

            builder.create();
            builder.show();
            this.dialogShowing = true;
        }
    }
}
