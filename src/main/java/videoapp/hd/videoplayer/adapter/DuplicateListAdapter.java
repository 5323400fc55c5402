/*
 * Lists duplicate groups, each as a title above a nested RecyclerView of its files, with a banner
 * in place of some entries. getItemViewType picks the type from a null check, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder either fills the group row
 * with a new DuplicateFilesListAdapter or puts a fresh AdView into the ad frame and loads it.
 * Subclasses supply onClickItem.
 */
package videoapp.hd.videoplayer.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import common.util.AppUtils;
import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.filter.DuplicateFiles;

/**
 * The duplicate groups: each row shows the group name and its files; a null entry is an ad slot.
 */
public abstract class DuplicateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    private List<DuplicateFiles> groups;
    /**
     * Only compared within this adapter, so any two distinct values serve as view types.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;

    public DuplicateListAdapter(Context context, List<DuplicateFiles> groups) {
        this.context = context;
        this.groups = groups;
    }

    public abstract void onClickItem(int position);

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For a list built by VideoStore.withAdSlots from [A, B, C, D], the result is [A, B, C,
        // null, D], and position 3 gets AD_TYPE.
        return groups.get(position) == null ? AD_TYPE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            // Inflated with no root, so the layout params come from RecyclerView, not from the
            // parent.
            return new adViewHolder(AppUtils.inflate(parent, R.layout.ad_banner_layout, null, false));
        }
        return new GroupItemView(LayoutInflater.from(context).inflate(R.layout.duplicate_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            DuplicateFiles group = groups.get(position);
            GroupItemView groupView = (GroupItemView) holder;
            groupView.tvGroupName.setText(group.name);
            // A new inner adapter on every bind, over the group's own list, so moves and renames
            // there change that list.
            groupView.rcvFiles.setAdapter(new DuplicateFilesListAdapter(context, group.duplicates));
        } else {
            // A fresh AdView on each bind; removeAllViews keeps a recycled frame from holding the
            // previous banner as well.
            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.ad_banner_id));
            ((adViewHolder) holder).Adtemplate.removeAllViews();
            ((adViewHolder) holder).Adtemplate.addView(adView);
            loadBanner(adView);
        }
    }

    public class GroupItemView extends RecyclerView.ViewHolder {
        public final TextView tvGroupName;
        public final RecyclerView rcvFiles;

        public GroupItemView(View view) {
            super(view);
            tvGroupName = view.findViewById(R.id.tvGroupName);
            rcvFiles = view.findViewById(R.id.rcvFiles);
            // Set once per holder; each bind only swaps the inner adapter.
            rcvFiles.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public class adViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout Adtemplate;

        public adViewHolder(View view) {
            super(view);
            Adtemplate = view.findViewById(R.id.fl_adplaceholder);
        }
    }

    private AdSize getAdSize() {
        // Banner width in dp is pixels over density: 1080 px at density 2.75 gives 392 dp after
        // truncation.
        DisplayMetrics metrics = AppUtils.getDisplayMetrics(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        // The SDK picks the height of an anchored adaptive banner for the current orientation and
        // this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density));
    }

    private void loadBanner(AdView adView) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        // The size is set before loadAd and computed at each load, so it follows the width at that
        // moment.
        adView.setAdSize(getAdSize());
        adView.loadAd(builder.build());
    }
}
