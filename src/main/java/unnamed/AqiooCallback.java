/*
 * Callback that receives a status text together with its int status code.
 */
package unnamed;

public interface AqiooCallback {
    void onStatus(String text, int status);
}
