/*
 * Runs the delayed messages queued by AdManager. Each message either redraws the current state,
 * asks for more native ads, or advances the cascade when a timeout fires. The handler reads the
 * manager's stored activity and layout, so configure must have run before any message is handled.
 */
package com.zenlenix.ads;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Runs the timed steps that AdManager queues under its MSG_* codes.
 */
class AdManagerHandler extends Handler {
    final AdManager manager;

    AdManagerHandler(AdManager manager) {
        this.manager =manager;
    }

    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case AdManager.MSG_UPDATE_SHOW_AD:

                // This message is not re-queued here; the next refresh is queued by the listeners
                // through scheduleUpdates.
                manager.switchShowAd(manager.activity,manager.adLayout);
                Log.e("update show ad", "update show ad");
                break;
            case AdManager.MSG_REQUEST_NATIVE_AD:

                // When ads are already present, any other queued native request is dropped and no
                // fetch is made.
                if ((NativeAdService.getInstance().hasAds())) {
                    manager.handler.removeMessages(AdManager.MSG_REQUEST_NATIVE_AD);
                    return;
                }
                // The returned ad is ignored; the call is made because fetchNextAd starts new
                // loads when fewer than two fresh ads remain.
                NativeAdService.getInstance().fetchNextAd(manager.activity);
                Log.e("request new native ad", "request new native ad");

                break;
            case AdManager.MSG_ADMOB_TIMEOUT:
                manager.advanceToFacebookCurrent();
                break;
            case AdManager.MSG_ROTATE_AD:
                manager.advanceToFallbackCurrent();
                break;

            default:
                break;
        }
    }

}
