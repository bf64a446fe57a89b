/*
 * Callback that is handed the DayCellView that received a long press.
 */
package unnamed;

public interface OnDayCellLongPressListener {
    void onDayCellLongPress(DayCellView cell);
}
