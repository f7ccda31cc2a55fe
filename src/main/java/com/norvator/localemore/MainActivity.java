/*
 * Hosts the main screen: a toolbar titled with the current system locale, a tab strip bound to a
 * ViewPager with locales, favorites and add-list pages, and a search box whose text goes to the
 * fragment of the visible tab. currentPosition is the shared state: MainPageChangeListener updates
 * it on each swipe, dispatchQuery and onCreateOptionsMenu read it, and onPause stores it so
 * onCreate can reopen the same tab. Page reloads run later through MainHandler. A
 * LocaleChangeReceiver, registered in onCreate and unregistered in onDestroy, restarts the
 * activity when the system locale changes.
 */
package com.norvator.localemore;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.MoreAppsManager;
import com.zenlenix.utils.NoticeDialog;
import com.crashlytics.android.Crashlytics;
import com.norvator.localemore.adapter.MainPagerAdapter;
import com.norvator.localemore.util.AdManager;
import com.norvator.localemore.util.Analytics;
import com.norvator.localemore.util.AppInfo;
import com.norvator.localemore.util.AppPrefs;
import com.norvator.localemore.util.LocaleUtils;
import com.norvator.localemore.frag.AddListFragment;
import com.norvator.localemore.frag.FavoritesFragment;
import com.norvator.localemore.frag.LocalesFragment;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public class MainActivity extends ParentActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout adLayout;
    SearchView searchView;
    /**
     * Index of the visible tab, compared with the TAB_ constants; position 3 has no constant and
     * gets no search menu.
     */
    int currentPosition;
    MainPagerAdapter pagerAdapter;
    public Locale locale;
    /**
     * These tab indexes also serve as the Message.what codes that MainHandler switches on.
     */
    static final int TAB_LOCALES = 0;
    static final int TAB_FAVORITES = 1;
    static final int TAB_ADD_LIST = 2;


    /**
     * Receives the delayed page-reload messages that MainPageChangeListener posts.
     */
    Handler handler = new MainHandler(this);
    private BroadcastReceiver localeReceiver = new LocaleChangeReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DeviceUtils.init(this);
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.main);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity instance.
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        initViews();
        // initTitle must run before setupTabs, because it sets the locale field that setupTabs
        // passes to toUpperCase.
        initTitle();
        setupTabs();

        // Restores the tab saved by onPause or MainPageChangeListener, after setupTabs has
        // attached the adapter.
        currentPosition = AppPrefs.getCurrentFragment(this);
        viewPager.setCurrentItem(currentPosition);

        // On API 17 and later the notice shows only while the change-language flag is set, and the
        // flag is then cleared so it shows once; on older APIs it shows on every onCreate.
        if (AppInfo.isApi17OrLater()) {
            if(AppPrefs.isChangeLanguage(this)) {
                new NoticeDialog().show(this, getString(R.string.app_name), AppInfo.getSupportEmail());
                AppPrefs.setChangeLanguage(this, false);
            }
        }
        else {
            new NoticeDialog().show(this, getString(R.string.app_name), AppInfo.getSupportEmail());
        }

        Log.e("MainActivity", "onCreate");

        MoreAppsManager.getInstance().init(this, getString(R.string.app_name));
    }
                                                                   
    // 初始化Views
    private void initViews() {
        // 标题栏
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color)); // 只影响title
        setSupportActionBar(toolbar);

        // Tab工具条
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // ViewPager主要内容
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
    }

    // 初始化Title
    private void initTitle() {
        updateLocaleTitle();
    }                       

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating leaves the menu empty, so position 3 shows no search
        // button; searchView keeps the instance from the last inflation.
        if(currentPosition == 3) { // 右上角无搜索按钮
            return true;
        }

        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Each inflation creates a new SearchView, and its listener forwards text changes to
        // dispatchQuery.
        searchView.setOnQueryTextListener(new MainQueryListener(this));

        return true;
    }

    // 响应标题栏按钮事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            // Search is reported as handled with no further action; all other items go to
            // AppCompat.
            case R.id.action_search:
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }

    	return flag;
    }

    // 设置Tab工具条和ViewPager
    private void setupTabs() {
        // ViewPager适配器
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        Paint p = new Paint();
        p.setTextSize(getResources().getDimensionPixelSize(R.dimen.title_size));

        // Picks the longest of the four tab titles by character count; because the test is >, a
        // tie goes to the later string. Example: lengths 7, 9, 8 and 7 keep favorites throughout.
        String longestTitle = getString(R.string.locales).length() > getString(R.string.favorites).length()
                        ? getString(R.string.locales) : getString(R.string.favorites);

        longestTitle = longestTitle.length() > getString(R.string.add_list).length()
                ? longestTitle : getString(R.string.add_list);

        longestTitle = longestTitle.length() > getString(R.string.setting).length()
                ? longestTitle : getString(R.string.setting);

        // Measures the longest title, uppercased and padded with three spaces, at the title text
        // size and multiplies it by four tabs. For example, 200 px times 4 is 800, which is at
        // least a 720 px screen width, so the tabs scroll and center instead of filling fixed
        // equal widths.
        if ((p.measureText(longestTitle.toUpperCase(locale).toUpperCase() + "   ") * 4) >= DeviceUtils.getScreenWidth(this)) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // 设置Tab的Title, 激活ViewPager滑动必须的
        tabLayout.setupWithViewPager(viewPager);
        // 将适配器中Fragment的标题传递给TabLayout
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // 页面变化时,回调
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    // 更新系统语言显示
    public void updateLocaleTitle() {
        // 当前系统语言
        locale = getResources().getConfiguration().locale;

        // 显示语言名称
        int displayMode = AppPrefs.getDisplayMode(this);
        // Display mode 3 is shown as mode 2 in the title; every other mode is passed to
        // localeToString unchanged.
        if (displayMode == 3) {
            displayMode = 2;
        }
        String displayLocale = LocaleUtils.localeToString(locale, displayMode);
        setTitle(displayLocale);
    }

    // 显示模式改变后刷新标题, 各页面由MainHandler重新加载
    public void refresh() {
        updateLocaleTitle();
    }

    @Override
    public void onPause() {
        // 记住当前显示页面
        AppPrefs.setCurrentFragment(this, currentPosition);
        // The tab is saved before super.onPause, which covers the Locales tab that
        // MainPageChangeListener never saves.
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // 记录界面统计信息
        Analytics.trackScreen(this, this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        // The banner is requested before super.onResume, so it comes before the AdManager call
        // in ParentActivity.onResume.
        AdManager.showBanner(this, adLayout);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (localeReceiver != null) {
            unregisterReceiver(localeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Sends the query to the fragment of the visible tab, fetched from the pager adapter and cast
     * to its type; any other position ignores it. Any exception from the cast or the filter is
     * printed and the query is dropped instead of propagating.
     */
    final void dispatchQuery(final String q) {
        try {
            switch (currentPosition) {
                case TAB_LOCALES:
                    ((LocalesFragment) pagerAdapter.getItem(TAB_LOCALES)).filterList(q);
                    break;
                case TAB_FAVORITES:
                    ((FavoritesFragment) pagerAdapter.getItem(TAB_FAVORITES)).filterList(q);
                    break;
                case TAB_ADD_LIST:
                    ((AddListFragment) pagerAdapter.getItem(TAB_ADD_LIST)).filterList(q);
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        switch (keyCode) {
            // Back calls AdManager.onDestroy and finishes directly instead of using the default
            // back handling. Other keys go to super.
            case KeyEvent.KEYCODE_BACK:
                // Named in full because the imported AdManager is util.AdManager, not this ad
                // library class.
                com.zenlenix.ads.AdManager.getInstance().onDestroy(this);
                finish();
                flag = true;
                break;
        }

        if (!flag) {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

}
