/*
 * Concrete binding for items_online_cat_view: one walk of the tree fills a five-slot array, and
 * the constructor casts each slot to its view type and forwards it to the parent. No separate root
 * field is kept, because the root CardView is exposed as crdMain. The rebind cycle only sets and
 * clears mDirtyFlags under the instance lock.
 */
package videoapp.hd.videoplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import videoapp.hd.videoplayer.R;

public class ItemsOnlineCatViewBindingImpl extends ItemsOnlineCatViewBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * rl_main goes to slot 1, RLM to 2, pcw to 3 and tvTitle to 4; slot 0 is the root, so the
     * array needs 5 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.RLM, 2);
        sViewsWithIds.put(R.id.pcw, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
    }

    public ItemsOnlineCatViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemsOnlineCatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The parent constructor has already assigned crdMain from slot 0, so it is non-null here;
        // its layout tag is cleared before setRootTag ties this binding to the root.
        this.crdMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so pending work is only cleared; a later invalidateAll sets the
     * flag again and schedules this method once more.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
