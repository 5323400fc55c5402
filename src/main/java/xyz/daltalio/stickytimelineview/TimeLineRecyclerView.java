/*
 * A RecyclerView that reads its timeline styling from XML attributes once, in the constructor, and
 * keeps it in the public style field as a RecyclerViewAttr. Each color and dimension falls back to
 * an app resource when its attribute is not set. When no attributes are given, or there is no
 * theme, style stays null, so code reading it must allow for that.
 */
package xyz.daltalio.stickytimelineview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.timeline.TimeLineStyleable;
import app.timeline.model.RecyclerViewAttr;
import videoapp.hd.videoplayer.R;

public final class TimeLineRecyclerView extends RecyclerView {

    // Styling read from XML attributes; stays null when none are given.
    public RecyclerViewAttr style;

    public TimeLineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context context2 = context;
        if (attrs != null) {
            TypedArray typedArray = null;
            Resources.Theme theme = context2.getTheme();
            if (theme != null) {
                // The numbers passed to the getters below are positions in
                // TimeLineStyleable.ATTRS, so reordering that array changes which value lands in
                // which field.
                typedArray = theme.obtainStyledAttributes(attrs, TimeLineStyleable.ATTRS, 0, 0);
            }
            if (typedArray != null) {
                // The arguments must stay in RecyclerViewAttr's constructor order. Indexes 6, 8
                // and 9 all default to colorDefaultTitle, index 1 defaults to true, both ints
                // default to 0, and the drawable at 0 is null when unset.
                this.style = new RecyclerViewAttr(typedArray.getColor(2, ContextCompat.getColor(context, R.color.colorDefaultBackground)),
                        typedArray.getColor(6, ContextCompat.getColor(context, R.color.colorDefaultTitle)),
                        typedArray.getColor(4, ContextCompat.getColor(context, R.color.colorDefaultSubTitle)),
                        typedArray.getColor(8, ContextCompat.getColor(context, R.color.colorDefaultTitle)),
                        typedArray.getColor(9, ContextCompat.getColor(context, R.color.colorDefaultTitle)),
                        typedArray.getColor(10, ContextCompat.getColor(context, R.color.colorDefaultStroke)),
                        typedArray.getDimension(7, context.getResources().getDimension(R.dimen.title_text_size)),
                        typedArray.getDimension(5, context.getResources().getDimension(R.dimen.sub_title_text_size)),
                        typedArray.getDimension(12, context.getResources().getDimension(R.dimen.line_width)),
                        typedArray.getBoolean(1, true),
                        typedArray.getDrawable(0),
                        typedArray.getInt(11, 0),
                        typedArray.getInt(3, 0));
                // The TypedArray must not be read after recycle(), so this has to stay after the
                // last getter call.
                typedArray.recycle();
            }

        }
    }

}
