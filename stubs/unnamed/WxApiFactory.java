/*
 * Stand-in for the WeChat SDK's API factory (a sign-in and share service, not rebuilt here).
 */
package unnamed;

import android.content.Context;

public class WxApiFactory {
    public static WxApi create(Context context, String appId) {
        return new WxApi();
    }

    public static WxApi create(Context context, String appId, boolean check) {
        return new WxApi();
    }
}
