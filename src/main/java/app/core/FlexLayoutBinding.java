/*
 * Data binding class holding typed references to a layout's six LinearLayout rows, one title
 * AppCompatTextView and one FlexboxLayout chip container, all set once by the constructor.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexLayoutBinding extends ViewDataBinding {

    public final LinearLayout headerRow;

    public final LinearLayout extraRow;

    public final LinearLayout bodyRow;

    public final LinearLayout detailRow;

    public final LinearLayout footerRow;

    public final AppCompatTextView titleText;

    public final LinearLayout actionRow;

    public final FlexboxLayout chipGroup;

    /**
     * The views arrive in a different order from the field declarations, so callers must follow
     * this parameter order.
     */
    public FlexLayoutBinding(
            Object bindingComponent,
            View root,
            LinearLayout headerRow,
            LinearLayout bodyRow,
            LinearLayout footerRow,
            LinearLayout actionRow,
            FlexboxLayout chipGroup,
            LinearLayout detailRow,
            AppCompatTextView titleText,
            LinearLayout extraRow
    ) {
        // The 0 is the count of observable local fields, so this binding tracks no observable
        // variables.
        super(bindingComponent, root, 0);
        this.headerRow = headerRow;
        this.bodyRow = bodyRow;
        this.footerRow = footerRow;
        this.actionRow = actionRow;
        this.chipGroup = chipGroup;
        this.detailRow = detailRow;
        this.titleText = titleText;
        this.extraRow = extraRow;
    }
}
