package com.norvator.localemore;

import android.view.View;
import android.widget.AdapterView;

import com.zenlenix.model.AppItem;
import com.zenlenix.utils.AppLauncher;
import com.norvator.localemore.util.Analytics;

class MoreAppItemClickListener implements AdapterView.OnItemClickListener {

    final MoreApp app;

    MoreAppItemClickListener(final MoreApp app) {
        this.app = app;
    }

    // 点击列表项处理事件
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes app.apps, the same list given to the adapter. The package name both opens
        // the app and labels the analytics event.
        AppItem item = (AppItem) app.apps.get(position);
        AppLauncher.getInstance().open(app, item.getPackageName());
        Analytics.trackScreen(app, "更多软件界面/点击：" + item.getPackageName());
    }
}
