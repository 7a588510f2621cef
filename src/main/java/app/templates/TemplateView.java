package app.templates;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A plain native ad view: the ad's headline on a template of the given type.
 */
public class TemplateView extends FrameLayout {
    private int templateType;
    private TextView headlineView;

    public TemplateView(Context context) {
        super(context);
    }

    public void setTemplateView(int templateType) {
        this.templateType = templateType;
    }

    public void initView() {
        removeAllViews();
        headlineView = new TextView(getContext());
        addView(headlineView);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
