/*
 * Resolves this module's two data binding layouts: getDataBinder turns a layout resource id into a
 * local constant, checks the root view's tag against the one expected for that layout and builds
 * the matching BindingImpl. getLayoutId runs the reverse lookup from tag to resource id,
 * convertBrIdToString names BR ids, and collectDependencies adds the base adapters mapper so that
 * it is loaded too.
 */
package com.github.dormedor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the pay dialogs' data binding layouts to their binding classes (data binding's generated
 * form); the app's mapper lists it among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, which
     * getDataBinder reads as "not this module's layout".
     */
    private static final int LAYOUT_PAYMETHODITEM = 1;
    private static final int LAYOUT_SELECTPAYMETHODDIALOG = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.github.dormedor.R.layout.pay_method_item, LAYOUT_PAYMETHODITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.github.dormedor.R.layout.select_pay_method_dialog, LAYOUT_SELECTPAYMETHODDIALOG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // Every binding here needs the tag to pick its class, so an untagged view is
                // rejected.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_PAYMETHODITEM: {
                    if ("layout/pay_method_item_0".equals(tag)) {
                        return new com.github.dormedor.databinding.PayMethodItemBindingImpl(component, view);
                    }
                    // Any other tag is rejected rather than bound with the wrong class.
                    throw new IllegalArgumentException("The tag for pay_method_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SELECTPAYMETHODDIALOG: {
                    if ("layout/select_pay_method_dialog_0".equals(tag)) {
                        return new com.github.dormedor.databinding.SelectPayMethodDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_pay_method_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Null for ids outside this table, such as another module's layout, tells the caller that
        // this mapper has no binding for it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Layouts with several root views are bound through their first view only.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // 0 is the value for an unknown tag, the same as for a tag missing from the table.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for ids not listed, such as 2; ids 5 to 7 match the ones
        // PayMethodItemBindingImpl.setVariable accepts.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Capacity 6 matches the six names put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "agree");
            sKeys.put(5, "payMethod");
            sKeys.put(6, "recommendPayMethod");
            sKeys.put(7, "selectedPayMethod");
            sKeys.put(8, "showAgree");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            sKeys.put("layout/pay_method_item_0", com.github.dormedor.R.layout.pay_method_item);
            sKeys.put("layout/select_pay_method_dialog_0", com.github.dormedor.R.layout.select_pay_method_dialog);
        }
    }
}
