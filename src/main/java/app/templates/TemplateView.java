package app.templates;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A plain native ad view: the ad's headline.
 */
public class TemplateView extends FrameLayout {
    private TextView headlineView;

    public TemplateView(Context context) {
        super(context);
    }

    /**
     * One plain template serves every template type.
     */
    public void setTemplateView(int templateType) {
    }

    public void initView() {
        // Clears earlier children so repeated calls keep a single headline view.
        removeAllViews();
        headlineView = new TextView(getContext());
        addView(headlineView);
    }

    /**
     * initView must run first; before it headlineView is null and this throws.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
