/*
 * Robolectric tests for the app's ad code, each run against a plain Activity built in a field.
 * Many ad pieces post their work to the main looper, so tests call idle() to run those tasks
 * before asserting. Tests find an ad by its "Ad" text and check which view class holds it:
 * TemplateView for native content, AdView for banners. One test changes a static flag and restores
 * it in finally.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.AdViewManager;
import com.libwork.libcommon.AppUtils;
import com.google.android.gms.ads.AdView;
import com.velnonor.library.advert.view.PosterAdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ads.manager.AdListener;
import ads.manager.RewardedAdManager;
import ads.signal.SignalEntry;
import ads.signal.SignalEntryStore;
import ads.signal.SignalProvider;
import ads.signal.adapter.base.common.collector.SignalCollectionListener;
import app.ads.interstitial.InterstitialAdApi;
import app.ads.interstitial.InterstitialAdHelper;
import app.ads.nativead.NativeAdLoader;
import app.templates.TemplateView;
import app.ui.adapter.BaseAdAdapter;
import app.util.AdsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit makes a new test instance, and so a new Activity, for each test method, so views and
     * listeners do not carry over between tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        // Runs every task queued on the main looper. Without it, posted load callbacks would not
        // have fired when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list of plain rows with the app's ad rows between them. */
    static class RowAdapter extends BaseAdAdapter {
        RowAdapter(Activity activity) {
            super(activity, true);
        }

        protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        protected int getContentCount() {
            // Twelve content rows; getItemCount counts these plus the ad rows the base adapter
            // inserts.
            return 12;
        }

        protected int getContentViewType(int position) {
            // Every content row has type 1, so any other type the adapter returns marks an ad row.
            return 1;
        }
    }

    @Test
    public void adapterPlacesAnAdRowAfterEveryFifthItem() {
        RowAdapter adapter = new RowAdapter(activity);
        // 12 content rows with an ad after each full group of five: 12 + 2 = 14.
        assertEquals(14, adapter.getItemCount());
        List<Integer> adRows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) != 1) {
                adRows.add(position);
            }
        }
        // Content 0-4 sits at 0-4, an ad at 5, content 5-9 at 6-10, an ad at 11 and content 10-11
        // at 12-13. No ad follows the last two.
        assertEquals(List.of(5, 11), adRows);
        // toAdapterPosition shifts a content index past the ads before it: content 5 has one ad
        // before it and lands at 6, content 10 has two and lands at 12.
        assertEquals(6, adapter.toAdapterPosition(5));
        assertEquals(12, adapter.toAdapterPosition(10));
    }

    @Test
    public void posterAdViewShowsANativeAdFirstOrABannerWhenAsked() {
        RowAdapter adapter = new RowAdapter(activity);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // Uses the view type at position 5 so the holder is an ad row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(5));
        idle();
        PosterAdView poster = holder.itemView.findViewById(R.id.adFrameLayout);
        // Before a priority is set, the ad label sits inside a TemplateView.
        assertTrue(findText(poster, "Ad").getParent() instanceof TemplateView);

        List<String> events = new ArrayList<>();
        // After setAdPriority(2) and idling, the test expects a banner AdView to hold the label
        // and the callback to see exactly one load.
        poster.setAdPriority(2);
        poster.setAdCallback(new AdListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }
        });
        idle();
        assertTrue(findText(poster, "Ad").getParent() instanceof AdView);
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void screenPosterRegistersWithTheManagerOnceItsBannerLoads() {
        // A process-wide static flag; the finally block restores it even when an assertion fails.
        AppUtils.primaryAdsEnabled = false;
        try {
            Intent intent = new Intent(activity, TestResultActivity.class).putExtra("summary", new ResultSummaryEntity());
            TestResultActivity screen = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
            idle();
            PosterAdView poster = screen.findViewById(R.id.posterAdView);
            assertTrue(findText(poster, "Ad").getParent() instanceof AdView);
            // Hiding the poster and then resuming the shared AdViewManager checks that the manager
            // tracks this poster, since resume is expected to make it visible again.
            poster.setVisibility(View.GONE);
            AdViewManager.getInstance(screen).resume();
            assertEquals(View.VISIBLE, poster.getVisibility());
        } finally {
            AppUtils.primaryAdsEnabled = true;
        }
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the characters, so styled or spanned text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first search over the children in order. It returns the first match or null, and
        // null makes a caller's getParent() throw and fail the test.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void interstitialReportsLoadOpenAndCloseInOrder() {
        List<String> events = new ArrayList<>();
        InterstitialAdApi interstitial = new InterstitialAdHelper.Builder(activity, InterstitialAdHelper.Companion.getTestAdUnitId(), null).setListener(new AdListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdOpened() {
                events.add("opened");
            }

            public void onAdClosed() {
                events.add("closed");
            }
        }).build();
        interstitial.load();
        idle();
        assertTrue(interstitial.isLoaded());
        // There is no idle() between show and the assertion, so opened and closed must be reported
        // during show itself, after the load event.
        interstitial.show();
        assertEquals(List.of("loaded", "opened", "closed"), events);
    }

    @Test
    public void rewardedAdReportsLoadRewardAndCloseInOrder() {
        List<String> events = new ArrayList<>();
        RewardedAdManager rewarded = new RewardedAdManager(activity);
        rewarded.setListener(new RewardedAdManager.RewardedAdListener() {
            public void onUserEarnedReward() {
                events.add("reward");
            }

            public void onAdFailedToLoad() {
                events.add("failed");
            }

            public void onAdClosed() {
                events.add("closed");
            }

            public void onAdLoaded() {
                events.add("loaded");
            }
        });
        rewarded.loadAd();
        // release runs before the posted load does. The test still expects an ad ready after
        // idling, and again after a second release.
        rewarded.release();
        idle();
        assertTrue(rewarded.isAdReady());
        rewarded.showAd();
        // The failure callback must not fire: the list must be exactly load, reward, close.
        assertEquals(List.of("loaded", "reward", "closed"), events);

        rewarded.release();
        idle();
        assertTrue(rewarded.isAdReady());
    }

    @Test
    public void nativeAdIsBoundIntoATemplateView() {
        NativeAdLoader loader = new NativeAdLoader(activity, "native", null);
        idle();
        FrameLayout slot = new FrameLayout(activity);
        // The loaded ad, bound with 0 as the second argument, must become the slot's first child
        // as a TemplateView.
        loader.bindAd(slot, 0);
        TemplateView template = (TemplateView) slot.getChildAt(0);
        assertTrue(findText(template, "Ad") != null);
    }

    @Test
    public void signalsAreCollectedForEveryAdUnit() throws Exception {
        AtomicReference<String> collected = new AtomicReference<>();
        new SignalProvider(new SignalEntryStore()).collectSignals(activity, new String[]{"interstitial-unit"},
                new String[]{"rewarded-unit"}, new SignalCollectionListener() {
                    public void onSignalsCollected(String signals) {
                        collected.set(signals);
                    }

                    public void onSignalsCollectionFailed(String errorMessage) {
                        // Throwing here makes any failed collection fail the test.
                        throw new AssertionError(errorMessage);
                    }
                });
        idle();
        JSONObject signals = new JSONObject(collected.get());
        // Keys are the unit ids passed in, and each value starts with its format name.
        assertTrue(signals.getString("interstitial-unit").startsWith("INTERSTITIAL"));
        assertTrue(signals.getString("rewarded-unit").startsWith("REWARDED"));
    }

    @Test
    public void signalsReportTheErrorWhenNoRequestGaveOne() {
        SignalEntry failed = new SignalEntry("interstitial-unit");
        failed.setErrorMessage("No fill");
        SignalEntryStore store = new SignalEntryStore();
        // The store is preloaded with an entry carrying an error, and no units are requested.
        store.putEntry("interstitial-unit", failed);
        AtomicReference<String> error = new AtomicReference<>();
        new SignalProvider(store).collectSignals(activity, new String[0], new String[0], new SignalCollectionListener() {
            public void onSignalsCollected(String signals) {
                throw new AssertionError(signals);
            }

            public void onSignalsCollectionFailed(String errorMessage) {
                error.set(errorMessage);
            }
        });
        // Checked without idle(), so the stored error must be reported during collectSignals
        // itself.
        assertEquals("No fill", error.get());
    }

    @Test
    public void bannerFallsBackToTheImageAdAndThePageOpensOnTheWeb() {
        LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.framelayoutholder_252, null);
        // With 15 as the third argument, after idling the holder's first child must be an
        // ImageView.
        AdsHelper.showBanner(activity, row, 15);
        idle();
        LinearLayout holder = row.findViewById(R.id.adFrameLayoutHolder);
        assertTrue(holder.getChildAt(0) instanceof ImageView);

        Intent page = AdsHelper.getFacebookPageIntent(activity);
        // The page intent's data must equal the expected web address of the app's page.
        assertEquals("https://www.facebook.com/englishgrammartest", page.getData().toString());
    }
}
