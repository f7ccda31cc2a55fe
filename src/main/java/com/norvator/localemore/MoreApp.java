/*
 * Lists other apps from AdConfigManager above a banner ad and opens the tapped one through
 * MoreAppItemClickListener. Icons are set through imageHandler: the adapter is given it, and
 * MoreAppImageHandler reads listView and destroyed when placing each icon, which is why those
 * fields are package-visible.
 */
package com.norvator.localemore;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenlenix.moreapps.AppListAdapter;
import com.zenlenix.utils.AdConfigManager;
import com.norvator.localemore.util.AdManager;
import com.norvator.localemore.util.Analytics;

import java.util.ArrayList;

public class MoreApp extends ParentActivity {

    private LinearLayout adLayout;

    /**
     * The same list backs the adapter, and MoreAppItemClickListener indexes it by click position.
     */
    ArrayList apps;
    /**
     * Set in onDestroy so that icon messages arriving after it are ignored.
     */
    boolean destroyed;
    ListView listView; // 应用列表
    Handler imageHandler = new MoreAppImageHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 对应的LayoutView
        setContentView(R.layout.more_app);
        Analytics.trackScreen(this, "更多软件界面");

        // 影响菜单和系统Title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.more_apps)); // 更多软件
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_light);

        // 应用列表
        listView = (ListView) findViewById(R.id.listview);

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);

        // 应用列表
        apps = AdConfigManager.getInstance().getAppList(this);
        AppListAdapter adapter = new AppListAdapter(this, apps, imageHandler);
        listView.setAdapter(adapter);

        // 设定应用列表点击时的响应事件
        listView.setOnItemClickListener(new MoreAppItemClickListener(this));
    }

    @Override
    public void onResume() {
        // Unlike MainActivity, this screen requests the banner after super.onResume, so it comes
        // after the library AdManager.onStart in ParentActivity.
        super.onResume();

        // 设置横幅广告
        AdManager.showBanner(this, adLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    // 响应标题栏按钮事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id) {
            case android.R.id.home:
                finish();
                break;
        }

        // Every item is reported as handled, not only home.
        return true;
    }

}
