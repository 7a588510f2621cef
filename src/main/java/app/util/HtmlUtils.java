package app.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
    /**
     * Extend html handling for lower and >= 24
     *
     * @see android.text.Html#fromHtml(String)
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // This deprecated single-argument form is used only below API 24, where the
            // two-argument overload does not exist.
            return Html.fromHtml(html);
        }
    }
}
