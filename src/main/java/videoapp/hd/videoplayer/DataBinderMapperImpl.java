/*
 * Android data-binding lookup for four layouts. It maps each layout resource id to a small
 * internal code, checks that a view's tag names the expected layout, and creates the matching
 * generated binding class. A reverse table turns a tag string back into its resource id, and a
 * one-entry table turns binding variable ids into names. Layouts outside these four yield null or
 * 0, and collectDependencies adds the library's base adapters mapper to the search.
 */
package videoapp.hd.videoplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import videoapp.hd.videoplayer.databinding.FragmentWhatsappImageBindingImpl;
import videoapp.hd.videoplayer.databinding.ItemsFileViewBindingImpl;
import videoapp.hd.videoplayer.databinding.ItemsOnlineCatViewBindingImpl;
import videoapp.hd.videoplayer.databinding.ItemsWhatsappViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTWHATSAPPIMAGE = 1;
    private static final int LAYOUT_ITEMSFILEVIEW = 2;
    private static final int LAYOUT_ITEMSONLINECATVIEW = 3;
    private static final int LAYOUT_ITEMSWHATSAPPVIEW = 4;
    /**
     * Maps layout resource ids to codes 1 to 4; SparseIntArray.get returns 0 for a missing key,
     * which is why callers treat any value above 0 as a known layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    /**
     * The JVM initialises these static holder classes on first use, so each table is filled only
     * when it is first read.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            // Matches BR._all, the only constant BR declares.
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(4);

        private InnerLayoutIdLookup() {
        }

        static {
            // Each tag string is the layout path with the suffix _0, the same form that
            // getDataBinder compares against the view tag.
            AppUtils.putEntries(R.layout.fragment_whatsapp_image, sKeys, "layout/fragment_whatsapp_image_0", R.layout.items_file_view, "layout/items_file_view_0", R.layout.items_online_cat_view, "layout/items_online_cat_view_0", R.layout.items_whatsapp_view, "layout/items_whatsapp_view_0");
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whatsapp_image, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_file_view, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_online_cat_view, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_whatsapp_view, 4);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // Unknown ids give null, since SparseArray.get returns null for a missing key.
        return InnerBrLookup.sKeys.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: R.layout.items_file_view yields 2, so the view's tag must equal
        // "layout/items_file_view_0"; otherwise an IllegalArgumentException reports the tag it
        // received.
        int layoutType = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (layoutType > 0) {
            Object tag = view.getTag();
            // A view without a tag cannot be matched to its layout, so a known layout id with a
            // null tag raises RuntimeException.
            if (tag != null) {
                if (layoutType == 1) {
                    if ("layout/fragment_whatsapp_image_0".equals(tag)) {
                        return new FragmentWhatsappImageBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_whatsapp_image is invalid. Received: " + tag);
                } else if (layoutType == 2) {
                    if ("layout/items_file_view_0".equals(tag)) {
                        return new ItemsFileViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for items_file_view is invalid. Received: " + tag);
                } else if (layoutType == 3) {
                    if ("layout/items_online_cat_view_0".equals(tag)) {
                        return new ItemsOnlineCatViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for items_online_cat_view is invalid. Received: " + tag);
                } else if (layoutType != 4) {
                    // Reached only if the table held a code above 4, and returns null just as an
                    // unknown layout does.
                    return null;
                } else {
                    if ("layout/items_whatsapp_view_0".equals(tag)) {
                        return new ItemsWhatsappViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for items_whatsapp_view is invalid. Received: " + tag);
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null or unregistered tag string returns 0, the same no-layout value the int table
        // uses.
        if (str == null || (num = InnerLayoutIdLookup.sKeys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // For a multi-view root only the first view's tag is checked, and this overload returns
        // null whenever it does not throw.
        if (viewArr != null && viewArr.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
