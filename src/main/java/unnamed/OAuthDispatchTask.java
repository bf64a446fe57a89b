/*
 * Wraps an OAuth object, a receiver and a payload string so that running it hands the OAuth object
 * and payload to MMPluginOAuth's static method.
 */
package unnamed;

import com.tencent.mm.sdk.plugin.MMPluginOAuth;

public class OAuthDispatchTask implements Runnable {
    final MMPluginOAuth.Receiver receiver;
    final MMPluginOAuth oauth;
    final String payload;

    /**
     * Stores the references as given, without null checks.
     */
    public OAuthDispatchTask(MMPluginOAuth.Receiver receiver, MMPluginOAuth oauth, String payload) 
    {
        this.receiver = receiver;
        this.oauth = oauth;
        this.payload = payload;
    }

    @Override
    public void run() {   
    	MMPluginOAuth.a(oauth, payload);
    }
}
