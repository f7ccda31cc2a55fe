/*
 * Shows the settings screen as a HoloListAdapter list of LocaleSetting rows built once in
 * onCreateView, and dispatches taps by each row's index. The display-mode row opens a dialog
 * guarded by dialogShowing; the other rows start an activity, open the app market or a configured
 * link, share, or send feedback, each after an analytics event. The options menu gets a more-apps
 * entry only when the ad config's app list is non-empty.
 */
package com.norvator.localemore.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlenix.utils.AdConfigManager;
import com.zenlenix.utils.FeedbackHelper;
import com.zenlenix.utils.MarketHelper;
import com.zenlenix.utils.ShareHelper;
import com.norvator.localemore.MainActivity;
import com.norvator.localemore.MoreApp;
import com.norvator.localemore.R;
import com.norvator.localemore.SupportMoreActivity;
import com.norvator.localemore.adapter.HoloListAdapter;
import com.norvator.localemore.model.LocaleSetting;
import com.norvator.localemore.util.Analytics;
import com.norvator.localemore.util.AppInfo;
import com.norvator.localemore.util.AppPrefs;
import com.norvator.localemore.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Locale;

public class SettingFragment extends Fragment
        implements AdapterView.OnItemClickListener
{
    /**
     * Set in onAttach; used for its locale field and as the context for analytics events and
     * intents.
     */
    MainActivity activity;
    private ListView listView;
    HoloListAdapter adapter;
    private ArrayList items;
    boolean dialogShowing;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    public void onAttach(Activity attachedActivity)
    {
        super.onAttach(attachedActivity);
        // The host must be MainActivity, because buildItems reads its locale.
        this.activity = ((MainActivity)attachedActivity);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting, null);
        this.listView = ((ListView)view.findViewById(R.id.setting_list));
        this.items = buildItems();
        this.adapter = new HoloListAdapter(getActivity(), this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        return view;
    }

    private ArrayList buildItems() {
        ArrayList list = new ArrayList();
        Locale locale;
        // The display-mode row's sample text uses a locale other than the activity's: zh_CN when
        // the activity's language is en, en_US otherwise.
        if (this.activity.locale.getLanguage().equals("en")) {
            locale = new Locale("zh", "CN");
        } else {
            locale = new Locale("en", "US");
        }
        int displayMode = AppPrefs.getDisplayMode(getActivity());
        // Display mode 3 is passed to localeToString as 100 for this sample only; the value saved
        // in preferences is not changed.
        if (displayMode == 3) displayMode = 100;
        String modeName = LocaleUtils.localeToString(locale, displayMode);
        list.add(new LocaleSetting(R.string.display_mode, modeName));
        // Rows other than display mode and version carry an empty value.
        list.add(new LocaleSetting(R.string.support_more, ""));
        list.add(new LocaleSetting(R.string.rate_us, ""));
        list.add(new LocaleSetting(R.string.share_friend, ""));
        list.add(new LocaleSetting(R.string.feedback, ""));
        try
        {
            String versionName = "" + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            LocaleSetting versionSetting = new LocaleSetting(R.string.version, versionName);
            versionSetting.setSelected(true);
            // The row is locked when the locale_more ad config is not enabled.
            versionSetting.setLocked(!AdConfigManager.getInstance().isEnabled(getActivity(), "locale_more"));
            list.add(versionSetting);
        }
        catch (Exception exception) {
            Analytics.trackException(getActivity(), "FragmentSetting/initData/version", exception, false);
            exception.printStackTrace();
        }

        return list;
    }

    private void showDisplayModeDialog(LocaleSetting localSetting)
    {
        // Ignored while a display-mode dialog is open; nothing in this class resets the flag.
        if (!this.dialogShowing) {
            FragmentActivity fragmentActivity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
            builder.setTitle(R.string.display_mode);
            // The dialog's rows come from SettingModeAdapter, and a tapped row is handled by
            // SettingModeClickListener, which also receives this settings row.
            builder.setAdapter(new SettingModeAdapter(this, fragmentActivity), new SettingModeClickListener(this, fragmentActivity, localSetting));

            builder.setOnDismissListener(new SettingDismissListener(this));

            builder.create();
            builder.show();
            this.dialogShowing = true;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocaleSetting localSetting = (LocaleSetting)this.items.get(position);
        // Cases are the same string ids buildItems uses to create the rows; any other index falls
        // through to default and does nothing.
        switch (localSetting.getIndex())
        {
            case R.string.display_mode:
                Analytics.trackEvent(this.activity, "Setting", "click", "switch mode");
                showDisplayModeDialog(localSetting);
                break;
            case R.string.support_more:
                Analytics.trackEvent(this.activity, "Setting", "click", "support 4.2");
                startActivity(new Intent(this.activity, SupportMoreActivity.class));
                break;
            case R.string.rate_us:
                Analytics.trackEvent(this.activity, "Setting", "click", "rate us");
                MarketHelper.getInstance().openMarket(getActivity(), getActivity().getPackageName());
                break;
            case R.string.share_friend:
                Analytics.trackEvent(this.activity, "Setting", "click", "share");
                new ShareHelper().share(getActivity(), getString(R.string.app_name), getString(R.string.share_friend_tip));
                break;
            case R.string.feedback:
                Analytics.trackEvent(this.activity, "Setting", "click", "feedback");
                new FeedbackHelper().sendFeedback(getActivity(), getString(R.string.app_name), AppInfo.getSupportEmail());
                break;
            case R.string.version:
                Analytics.trackEvent(this.activity, "Setting", "click", "version");
                // The link opened is the value of the same locale_more config key that decides
                // whether this row is locked.
                MarketHelper.getInstance().openLink(getActivity(), AdConfigManager.getInstance().getValue(getActivity(), "locale_more"));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        // Only the more-apps item is handled here; any other id goes to the superclass.
        switch (item.getItemId())
        {
            default:
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_more_app:
                Analytics.trackScreen(getActivity(), "设置页面/点击更多应用");
                startActivity(new Intent(getActivity(), MoreApp.class));
                handled = true;
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The more-apps item is inflated only when the app list from the ad config is non-empty.
        if (AdConfigManager.getInstance().getAppList(getActivity()).size() != 0)
            inflater.inflate(R.menu.more_app, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }
}
