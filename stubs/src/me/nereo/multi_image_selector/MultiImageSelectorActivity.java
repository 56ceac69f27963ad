// Stand-in for me.nereo.multi_image_selector.MultiImageSelectorActivity (gallery picker library, not served by any
// Maven registry). There is no gallery: the screen at once returns RESULT_OK with one picked image, the file that
// the system property "stub.image" names, or by default a small PNG it writes to the cache dir.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOw6d2DFTEMLQkA3/NhQX9yGzMAAAAASUVORK5CYII=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> result = new ArrayList<>();
        result.add(pickedImage().getAbsolutePath());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    private File pickedImage() {
        String named = System.getProperty("stub.image");
        if (named != null && !named.isEmpty()) {
            return new File(named);
        }
        File file = new File(getCacheDir(), "stub-image.png");
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(PNG, Base64.DEFAULT));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return file;
    }
}
