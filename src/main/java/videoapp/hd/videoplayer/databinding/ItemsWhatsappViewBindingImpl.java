/*
 * Concrete binding for items_whatsapp_view: it maps four view ids into a five-slot array in one
 * pass over the inflated tree and hands the cast views to the parent. It declares no variables or
 * observed fields, so mDirtyFlags is its only state. invalidateAll sets it to 1, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package videoapp.hd.videoplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import videoapp.hd.videoplayer.R;

public class ItemsWhatsappViewBindingImpl extends ItemsWhatsappViewBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root CardView, and rl_main, RLM, pcw and iv_play take slots 1 to 4, which
     * is why mapBindings is given 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.RLM, 2);
        sViewsWithIds.put(R.id.pcw, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
    }

    public ItemsWhatsappViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemsWhatsappViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.crdMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor calls this after field initialisation, so the all-ones starting value of
     * mDirtyFlags is replaced by 1 before any rebind runs.
     */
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
