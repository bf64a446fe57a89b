/*
 * Holds intent extra key names that senders and receivers share.
 */
package unnamed;

public class ExtraKeys {
    // Boolean extra: the alarm sends without waiting for the send time.
    public static final String FORCE_SEND = "force_send";
}
