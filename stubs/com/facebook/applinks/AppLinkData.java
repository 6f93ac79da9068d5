// Stand-in for Facebook's AppLinkData (an ad service): a fetch hands on `waiting`, once.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static AppLinkData waiting;
    public String promotionCode;
    public Uri targetUri;
    public Bundle argumentBundle = new Bundle(), refererData = new Bundle();

    /**
     * Calls the handler at once on the caller's thread, unlike Facebook's, which fetches
     * asynchronously.
     */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        AppLinkData appLinkData = waiting;
        waiting = null;
        handler.onDeferredAppLinkDataFetched(appLinkData);
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }

    public Bundle getRefererData() {
        return refererData;
    }
}
