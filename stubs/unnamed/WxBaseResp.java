/*
 * Stand-in for the WeChat SDK's response type (a sign-in and share service, not rebuilt here).
 */
package unnamed;

public class WxBaseResp {
    private final int type;

    public WxBaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
