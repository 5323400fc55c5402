/*
 * Base adapter for a list of online videos. Each non-null TV entry becomes a row with a name and a
 * thumbnail, and each null entry becomes a banner ad row. Subclasses supply onClickItem, which
 * every content row's click listener calls with the row's adapter position. For ad rows,
 * onBindViewHolder creates a fresh AdView, puts it in the row's frame and loads a banner sized to
 * the screen width in dp.
 */
package videoapp.hd.videoplayer.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import common.util.AppUtils;

import java.util.List;

import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.model.TV;

public abstract class OnlineVideosListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<TV> videoItemList;
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;

    public OnlineVideosListAdapter(Context context, List<TV> videoItemList) {
        this.context = context;
        this.videoItemList = videoItemList;

    }


    @Override
    public int getItemCount() {
        // The list itself must be non-null; null entries inside it still count as rows.
        return videoItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries stand for ad slots, which is how onCreateViewHolder knows to inflate the
        // banner layout.
        if (videoItemList.get(position) == null) {
            return AD_TYPE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == AD_TYPE) {
            view = AppUtils.inflate(parent, R.layout.ad_banner_layout, null, false);
            return new adViewHolder(view);
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.online_video_list_item, parent, false);
            return new CustomAdapterItemView(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b1,
                                 int i) {
        if (getItemViewType(i) == TYPE_CONTENT) {
            ((CustomAdapterItemView) b1).bind(i);
        } else if (getItemViewType(i) == AD_TYPE) {
            // A new AdView is made on every bind, and the frame is emptied first so a recycled ad
            // row holds only the newest banner.
            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.ad_banner_id));
            ((adViewHolder) b1).Adtemplate.removeAllViews();
            ((adViewHolder) b1).Adtemplate.addView(adView);

            // Size and request are set up in loadBanner.
            loadBanner(adView);
        }
    }


    /**
     * Called from a content row's click listener; the position may be RecyclerView.NO_POSITION if
     * the row is no longer in the adapter.
     */
    public abstract void onClickItem(int position);


    //Banner Ads

    private AdSize getAdSize() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp: 1080 px at density 2.75 is 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Ad size for the screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void loadBanner(AdView adView) {

        AdRequest.Builder builder = new AdRequest.Builder();
        // Register a test device for the request.
        builder.a.d.add("YOUR_TEST_DEVICE_ID");

        AdRequest Adrequest = builder.build();

        // The adaptive size is set before the request is issued on the next line, as AdView needs
        // a size before loading.
        adView.setAdSize(getAdSize());

        adView.a(Adrequest);


    }

    public class adViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout Adtemplate;

        public adViewHolder(View itemView) {
            super(itemView);
            // Frame that onBindViewHolder empties and refills with each new AdView.
            Adtemplate = itemView.findViewById(R.id.fl_adplaceholder);

        }
    }

    public class CustomAdapterItemView extends RecyclerView.ViewHolder {

        public final TextView tvVideoName;
        public final ImageView ivVideoThumb;
        public final CardView crdItem;

        public CustomAdapterItemView(View view) {
            super(view);

            tvVideoName = view.findViewById(R.id.tvVideoName);
            ivVideoThumb = view.findViewById(R.id.ivVideoThumb);
            crdItem = view.findViewById(R.id.crdItem);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at click time, not the position
                    // it was bound with.
                    onClickItem(getAdapterPosition());
                }
            });

        }

        public void bind(int i) {
            final TV tv = videoItemList.get(i);

            tvVideoName.setText(tv.getName());
            try {


                // The thumbnail is loaded from the video's own URL with a cross-fade;
                // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk.
                Glide.with(context).load(tv.getUrl()).transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivVideoThumb);


            } catch (Exception e) {
                // If setting up the image load throws, the trace is printed and the row keeps its
                // title without a thumbnail.
                e.printStackTrace();
            }
        }
    }
}
