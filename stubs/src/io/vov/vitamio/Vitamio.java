// Stand-in for Vitamio's io.vov.vitamio.Vitamio (native video player library, not served by any Maven registry):
// there are no native libraries to unpack, so it is always initialized.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
