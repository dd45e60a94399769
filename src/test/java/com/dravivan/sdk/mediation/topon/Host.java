/*
 * Gives the tests and the example a shared setup: it installs an app key as package meta-data
 * through Robolectric, builds adapters reflectively by class name, and loads them with a recording
 * load listener. It also resets the static init guard so that each test starts uninitialized, and
 * reads back Robolectric's captured log lines for assertions.
 */
package com.dravivan.sdk.mediation.topon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.dravivan.sdk.utils.SdkUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the app and TopOn do around the adapters, for the example and the tests.
 */
final class Host {
    private Host() {
    }

    /** A running activity of an app whose manifest meta-data holds appKey (none when null). */
    static Activity activity(String appKey) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        if (appKey != null) {
            // With a null key the meta-data bundle stays empty, which is how the tests make init
            // fail.
            metaData.putString(SdkUtil.APP_KEY_META_DATA, appKey);
        }
        // Replaces the package's meta-data in Robolectric's package manager so that the SDK finds
        // the key in the manifest.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        return activity;
    }

    /** Creates an adapter by its class name, as TopOn does. */
    static <T extends ATBaseAdAdapter> T adapter(String simpleName) throws Exception {
        @SuppressWarnings("unchecked")
        T adapter = (T) Class.forName("com.dravivan.sdk.mediation.topon." + simpleName)
                .getDeclaredConstructor().newInstance();
        return adapter;
    }

    /** Loads with the placement id that TopOn's server gives, and TopOn's load listener. */
    static Heard load(ATBaseAdAdapter adapter, Activity activity, Object placementId, Map<String, Object> localExtras) {
        Heard heard = new Heard();
        // The listener is set before load because the load result arrives through it.
        adapter.mLoadListener = heard.as(ATCustomLoadListener.class);
        Map<String, Object> serverExtra = new HashMap<>();
        // placementId is an Object so that tests can pass null or a non-String.
        serverExtra.put("placement_id", placementId);
        adapter.loadCustomNetworkAd(activity, serverExtra, localExtras);
        return heard;
    }

    /** Starts the process anew as far as the adapters' init guard goes. */
    static void forgetInit() throws Exception {
        // Reads ZDravivanInitManager's static initialized field by reflection; clearing it makes
        // the next load initialize again.
        Field initialized = ZDravivanInitManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
    }

    /** The messages logged under a tag so far in this test. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps entries for the whole test, so the result includes lines from every
        // earlier call in it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
