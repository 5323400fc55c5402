/*
 * Shows WhatsappStatusModel items in a RecyclerView where a null entry becomes a native ad row.
 * Every other entry shows a Glide preview, with a play icon when its URI ends in .mp4. Tapping a
 * row opens PreviewActivity with the item's path and position, waiting for a full-screen ad to
 * close when ads.showFullScreenAd reports one was shown. The constructor publishes the same list
 * to Constant.WappData and derives SaveFilePath from Constant.GetWappDIR, so both are shared with
 * other screens.
 */
package videoapp.hd.videoplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;


import java.util.ArrayList;

import videoapp.hd.videoplayer.PreviewActivity;
import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.databinding.ItemsWhatsappViewBinding;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.WhatsappStatusModel;

public class WhatsappStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;
    /**
     * Kept as an Activity so the row click can call startActivity on it directly and the AdLoader
     * can be built from it.
     */
    private Activity context;
    private ArrayList<WhatsappStatusModel> fileArrayList;
    private LayoutInflater layoutInflater;
    /**
     * The directory from Constant.GetWappDIR with a trailing slash, so a file name can be appended
     * directly.
     */
    public String SaveFilePath;

    public WhatsappStatusAdapter(Activity mainActivity, ArrayList<WhatsappStatusModel> file) {
        this.context = mainActivity;
        this.fileArrayList = file;
        Constant.WappData = file;
        SaveFilePath = Constant.GetWappDIR(context).getAbsolutePath() + "/";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (i == AD_TYPE) {
            View adViewLayout = AppUtils.inflate(viewGroup, R.layout.admob_native_ad_item, null, false);
            return new adViewHolder(adViewLayout);
        } else {
            // The inflater is created once from the first parent's context and reused for every
            // later content row.
            if (this.layoutInflater == null) {
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
            }
            return new ViewHolder((ItemsWhatsappViewBinding)
                    DataBindingUtil.inflate(this.layoutInflater, R.layout.items_whatsapp_view,
                            viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // A null entry marks an ad slot; any other entry is a content row.
        return fileArrayList.get(i) == null ? AD_TYPE : TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            final WhatsappStatusModel fileItem = fileArrayList.get(position);
            String filePath = fileItem.getUri().toString();
            // The play icon check uses the URI string, while Glide and PreviewActivity use
            // getPath(). Only a URI ending exactly in lowercase .mp4 shows the icon.
            if (filePath.endsWith(".mp4")) {
                ((ViewHolder) viewHolder).binding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).binding.ivPlay.setVisibility(View.GONE);
            }
            RequestBuilder<Drawable> img = Glide.with(context).load(fileItem.getPath());
            img.into(((ViewHolder) viewHolder).binding.pcw);
            ((ViewHolder) viewHolder).binding.crdMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When showFullScreenAd returns true, opening the preview waits for the
                    // interstitial's onAdClosed. setAdListener replaces any earlier listener on
                    // the shared ads.googleInterstitialAd. position is the final index captured at
                    // bind time.
                    if (ads.showFullScreenAd(WhatsappStatusAdapter.this.context, true)) {
                        ads.googleInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                String filePath = fileItem.getUri().toString();
                                if (filePath.endsWith(".mp4")) {
                                    Intent intent = new Intent(context, PreviewActivity.class);
                                    intent.putExtra("uri", fileItem.getPath());
                                    intent.putExtra("pos", position);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent2 = new Intent(context, PreviewActivity.class);
                                    intent2.putExtra("uri", fileItem.getPath());
                                    intent2.putExtra("pos", position);
                                    context.startActivity(intent2);
                                }
                                // Called with false after the preview activity has been started.
                                ads.showFullScreenAd(WhatsappStatusAdapter.this.context, false);
                            }
                        });
                    } else if (fileItem.getUri().toString().endsWith(".mp4")) {
                        Intent intent = new Intent(context, PreviewActivity.class);
                        intent.putExtra("uri", fileItem.getPath());
                        intent.putExtra("pos", position);
                        context.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(context, PreviewActivity.class);
                        intent2.putExtra("uri", fileItem.getPath());
                        intent2.putExtra("pos", position);
                        context.startActivity(intent2);
                    }
                }
            });
        } else if (getItemViewType(position) == AD_TYPE) {
            // Builds and loads a native ad into the template view
            Activity activity = context;
            String adUnitId = activity.getString(R.string.ad_native_id);
            // Puts the loaded ad into this holder's TemplateView with a default
            // NativeTemplateStyle. A new AdLoader is built and run on every bind of an ad row.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                @Override
                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle();
                    TemplateView templateView = ((adViewHolder) viewHolder).Adtemplate;
                    templateView.setStyles(styles);
                    templateView.setNativeAd(unifiedNativeAd);
                }
            };
            // Load failures are ignored, so the template keeps whatever it showed before.
            AdListener builder = new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                }
            };
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();

            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(listener).withAdListener(builder).withNativeAdOptions(adOptions).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItemViewType about it.
        if (fileArrayList == null) {
            return 0;
        }
        return fileArrayList.size();
    }

    /**
     * Holds the data binding of a content row. onBindViewHolder reaches ivPlay, pcw and crdMain
     * through it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemsWhatsappViewBinding binding;

        public ViewHolder(ItemsWhatsappViewBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

    /**
     * Holder for native ad rows. Its my_template view is cast to TemplateView, which the ad
     * listener fills.
     */
    public class adViewHolder extends RecyclerView.ViewHolder {

        public TemplateView Adtemplate;

        public adViewHolder(View view) {
            super(view);
            Adtemplate = (TemplateView) view.findViewById(R.id.my_template);
        }
    }
}
