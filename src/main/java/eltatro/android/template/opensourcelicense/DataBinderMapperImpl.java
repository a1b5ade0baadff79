/*
 * Resolves data-binding classes by turning a layout resource id into a local code through
 * layoutIds, then switching on that code. The static block fills layoutIds when the class loads,
 * so both b and c see the entry before any call. SparseIntArray.get returns 0 for a missing key,
 * and the > 0 checks treat that as an unknown layout. b builds a binding only when the root view
 * carries the expected tag. c checks only the first view's tag and hands back no binding.
 */
package eltatro.android.template.opensourcelicense;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.List;

import l.EltatroTemplateLicenseBindingImpl;
import l.dc;
import l.ec;

/**
 * Maps only the eltatro_template_license layout; every other layout id gets null here, and a()
 * lists the mapper from androidx.databinding.library.baseAdapters.
 */
public class DataBinderMapperImpl extends dc {

    /**
     * The local code must stay nonzero, because 0 is what layoutIds.get returns for an unmapped
     * id, and the > 0 checks would then skip this layout.
     */
    private static final int LAYOUT_HESOFTTEMPLATELICENSE = 1;

    /**
     * Keys are R.layout ids and values are the local codes switched on in b; the capacity of 1
     * matches the single entry.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.eltatro_template_license, LAYOUT_HESOFTTEMPLATELICENSE);
    }

    @Override
    public List<dc> a() {
        ArrayList<dc> result = new ArrayList<dc>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(final ec bindingComponent, final View view,
            final int layoutId) {
        final int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view without a tag can't be matched against the expected tag, so it fails before
            // the switch is reached.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_HESOFTTEMPLATELICENSE: {
                    // The root view must carry the tag "layout/eltatro_template_license_0"; any
                    // other non-null tag is rejected with the tag shown in the message.
                    if ("layout/eltatro_template_license_0".equals(tag)) {
                        return new EltatroTemplateLicenseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for eltatro_template_license is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(ec bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before layoutIds is consulted.
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
