package com.zenlenix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images by URL and keeps every one it has loaded for the life of the process.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private final Map<String, Drawable> drawables = Collections.synchronizedMap(new HashMap<String, Drawable>());

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	/**
	 * Returns the image already loaded for url. Otherwise it starts a download on a new thread and
	 * returns null; when the image arrives, handler gets message 0 with url as obj, and the next
	 * call returns it. A failed download sends nothing.
	 */
	public Drawable loadDrawable(Context context, final String url, final Handler handler) {
		Drawable drawable = drawables.get(url);
		if (drawable != null)
			return drawable;
		new Thread(new Runnable() {
			public void run() {
				InputStream inputStream = null;
				HttpURLConnection urlConnection = null;
				try {
					urlConnection = (HttpURLConnection)new URL(url).openConnection();
					urlConnection.setConnectTimeout(10000);
					urlConnection.setReadTimeout(30000);
					urlConnection.setRequestMethod("GET");
					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						inputStream = urlConnection.getInputStream();
						Drawable image = Drawable.createFromStream(inputStream, url);
						if (image != null) {
							drawables.put(url, image);
							handler.sendMessage(handler.obtainMessage(0, url));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (inputStream != null)
							inputStream.close();
						if (urlConnection != null)
							urlConnection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
		return null;
	}
}
