/*
 * RecyclerView adapter base that mixes ad rows into a subclass's content rows, inserting one ad
 * slot after every interval content items (5 by default). All position math converts between
 * adapter positions, which count ads, and content positions, which do not. Subclasses supply the
 * content count, view types, holder creation and binding. This class routes each position either
 * to an ad holder or to the subclass with the translated position. An ad holder's poster view is
 * registered with AdViewManager and its container is filled by a banner loader. With ads disabled
 * every mapping returns its input unchanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.AdViewManager;
import com.libwork.libcommon.AppUtils;
import com.libwork.libcommon.BannerAd;
import com.libwork.libcommon.BannerLoader;
import com.velnonor.library.advert.view.PosterAdView;
import ads.manager.AdListener;

public abstract class BaseAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* Params */
    private Context context;
    /**
     * Holds the enable flag and interval that every position calculation below reads.
     */
    private AdConfig config;

    /* State */
    private int adViewType = ViewTypes.LIST_VIEW_TYPE;
    private int mode = 1;
    /**
     * Shared by every ad view this adapter creates. Once one poster registers with AdViewManager,
     * no other is registered until a close, expand or error clears the flag.
     */
    private boolean adShown = false;
    /* Types */
    private static class AdConfig {
        boolean enabled;
        int interval; // Show ad every N items
        int layoutResId; // Ad layout resource ID
        int containerId; // Ad container view ID
        RecyclerView.Adapter adapter;
    }
    private static class ViewTypes {
        static final int LIST_VIEW_TYPE = 111;
        static final int GRID_VIEW_TYPE = 333;

        /**
         * Subclass content view types must not equal this value, or with ads enabled a content row
         * would be created and bound as an ad.
         */
        static final int AD_TYPE = 900;
    }
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.adFrameLayoutHolder);
        }
    }


    /* --------------- CONSTRUCTOR --------------- */
    public BaseAdAdapter(Context context, boolean enableAds) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Initialize ad config
        config = new AdConfig();
        config.enabled = enableAds;
        config.interval = 5; // Default: show ad every 5 items.
        config.layoutResId = R.layout.item_facebook_native_ad_outline;
        config.containerId = R.id.ad_container;
        config.adapter = this;
    }
    /* ===============  CALCULATIONS  =============== */
    // Type mapping
    @Override public int getItemViewType(int position) { return getViewType(position); }

    /**
     * With interval 5, positions 5 and 11 return AD_TYPE, and position 6 asks the subclass for the
     * type of content item 5.
     */
    private int getViewType(int position) {
        if (!config.enabled) {
            return getContentViewType(position);
        }

        boolean subjectToAd = isAdPosition(position);
        if (subjectToAd) {
            return ViewTypes.AD_TYPE;
        } else {
            return getContentViewType(toContentPosition(position));
        }
    }
    /**
     * Acts only under a StaggeredGridLayoutManager and does nothing for other layout params.
     */
    protected void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            sglp.setFullSpan(true);
            holder.itemView.setLayoutParams(sglp);
        }
    }

    /* Maps an adapter position to its content position by removing the ads placed before it */
    protected int toContentPosition(int adapterPosition) {
        if (!config.enabled) return adapterPosition;

        int position = adapterPosition;
        // Counts the ad slots up to this position. With interval 5, position 6 gives (6+1)/6 = 1
        // and so content 5. On an ad slot itself, such as 5, the result is 4, the content item
        // just before it.
        int adCount = (adapterPosition + 1) / (config.interval + 1);

        return position - adCount;
    }
    public final int toAdapterPosition(int contentPosition) {
        if (!config.enabled) return contentPosition;
        // Inverse of toContentPosition for content items: with interval 5, content 5 gives 5 + 1 =
        // 6 and content 4 stays 4.
        int adsBefore = contentPosition / config.interval;
        return contentPosition + adsBefore;
    }

    /* Calculate total items including ads */
    //total = n + N(ads)
    @Override
    public int getItemCount() {
        if (!config.enabled) return getContentCount();

        int contentCount = getContentCount();
        // Insert ad after every interval items, including at the end if it fits the interval
        int adCount = contentCount / config.interval;

        return contentCount + adCount;
    }

    /* Check if position should show ad */
    private boolean isAdPosition(int position) {
        // Every (interval+1)th slot is an ad: with interval 5 these are positions 5, 11 and 17,
        // while 0 to 4 are content.
        return (position + 1) % (config.interval + 1) == 0;
    }

    /* ==============  INFLATERS & SETUP  ============== */
    public void setAdViewType(int type) {
        adViewType = type;
    }

    /**
     * The interval must be positive, since zero makes getItemCount and toAdapterPosition divide by
     * zero.
     */
    public void setAdInterval(int interval) {
        this.config.interval = interval;
    }

    // Main factory method
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The enabled check means that when ads are off, every view type goes to the subclass.
        if (viewType == ViewTypes.AD_TYPE && config.enabled) {
            return createAdViewHolder(parent);
        } else {
            return createContentViewHolder(parent, viewType);
        }
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public RecyclerView.ViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        int layoutId = R.layout.framelayoutholder_252;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast requires this layout's root to be a LinearLayout. AdViewHolder later finds its
        // container inside that root.
        LinearLayout adView = (LinearLayout) inflater.inflate(layoutId, parent, false);

        PosterAdView pav = adView.findViewById(R.id.adFrameLayout);

        setupPosterAdListener(pav);

        return new AdViewHolder(adView);
    }
    // Main bind method - handles both ads and content
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getAdapterPosition() == -2) {
            applyFullSpan(holder);
        }
        if (mode == 1) {
            if (config.enabled && getItemViewType(position) == ViewTypes.AD_TYPE) {
                bindAdHolder(holder);
            } else {
                // Content rows receive the translated position, so subclasses index their own data
                // without counting ads.
                int contentPosition = toContentPosition(position);
                bindContentViewHolder(holder, contentPosition);
            }
        }
    }
    /**
     * On the first load, impression or open while adShown is false, the poster view is added to
     * AdViewManager. A close, expand or error resets the flag so the next reporting ad can
     * register.
     */
    protected void setupPosterAdListener(PosterAdView pav) {
        Integer priority = Integer.parseInt("1");
        if (priority == 0 && !AppUtils.primaryAdsEnabled) {
            priority = 2;
        }
        pav.setAdPriority(priority);
        pav.setAdCallback(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(!adShown) {
                    adShown = true;
                    AdViewManager.getInstance(context).addAdView(pav);
                }
                super.onAdLoaded();
            }
            @Override
            public void onAdClose() {
                super.onAdClose();
                adShown=false;
            }
            @Override
            public void onAdImpression() {
                if(!adShown) {
                    adShown = true;
                    AdViewManager.getInstance(context).addAdView(pav);
                }
                super.onAdImpression();
            }
            @Override
            public void onAdExpand() {
                super.onAdExpand();
                adShown=false;
            }
            @Override
            public void onAdOpen() {
                if(!adShown) {
                    adShown = true;
                    AdViewManager.getInstance(context).addAdView(pav);
                }
                super.onAdOpen();
            }
            @Override
            public void onAdError(int error, String message) {
                super.onAdError(error, message);
                adShown=false;
            }
        });
    }
    private void bindAdHolder(@NonNull RecyclerView.ViewHolder holder) {

        // In grid mode the cast requires StaggeredGridLayoutManager params and throws otherwise.
        // Full span stretches the ad across every column.
        if(adViewType == ViewTypes.GRID_VIEW_TYPE) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        AdViewHolder adHolder = (AdViewHolder) holder;
        loadSmartBanner(adHolder);
    }

    /* ================  ABSTRACTS  ================ */

    /* Abstract methods for content */
    protected abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);
    /**
     * Receives a content position, never an adapter position.
     */
    protected abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);
    protected abstract int getContentCount();
    /**
     * Called with content positions when ads are enabled.
     */
    protected abstract int getContentViewType(int position);

    /**
     * Tries BannerLoader first, and if its callback reports not done, loads a smart banner into
     * the same container. findViewById on adContainer returns adContainer itself, since it carries
     * that id. Exceptions thrown while setting up the loader are caught and dropped.
     */
    private void loadSmartBanner(AdViewHolder adHolder) {
        try {
            BannerLoader bannerLoader = new BannerLoader();
            bannerLoader.prepare();
            bannerLoader.setMode(223);
                bannerLoader.load(
                        (LinearLayout) adHolder.adContainer.findViewById(R.id.adFrameLayoutHolder),
                        context,
                        new BannerLoader.LoadCallback() {
                            @Override
                            public void onResult(boolean isDone, View adView) throws Exception {
                                if (isDone == false) {
                                    // fall back to a smart banner
                                    BannerAd fbBanner = new BannerAd(context);
                                    fbBanner.setAdSize("SMART_BANNER");
                                    fbBanner.setContainer((LinearLayout) adHolder.adContainer
                                            .findViewById(R.id.adFrameLayoutHolder));
                                    fbBanner.load();
                                }
                            }
                        });
        } catch (Exception e) {
        }



    }



}
