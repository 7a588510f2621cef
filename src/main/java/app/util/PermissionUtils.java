package app.util;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Wraps the activity's permission-rationale check for a permission string; the annotation marks
 * the class for API level 23 (M) and above.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionUtils {
    public static boolean  isRationaleNeeded(AppCompatActivity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
