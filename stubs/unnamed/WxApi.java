/*
 * Stand-in for the WeChat SDK's API object (a sign-in and share service, not rebuilt here). It
 * talks to no WeChat app: register records the app id, and handleIntent reads this stand-in's
 * own extras, wx_resp_type (an int response type) or wx_req (a request flag). The broadcast that
 * AppRegister listens for is "unnamed.ACTION_APP_REGISTER".
 */
package unnamed;

import android.content.Intent;

public class WxApi {
    /** The app id of the last register call, so a caller can see it was registered. */
    public static String registeredAppId;

    public boolean register(String appId) {
        registeredAppId = appId;
        return true;
    }

    public boolean handleIntent(Intent intent, WxEventHandler handler) {
        if (intent.hasExtra("wx_resp_type")) {
            int type = intent.getIntExtra("wx_resp_type", 0);
            handler.onResp(type == 4 ? new WxShareResp() : new WxBaseResp(type));
            return true;
        }
        if (intent.getBooleanExtra("wx_req", false)) {
            handler.onReq(new WxBaseReq());
            return true;
        }
        return false;
    }
}
