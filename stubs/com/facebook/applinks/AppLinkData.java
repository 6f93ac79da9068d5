/*
 * Stand-in for the Facebook SDK's AppLinkData, which comes only as an AAR and asks Facebook's ad
 * service. To play an ad click, leave a link in `waiting`: the next fetch hands it on, once.
 */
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
    public final Bundle argumentBundle = new Bundle(), refererData = new Bundle();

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
