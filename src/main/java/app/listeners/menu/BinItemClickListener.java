/*
 * Forwards a click on a bin list row to the adapter's onClickItem, using the row's adapter
 * position read at click time rather than when the listener was made.
 */
package app.listeners.menu;

import android.view.View;

import videoapp.hd.videoplayer.adapter.BinVideosListAdapter;

public final class BinItemClickListener implements View.OnClickListener {
    public final BinVideosListAdapter.CustomAdapterItemView itemView;

    @Override
    public final void onClick(View view) {
        itemView.getAdapter().onClickItem(itemView.getAdapterPosition());
    }

    public BinItemClickListener(BinVideosListAdapter.CustomAdapterItemView itemView) {
        this.itemView = itemView;
    }
}
