package com.zenlenix.ads;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Cases match AdManager's MSG_* codes: 1 update, 2 native request, 3 AdMob timeout, 4 rotate.
 */
class AdManagerHandler extends Handler {
    final AdManager manager;

    AdManagerHandler(AdManager manager) {
        this.manager =manager;
    }

    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case 1: // update shown ad

                manager.switchShowAd(manager.activity,manager.adLayout);
                Log.e("update show ad", "update show ad");
                break;
            case 2: // request native ad

                // Once a native ad is held, pending requests are dropped. scheduleUpdates queues
                // them again when hasAds turns false.
                if ((NativeAdService.getInstance().hasAds())) {
                    manager.handler.removeMessages(2);
                    return;
                }
                // The returned ad is not used. The call matters because it loads more ads when
                // fewer than two remain.
                NativeAdService.getInstance().fetchNextAd(manager.activity);
                Log.e("request new native ad", "request new native ad");

                break;
            case 3:
                manager.advanceToFacebookCurrent();
                break;
            case 4:
                manager.advanceToFallbackCurrent();
                break;

            default:
                break;
        }
    }

}
