/*
 * Receives WeChat callback intents: onCreate and onNewIntent pass the current intent to the API,
 * which calls back onReq or onResp. Requests always close the screen. Responses close it only for
 * types 3 and 4, and any other type leaves the activity open.
 */
package com.example.aqioo.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.WxApi;
import unnamed.WxApiFactory;
import unnamed.WxBaseReq;
import unnamed.WxBaseResp;
import unnamed.WxEventHandler;
import unnamed.WxShareResp;

public class WXEntryActivity extends Activity implements WxEventHandler {
    private WxApi api;

    @Override
    public void onResp(WxBaseResp resp) {
        switch (resp.getType()) {
            case 3:
                closeActivity();
                break;
            case 4:
                closeWithResult((WxShareResp) resp);
                break;
        }
    }

    @Override
    public void onReq(WxBaseReq req) {
        finish();
    }

    private void closeActivity() {
        finish();
    }

    private void closeWithResult(WxShareResp resp) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must exist before onNewIntent runs, since that method uses it without a check.
        api = WxApiFactory.create(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer callback intent when the activity instance
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
