/*
 * Stand-in for the WeChat SDK's plug-in OAuth object (a sign-in service, not rebuilt here). a()
 * hands the payload to the instance, where it can be read back.
 */
package com.tencent.mm.sdk.plugin;

public class MMPluginOAuth {
    public String payload;

    public static class Receiver {
    }

    public static void a(MMPluginOAuth oauth, String payload) {
        oauth.payload = payload;
    }
}
