/*
 * Asks the Facebook SDK for any deferred app link tied to this install and, when one arrives,
 * copies its promotion code, target URI, argument values and referer values onto the current Parse
 * user. The completion handler turns the link into one-entry maps and then writes them, tags the
 * user with a Facebook utm_source and saves in the background.
 */
package io.pelrovex.sdk.FBDeferredAppLinkData;

import android.app.Activity;

import com.facebook.applinks.AppLinkData;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class FetchDeferredAppLinkData {

    public static void register(Activity activity) {
        fetchDeferredAppLinkData(activity, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // no deferred app link for this install
                if (appLinkData == null) {
                    return;
                }
                updateUserRecordWithSmartDeepLinkParams(getParamsFromFBAppLink(appLinkData));
            }
        });
    }


    /**
     * Each map holds exactly one key, so the update loop can take its first entry; values may be
     * null when the link lacks a promotion code or target URI.
     */
    private static List<Map<String, String>> getParamsFromFBAppLink(AppLinkData appLinkData) {
        List<Map<String, String>> mapList = new ArrayList<>();
        Map<String, String> promotionMap = new HashMap<>();
        promotionMap.put("PromotionCode", appLinkData.getPromotionCode());
        mapList.add(promotionMap);

        Map<String, String> TargetUriMap = new HashMap<>();
        // The null default keeps a missing URI as null rather than the text "null", so the update
        // skips it.
        TargetUriMap.put("TargetUri", Objects.toString(appLinkData.getTargetUri(), null));
        mapList.add(TargetUriMap);

        for (String key : appLinkData.getArgumentBundle().keySet()) {
            Map<String, String> map = new HashMap<>();
            map.put(key, appLinkData.getArgumentBundle().getString(key));
            mapList.add(map);
        }

        if (appLinkData.getRefererData() != null)
        for (String key : appLinkData.getRefererData().keySet()) {
            Map<String, String> map = new HashMap<>();
            map.put(key, appLinkData.getRefererData().getString(key));
            mapList.add(map);
        }
        return mapList;
    }


    private static void updateUserRecordWithSmartDeepLinkParams(List<Map<String, String>> mapList) {
        try {
            ParseUser currentUser = ParseUser.getCurrentUser();
            for (Map<String, String> map : mapList) {
                // Empty maps and null values are skipped, so absent link fields never overwrite
                // existing user fields.
                if (map.entrySet().iterator().hasNext() && !map.containsValue(null)) {
                    Map.Entry<String, String> entry = map.entrySet().iterator().next();
                    currentUser.put(entry.getKey(), entry.getValue());
                }
            }
            currentUser.put("utm_source", "Facebook");
            currentUser.saveInBackground();
        } catch (Exception e) {
            Timber.e("updateUserRecodedWithParams error  : " + e.toString());
            e.printStackTrace();
        }
    }


    static void fetchDeferredAppLinkData(Activity activity, AppLinkData.CompletionHandler handler) {
        AppLinkData.fetchDeferredAppLinkData(activity,handler);
    }


}
