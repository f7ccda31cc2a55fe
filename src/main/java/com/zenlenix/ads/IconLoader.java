/*
 * Runnable started on its own thread by NativeAdService.loadIconAsync. It downloads a native ad's
 * icon over HTTP and stores the decoded Drawable on the cached ad. Failures are only printed, and
 * the ad then stays without an icon.
 */
package com.zenlenix.ads;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zenlenix.model.CachedNativeAd;
import com.facebook.ads.NativeAd;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class IconLoader
  implements Runnable
{
   private final NativeAdService service;
   private final CachedNativeAd item;

  IconLoader(NativeAdService service, CachedNativeAd item)
  {
    this.service = service;
    this.item = item;
  }

  public void run() {
    NativeAd.Image iconImg = this.item.getNativeAd().getAdIcon();
    // An ad without an icon image is skipped entirely.
    if (iconImg != null) {
      InputStream inputStream = null;
      HttpURLConnection urlConnection = null;
      try {
        URL url = new URL(iconImg.getUrl());
        urlConnection = (HttpURLConnection)url.openConnection();

        // Waits up to 10 s to connect and 30 s for each read. Only an OK response is decoded.
        urlConnection.setConnectTimeout(10000);
        urlConnection.setReadTimeout(30000);
        urlConnection.setRequestMethod("GET");
        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
          inputStream = urlConnection.getInputStream();
          // createFromStream gives null for data it can't decode, and the icon is then left unset.
          Drawable icon = Drawable.createFromStream(inputStream, "");
          if (icon != null) {
            this.item.setIcon(icon);
            Log.e("AdService", "native ads load success");
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        // The stream and then the connection are released on both success and failure.
        try {
          if (inputStream != null)
            inputStream.close();
          if (urlConnection != null) {
            urlConnection.disconnect();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
