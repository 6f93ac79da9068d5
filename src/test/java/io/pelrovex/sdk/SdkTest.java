/*
 * Robolectric tests: one checks that LogUtils.logRequest writes exactly one error line through
 * Timber, and the other feeds deferred links to FetchDeferredAppLinkData.register through
 * AppLinkData.waiting and reads back the user saved to a local Parse server.
 */
package io.pelrovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import com.facebook.applinks.AppLinkData;
import com.parse.Parse;
import com.parse.ParseUser;
import io.pelrovex.sdk.FBDeferredAppLinkData.FetchDeferredAppLinkData;
import io.pelrovex.sdk.controller.LogUtils;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Test
    public void logRequestWritesOneErrorLine() {
        // DebugTree tags each line with the calling class's name, so the line is expected under
        // the tag LogUtils.
        Timber.plant(new Timber.DebugTree());
        LogUtils.logRequest("login");
        assertEquals(List.of(new ShadowLog.LogItem(Log.ERROR, "LogUtils", "REQUEST ----> login", null)),
                ShadowLog.getLogsForTag("LogUtils"));
    }

    @Test
    public void registerSavesWaitingLinkOnCurrentUser() throws Exception {
        Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
                .applicationId("pelrovex").server("http://localhost:1337/parse/").build());
        ParseUser.enableAutomaticUser();
        ParseUser user = ParseUser.getCurrentUser();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FetchDeferredAppLinkData.register(activity);
        // No link is waiting yet, so the handler receives null and nothing is written to the user.
        assertNull(user.get("utm_source"));

        AppLinkData link = new AppLinkData();
        link.promotionCode = "PROMO";
        link.targetUri = Uri.parse("app://offer");
        link.argumentBundle.putString("offer", "tenoff");
        link.argumentBundle.putString("campaign", "spring");
        link.argumentBundle.putInt("count", 3);
        // campaign appears in both bundles, and the saved value summer shows that referer data is
        // applied after the arguments.
        link.refererData.putString("campaign", "summer");
        link.refererData.putString("utm_source", "ads");
        AppLinkData.waiting = link;
        FetchDeferredAppLinkData.register(activity);
        // Polls up to 100 times at 100 ms, about 10 seconds, for the save to assign an object id.
        for (int i = 0; i < 100 && user.getObjectId() == null; i++) {
            Thread.sleep(100);
        }
        ParseUser saved = ParseUser.getQuery().get(user.getObjectId());
        assertEquals("PROMO", saved.getString("PromotionCode"));
        assertEquals("app://offer", saved.getString("TargetUri"));
        assertEquals("tenoff", saved.getString("offer"));
        assertEquals("summer", saved.getString("campaign"));
        // utm_source is saved as Facebook even though the referer data said ads, so register
        // overwrites it.
        assertEquals("Facebook", saved.getString("utm_source"));
        AppLinkData.waiting = new AppLinkData();
        AppLinkData.waiting.refererData = null;
        // Referer data is null here, and the test passes only if register handles that without
        // throwing.
        FetchDeferredAppLinkData.register(activity);
    }
}
