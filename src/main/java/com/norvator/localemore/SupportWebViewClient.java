package com.norvator.localemore;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class SupportWebViewClient extends WebViewClient {

    final SupportMoreActivity activity;

    SupportWebViewClient(final SupportMoreActivity activity) {
        super();
        this.activity = activity;
    }

    // 重载 zip下载处理
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matches substrings anywhere in the URL. Matching links go to openExternalUrl; all others
        // load in this WebView. Both return true, so the WebView does not load the link itself.
        if (url.contains("adb.zip") || url.contains("mailto") || url.contains("play.google.com"))

            activity.openExternalUrl(url);
        else {
            view.loadUrl(url);
            return true;
        }

        return true;
    }

    // Page被完全加载时会被调用
    @Override
    public void onPageFinished (WebView view, String url) {
        // Nothing in this code shows the progress bar again after the first page finishes.
        if (activity.progressBar != null)
            activity.progressBar.setVisibility(ProgressBar.GONE); // 进度条消失

        super.onPageFinished(view, url);
    }

}
