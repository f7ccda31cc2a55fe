/*
 * Sets app icons in MoreApp's list. A message with what 0 carries the icon URL, which is also the
 * tag of the row's ImageView.
 */
package com.norvator.localemore;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zenlenix.utils.ImageLoader;

class MoreAppImageHandler extends Handler {

    final MoreApp app;

    MoreAppImageHandler(final MoreApp app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String iconUrl = (String) msg.obj;
                ImageView imageView = (ImageView) app.listView.findViewWithTag(iconUrl);

                // The update is skipped if no visible row carries that URL or the activity is
                // destroyed; a null drawable leaves the current image as it is.
                if (imageView != null && !app.destroyed) {

                    Drawable iconDrawable = ImageLoader.getInstance().loadDrawable(app, iconUrl, app.imageHandler);
                    if (iconDrawable != null) {
                        imageView.setImageDrawable(iconDrawable);
                    }

                }
                break;
        }
    }

}
