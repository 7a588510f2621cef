package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtils {

    /**
     * Sends the JPEG that the provider names, letting the receiving app read it.
     */
    public static void share(Activity activity, String title, UriProvider uriProvider) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uriProvider.getUri());
        // Without this grant the receiving app cannot open a content URI it does not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick the target app under the given title.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public interface UriProvider {
        Uri getUri();
    }
}
