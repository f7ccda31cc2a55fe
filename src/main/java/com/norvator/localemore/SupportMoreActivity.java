/*
 * Shows a help page in a WebView with a toolbar, a progress bar and a banner ad. The page URL
 * carries the device's default locale as lang. SupportWebViewClient hides progressBar when a page
 * finishes and sends matching links to openExternalUrl, which hands them to another app.
 */
package com.norvator.localemore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norvator.localemore.util.AdManager;
import com.norvator.localemore.util.Analytics;

import java.util.Locale;

public class SupportMoreActivity extends ParentActivity {

    private WebView webView;
    private LinearLayout adLayout; // 横幅广告位置
    /**
     * Package-visible so SupportWebViewClient can hide it when a page finishes.
     */
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_more);

        // bindViews must come first, because setupWebView uses webView.
        bindViews();
        setupWebView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // 记录界面统计信息
        Analytics.trackScreen(this, this.getClass().getSimpleName());
    }

    // 绑定视图控件
    public void bindViews() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
    }

    // 返回标题工具栏按钮的响应
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            // The toolbar navigation icon arrives as android.R.id.home and closes the screen.
            case android.R.id.home:
                finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }

        return flag;
    }

    // 设置WebView
    public void setupWebView() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.support_more));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_light);

        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        String lang;

        // Language and country are joined with an underscore when a country is present, so en and
        // US give en_US; an empty country gives just en.
        if ((country != null) && (!country.equals(""))) {
            lang = language + "_" + country;
        }
        else {
            lang = language;
        }

        String url = "http://support.example/help/root_win.php?lang=" + lang;

        webView.loadUrl(url);
        webView.setWebViewClient(new SupportWebViewClient(this));
    }

    // 通过外部浏览器显示网页
    final void openExternalUrl(final String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        catch (Exception e) {
            // Failures such as no app being able to open the URL are caught, printed and reported
            // to Analytics instead of leaving the screen.
            e.printStackTrace();
            Analytics.trackException(this, "SupportMoreActivity/download", e, false); // 捕获异常
        }
    }

    // 重写方法: 当Activity等待用户交互时会被调用
    @Override
    public void onResume() {
        // As in MainActivity, the banner is requested before super.onResume, so it comes before
        // ParentActivity's AdManager.onStart.
        AdManager.showBanner(this, adLayout);
        super.onResume();
    }

}
