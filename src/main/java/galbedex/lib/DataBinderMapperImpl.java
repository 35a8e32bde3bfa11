/*
 * Resolves layout ids and root-view tags to binding objects for this module's only bound layout,
 * basemodule_webview_activity, and lists the androidx base adapters mapper as its dependency.
 * getDataBinder first turns the resource id into a local index, then checks the root's tag before
 * building BasemoduleWebviewActivityBindingImpl. getLayoutId does the reverse, from tag to
 * resource id.
 */
package galbedex.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galbedex.lib.databinding.BasemoduleWebviewActivityBindingImpl;

/**
 * Maps the library's data binding layouts to their binding classes (data binding's generated form).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, which
     * getDataBinder reads as a layout that does not belong to this module.
     */
    private static final int LAYOUT_BASEMODULEWEBVIEWACTIVITY = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(galbedex.lib.R.layout.basemodule_webview_activity, LAYOUT_BASEMODULEWEBVIEWACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout from elsewhere gives 0 and falls through to the final null instead of throwing.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BASEMODULEWEBVIEWACTIVITY: {
                    // The tag must be exactly the key that InnerLayoutIdLookup uses; any other tag
                    // on the right layout throws instead of returning null.
                    if ("layout/basemodule_webview_activity_0".equals(tag)) {
                        return new BasemoduleWebviewActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for basemodule_webview_activity is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first root view is passed on; a null or empty array gives null.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same "none" value the forward lookup uses.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 is known, as "_all"; SparseArray.get gives null for every other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/basemodule_webview_activity_0", galbedex.lib.R.layout.basemodule_webview_activity);
        }
    }
}
