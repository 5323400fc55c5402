/*
 * Forwards a click on a vault list row to the adapter's onClickItem, using the row's adapter
 * position read at click time rather than when the listener was made.
 */
package app.listeners.menu;

import android.view.View;

import videoapp.hd.videoplayer.adapter.VaultVideosListAdapter;

public final class VaultItemClickListener implements View.OnClickListener {
    public final VaultVideosListAdapter.CustomAdapterItemView itemView;

    @Override
    public final void onClick(View view) {
        itemView.getAdapter().onClickItem(itemView.getAdapterPosition());
    }

    public VaultItemClickListener(VaultVideosListAdapter.CustomAdapterItemView itemView) {
        this.itemView = itemView;
    }
}
