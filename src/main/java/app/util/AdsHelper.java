/*
 * Fills a LinearLayout ad slot and builds a few helper intents and dialogs. showBanner runs a
 * timed cross-promo image rotation inside the holder's adFrameLayout child, and if the promo
 * helper reports false it falls back through showBannerInView to showImageAd. That fallback looks
 * up adFrameLayoutHolder inside the view that was passed in, so that view must contain both ids.
 * Every method is static and keeps no per-call state.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.AppPreferences;
import com.libwork.libcommon.CommonUtils;
import com.libwork.libcommon.PromoBannerHelper;
import com.libwork.libcommon.ResultListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import app.promo.PromoState;

public class AdsHelper {
  public static boolean adInitialized = false;
  private static PromoState promoState = new PromoState();
  private static List<String> cstPromoList = new ArrayList<>();
  private static SecureRandom random = new SecureRandom();

  public static void showBannerInView(final Context context, View view, final int padding) {
    LinearLayout adHolderView = view.findViewById(R.id.adFrameLayoutHolder);
    AdsHelper.showImageAd(context, adHolderView, padding);
  }

  public static void showBanner(final Context context, LinearLayout adHolderView, int padding) {
    AdsHelper.showCrossPromo(context, adHolderView);
  }

  /**
   * Clearing the holder first means repeated calls replace the old image instead of stacking a
   * second one next to it.
   */
  public static void showImageAd(final Context context, final LinearLayout adHolderView, int padding) {
    adHolderView.removeAllViews();
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ImageView imageView = new ImageView(context);
    imageView.setLayoutParams(layoutParams);
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    int paddingForAd = CommonUtils.dpToPx(context, padding);
    imageView.setPadding(paddingForAd, paddingForAd, paddingForAd, paddingForAd);

    // Density 640 is the xxxhdpi bucket, so the largest launcher icon is loaded and FIT_CENTER
    // scales it down to fit the padded view.
    imageView.setImageDrawable(
        ResourcesCompat.getDrawableForDensity(context.getResources(), R.mipmap.ic_launcher, 640, context.getTheme()));
    adHolderView.addView(imageView);
    adHolderView.setGravity(Gravity.CENTER);
  }

  public static void showDialog(final Context context, String title, String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Title, message and button are set on the built dialog rather than on the builder; the
    // neutral OK button only dismisses it.
    AlertDialog alertDialog = builder.create();
    alertDialog.setTitle(title);
    alertDialog.setMessage(message);
    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });

    alertDialog.show();
  }

  /**
   * All setters run before prepare() and start(). Any exception is printed and swallowed, so a
   * failed setup leaves the holder's current content untouched.
   */
  static private void showCrossPromo(final Context context, final View view) {
    try{
      final PromoBannerHelper adHelper = new PromoBannerHelper();
      adHelper.setImages(CommonUtils.getPromoImages(context, 12, true));
      adHelper.setTimerPeriod(2);
      View viewTarget = view.findViewById(R.id.adFrameLayout);
      adHelper.setTargetView(viewTarget);
      adHelper.setStartIndex(0);

      adHelper.setResultListener(new ResultListener<Boolean>() {
        @Override
        public void onResult(Boolean result) {
          // fall back to the image banner when the promo could not be shown
          if (result!=null && result!=true) {
            showBannerInView(context, view, 15);
          }
        }
      });

      adHelper.prepare();
      adHelper.start(context);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public static Intent getFacebookPageIntent(Context context) {
    // The stored preference value, if present, overrides the page id from resources.
    String facebookPageId =AppPreferences.getInstance(context).getString("FB_PAGEID", context.getString(R.string.fb_page_id));
    try {
      Intent intent;
      // getPackageInfo throws when the package is not installed, which sends control to the catch
      // branch and the web link instead of the app link.
      context.getPackageManager().getPackageInfo("com.facebook.katana", 0);

      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.fbapp_pagelink) + facebookPageId));
      return intent;
    } catch (Exception e) {
      return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.fbweb_pagelink) + facebookPageId));
    }
  }

}
