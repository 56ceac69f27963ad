// Stand-in for Umeng Share's com.umeng.socialize.UMShareAPI (share cloud service, not served by any Maven registry):
// nothing is shared from another app, so activity results are only handed over and ignored.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
