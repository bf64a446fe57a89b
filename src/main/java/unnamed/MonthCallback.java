/*
 * Receives the start and end dates of a month grid once the grid is loaded.
 */
package unnamed;

import java.util.Calendar;

public interface MonthCallback {
    void onMonthLoaded(Calendar gridStart, Calendar gridEnd);
}
