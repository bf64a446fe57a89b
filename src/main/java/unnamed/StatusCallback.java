/*
 * Receives a status text together with its integer status code.
 */
package unnamed;

public interface StatusCallback {
    void onStatus(String text, int status);
}
