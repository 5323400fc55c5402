package app.timeline;

import videoapp.hd.videoplayer.R;

/**
 * The attributes TimeLineRecyclerView reads; the index of each is its position in this array.
 */
public final class TimeLineStyleable {
    public static final int[] ATTRS = R.styleable.TimeLineRecyclerView;
}
