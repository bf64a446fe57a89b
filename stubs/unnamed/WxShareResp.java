/*
 * Stand-in for the WeChat SDK's share response, type 4 (a sign-in and share service, not rebuilt
 * here).
 */
package unnamed;

public class WxShareResp extends WxBaseResp {
    public WxShareResp() {
        super(4);
    }
}
