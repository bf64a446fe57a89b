package com.example.aqioo.android.share;

import android.content.Intent;

import com.tencent.mm.sdk.plugin.MMPluginOAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OAuthDispatchTask;
import unnamed.WxApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests WXEntryActivity and the registration broadcast against the library classes on this
 * classpath, where the intent extras wx_resp_type and wx_req choose the response or request
 * delivered. The entry screen must finish on response types 3 and 4 and on requests, and stay open
 * on type 1 or an empty intent. This holds whether the intent arrives at creation or later through
 * onNewIntent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private boolean finishes(Intent intent) {
        // Only create runs, so the decision to finish must be made inside onCreate.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing();
    }

    @Test
    public void entryFinishesOnShareAndCloseResponsesAndOnRequests() {
        assertTrue(finishes(new Intent().putExtra("wx_resp_type", 3)));
        assertTrue(finishes(new Intent().putExtra("wx_resp_type", 4)));
        assertTrue(finishes(new Intent().putExtra("wx_req", true)));
        assertFalse(finishes(new Intent().putExtra("wx_resp_type", 1)));
        assertFalse(finishes(new Intent()));
    }

    @Test
    public void entryHandlesNewIntent() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup()
                .newIntent(new Intent().putExtra("wx_resp_type", 4)).get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerBroadcastRegistersAppId() {
        // The static field outlives a test, so it is cleared first to make the assertion depend on
        // this broadcast alone.
        WxApi.registeredAppId = null;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("unnamed.ACTION_APP_REGISTER"));
        shadowOf(getMainLooper()).idle();
        assertEquals("YOUR_WECHAT_APP_ID", WxApi.registeredAppId);
    }

    @Test
    public void oauthTaskHandsOnPayload() {
        MMPluginOAuth oauth = new MMPluginOAuth();
        // run is called directly on this thread, so the payload is set before the assertion.
        new OAuthDispatchTask(new MMPluginOAuth.Receiver(), oauth, "code=1").run();
        assertEquals("code=1", oauth.payload);
    }
}
