/*
 * Adds nothing to SetDataClickListener except narrowing the constructor argument to a
 * ZodiacYunShiResultActivity.
 */
package unnamed;

import com.example.aqioo.android.zodiac.ZodiacYunShiResultActivity;

/**
 * Opens 我的资料; coming back, onStart refreshes the profile line.
 */
public class ZodiacYunShiResultMyDataListener extends SetDataClickListener {

    public ZodiacYunShiResultMyDataListener(ZodiacYunShiResultActivity activity) {
        super(activity);
    }
}
