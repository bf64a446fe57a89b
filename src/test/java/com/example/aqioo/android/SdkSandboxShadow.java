/*
 * Robolectric shadow whose one static method answers false for every context and intent, whatever
 * they hold. Each activity start is therefore treated as an ordinary, non-sandbox one.
 */
package com.example.aqioo.android;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix, not part of the app: at SDK 35 Robolectric gives this check a null system context, so
 * LocalActivityManager.startActivity (MatchingActivity's pages) fails. No activity here is an SDK
 * sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
        isInAndroidSdk = false)
public class SdkSandboxShadow {
    @Implementation
    public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
