/*
 * Concrete binding for items_file_view: it resolves the four id-bearing views plus the root
 * CardView in one pass and passes them to the parent constructor. With no variables, the rebind
 * cycle is only bookkeeping on mDirtyFlags. invalidateAll sets it to 1 and calls requestRebind,
 * the scheduled executeBindings clears it to 0, and hasPendingBindings reports whether it is
 * nonzero.
 */
package videoapp.hd.videoplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import videoapp.hd.videoplayer.R;

public class ItemsFileViewBindingImpl extends ItemsFileViewBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings; with the root at 0 and four ids at 1 to 4, the array must hold
     * 5 entries, which matches the size passed below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.pc, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.tv_fileName, 4);
    }
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemsFileViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The parent takes views in field order, not slot order: ivPlay comes from slot 3, pc from
     * slot 2, rlMain from slot 1 and tvFileName from slot 4.
     */
    private ItemsFileViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
