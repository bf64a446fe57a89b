/*
 * Subclass of AlmanacProvider that adds nothing; it only forwards the context to the parent
 * constructor.
 */
package unnamed;

import android.content.Context;

public class AlmanacHelper extends AlmanacProvider {

    public AlmanacHelper(Context context) {
        super(context);
    }
}
