/*
 * On each broadcast received, creates the WeChat API wrapper from the given context with no app
 * id, then registers the app id constant with it.
 */
package com.example.aqioo.android.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WxApi;
import unnamed.WxApiFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final WxApi api = WxApiFactory.create(context, null);
        api.register("YOUR_WECHAT_APP_ID");
    }

}
