/*
 * Callback that a DayCellView invokes with itself when it is tapped.
 */
package unnamed;

public interface OnDayCellClickListener {
    void onDayCellClick(DayCellView cell);
}
