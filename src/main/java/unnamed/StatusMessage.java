/*
 * Public mutable fields with no logic; a fresh instance holds 0 and nulls until the sender fills
 * it.
 */
package unnamed;

import android.os.Handler;

/**
 * A message's payload: a status for the callbacks, or a runnable to run on the handler.
 */
public class StatusMessage {
    public int status;
    public String text;
    public StatusCallback callback;
    public Handler handler;
    public Runnable runnable;
}
