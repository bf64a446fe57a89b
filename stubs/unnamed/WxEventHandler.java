/*
 * Stand-in for the WeChat SDK's event handler interface (a sign-in and share service, not rebuilt
 * here).
 */
package unnamed;

public interface WxEventHandler {
    void onReq(WxBaseReq req);

    void onResp(WxBaseResp resp);
}
