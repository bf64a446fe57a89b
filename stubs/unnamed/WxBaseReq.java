/*
 * Stand-in for the WeChat SDK's request type (a sign-in and share service, not rebuilt here).
 */
package unnamed;

public class WxBaseReq {
}
