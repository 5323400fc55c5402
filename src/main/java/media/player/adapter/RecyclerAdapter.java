package media.player.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter declared with a holder type VH, yet each override takes or returns the base
 * RecyclerView.ViewHolder type, so VH does not narrow any signature here.
 */
public class RecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    /**
     * The payload-free bind has an empty body.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Declared alongside the two-argument overload; RecyclerView picks between them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public long getItemId(int position) {
        throw null;
    }

    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.getAdapterPosition();
        throw null;
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        holder.getAdapterPosition();
        throw null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        holder.getAdapterPosition();
        throw null;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        holder.getAdapterPosition();
        throw null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        throw null;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        throw null;
    }
}
