/*
 * Shows online video categories as image cards in a RecyclerView and mixes in native ad rows
 * wherever a category entry has no video list. getItemViewType picks the type for each position
 * from the entry's getTvs(). That choice decides which holder onCreateViewHolder builds and which
 * branch onBindViewHolder runs. Tapping a card stores the entry and its position in static fields
 * on Constant, then opens OnlineVideosActivity, sometimes only after an interstitial is closed, so
 * the next screen reads its category from that shared state.
 */
package videoapp.hd.videoplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.ads.nativetemplates.TemplateView;

import common.util.AppUtils;

import java.util.List;
import java.util.Objects;

import videoapp.hd.videoplayer.OnlineVideosActivity;
import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.databinding.ItemsOnlineCatViewBindingImpl;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.Model_Onlinevideos;

public class OnlineCatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<Model_Onlinevideos> tvGroups;
    private LayoutInflater layoutInflater;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder compare
     * against them, so the two only need to differ from each other.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;
    public String SaveFilePath;

    public OnlineCatAdapter(Activity context, List<Model_Onlinevideos> tvGroups) {
        this.context = context;
        this.tvGroups = tvGroups;
        // Folder path that ends in a slash, so a file name can be appended directly.
        SaveFilePath = Constant.GetWappDIR(context).getAbsolutePath() + "/";

        // Called here with false; the click handler calls the same method with true and uses its
        // return value to decide whether to wait for the interstitial.
        ads.showFullScreenAd(context, false);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return tvGroups == null ? 0 : tvGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose video list is null marks an ad slot rather than a category.
        if (tvGroups.get(position).getTvs() == null) {
            return AD_TYPE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {

            final Model_Onlinevideos fileItem = tvGroups.get(position);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The image height is half the screen width in pixels, using integer division: 1080 px
            // gives 540 px and 1081 px also gives 540 px.
            int width = displayMetrics.widthPixels;

            ViewHolder holder = (ViewHolder) viewHolder;

            ViewGroup.LayoutParams params = holder.binding.pcw.getLayoutParams();
            params.height = width / 2;
            holder.binding.pcw.setLayoutParams(params);

            Model_Onlinevideos onlinevideos = tvGroups.get(position);
            Glide.with(context).load(onlinevideos.getBg()).into(holder.binding.pcw);
            holder.binding.tvTitle.setText(tvGroups.get(position).getName());

            holder.binding.crdMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When this returns true, navigation waits for the interstitial's onAdClosed
                    // callback, so the category opens only after the ad is dismissed; otherwise it
                    // opens at once in the else branch.
                    if (ads.showFullScreenAd(context, true)) {
                        ads.googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // OnlineVideosActivity gets its category through these static
                                // fields rather than Intent extras, so they are set before
                                // startActivity.
                                Constant.model_onlinevideos = fileItem;
                                Constant.CategoryPos = position;
                                Intent intent = new Intent(context, OnlineVideosActivity.class);
                                context.startActivity(intent);
                                // Called again with false after navigating, the same call the
                                // constructor makes.
                                ads.showFullScreenAd(context, false);

                            }
                        });
                    } else {

                        // Same static hand-off as the ad path, done without waiting for an ad.
                        Constant.model_onlinevideos = fileItem;
                        Constant.CategoryPos = position;
                        Intent intent = new Intent(context, OnlineVideosActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

        } else if (getItemViewType(position) == AD_TYPE) {

            Activity context = this.context;
            // The native ad unit id is read from string resources.
            String unitId = context.getString(R.string.ad_native_id);

            // Build a native ad loader for this row and show the loaded ad in its template view.
            // The listener casts the holder that was passed to this bind call and fills its
            // template with the loaded ad.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // A style object with no properties set is applied to the template before the
                    // ad is attached.
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle();
                    adViewHolder adViewHolder = (adViewHolder) viewHolder;
                    TemplateView Adtemplate = adViewHolder.Adtemplate;
                    Adtemplate.setStyles(styles);
                    Adtemplate.setNativeAd(nativeAd);

                }
            };
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Load failures are ignored.
                }
            };
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            AdLoader adLoader = new AdLoader.Builder(context, unitId).forUnifiedNativeAd(adLoadedListener).withAdListener(adListener).withNativeAdOptions(adOptions).build();
            // Each bind of an ad row issues a new request with a default AdRequest.
            adLoader.a(
                    new AdRequest.Builder().build());

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == AD_TYPE) {
            // Ad rows use a plain inflated view that holds the template view, while content rows
            // use data binding.
            view = AppUtils.inflate(parent, R.layout.admob_native_ad_item, null, false);
            return new adViewHolder(view);
        } else {
            // The inflater is created from the first content row's parent context and reused for
            // later rows.
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            return new ViewHolder((ItemsOnlineCatViewBindingImpl) DataBindingUtil.inflate(layoutInflater,
                    R.layout.items_online_cat_view, parent, false));
        }
    }

    /**
     * Holds the generated binding for a category card; onBindViewHolder reaches pcw, tvTitle and
     * crdMain through it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ItemsOnlineCatViewBindingImpl binding;

        public ViewHolder(ItemsOnlineCatViewBindingImpl itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

    }

    public class adViewHolder extends RecyclerView.ViewHolder {
        public TemplateView Adtemplate;

        public adViewHolder(View itemView) {
            super(itemView);
            // The template view is looked up once here so each loaded ad can be set on it
            // directly.
            Adtemplate = itemView.findViewById(R.id.my_template);

        }
    }


}
