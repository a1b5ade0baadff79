/*
 * RecyclerView that lists options in one column. Each Option carries an icon, text, a click
 * listener and an optional RightButton, and the nested OptionAdapter holds them in a list and
 * binds each one to an OptionViewBinding inflated from option_view. Options are added through the
 * static addOption, which tints the icon, attaches a tinted help button, and appends the option
 * with an insert notification. Every constructor installs a vertical LinearLayoutManager and a new
 * adapter.
 */
package eltatro.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;

import app.core.ErrorUtils;
import app.core.MessageClickListener;
import app.core.OptionViewBinding;
import app.core.StringBuilderFactory;

public final class OptionsView extends RecyclerView {

    /**
     * Equality and hash cover all four fields, listeners included; onClick and rightButton stay
     * mutable, so changing them after insertion changes the hash.
     */
    public static final class Option {
        public final Drawable icon;
        public final String text;
        @Nullable public View.OnClickListener onClick;
        @Nullable public RightButton rightButton;

        public Option(Drawable icon, String text,
                @Nullable View.OnClickListener onClick) {
            this.icon = icon;
            this.text = text;
            this.onClick = onClick;
            // Starts without a right button; addOption fills one in after construction.
            rightButton = null;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilderFactory.create("Option(icon=");
            sb.append(icon);
            sb.append(", text=");
            sb.append(text);
            sb.append(", onClick=");
            sb.append(onClick);
            sb.append(", rightButton=");
            sb.append(rightButton);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public final int hashCode() {
            Drawable drawable = icon;
            int result = 0;
            // Folds the four field hashes with multiplier 31, counting nulls as 0: ((h(icon)·31 +
            // h(text))·31 + h(onClick))·31 + h(rightButton), so an option with every field null
            // hashes to 0.
            int hashCode = (drawable != null ? drawable.hashCode() : 0) * 31;
            String str = text;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            View.OnClickListener clickListener = onClick;
            int hashCode3 = (hashCode2 + (clickListener != null ? clickListener.hashCode()
                : 0)) * 31;
            RightButton rightButton2 = rightButton;
            if (rightButton2 != null) {
                result = rightButton2.hashCode();
            }
            return hashCode3 + result;
        }

        @Override
        public final boolean equals(Object obj) {
            // The same reference is equal at once; otherwise the fields are compared in order and
            // the first mismatch returns false.
            if (this != obj) {
                if (!(obj instanceof Option)) {
                    return false;
                }
                Option other = (Option)obj;
                if (!ErrorUtils.equalsNullSafe(icon,
                    other.icon) || !ErrorUtils.equalsNullSafe(text, other.text) || !ErrorUtils.equalsNullSafe(
                    onClick, other.onClick) || !ErrorUtils.equalsNullSafe(rightButton, other.rightButton)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Secondary action shown beside an option; its constructor accepts a MessageClickListener and
     * stores it as a plain click listener.
     */
    public static final class RightButton {
        public Drawable icon;
        public View.OnClickListener onClick;

        public RightButton(Drawable drawable, MessageClickListener listener) {
            icon = drawable;
            onClick = listener;
        }

        @Override
        public final String toString() {
            StringBuilder b = StringBuilderFactory.create("RightButton(icon=");
            b.append(icon);
            b.append(", onClick=");
            b.append(onClick);
            b.append(")");
            return b.toString();
        }

        @Override
        public final int hashCode() {
            Drawable drawable = icon;
            int result = 0;
            // The hash is h(icon)·31 + h(onClick), counting nulls as 0.
            int hashCode = (drawable != null ? drawable.hashCode() : 0) * 31;
            View.OnClickListener clickListener = onClick;
            if (clickListener != null) {
                result = clickListener.hashCode();
            }
            return hashCode + result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof RightButton)) {
                    return false;
                }
                RightButton other = (RightButton)obj;
                if (!ErrorUtils.equalsNullSafe(icon, other.icon) || !ErrorUtils.equalsNullSafe(onClick, other.onClick)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Created in each constructor and used by addOption as the list to append to.
     */
    public OptionAdapter optionsAdapter;

    public OptionsView(Context context) {
        super(context);
        getContext();
        // Vertical by default, giving a single column of options.
        setLayoutManager(new LinearLayoutManager(context));
        optionsAdapter = new OptionAdapter();
        setAdapter(optionsAdapter);
    }

    public OptionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getContext();
        setLayoutManager(new LinearLayoutManager(context));
        optionsAdapter = new OptionAdapter();
        setAdapter(optionsAdapter);
    }

    public OptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getContext();
        setLayoutManager(new LinearLayoutManager(context));
        optionsAdapter = new OptionAdapter();
        setAdapter(optionsAdapter);
    }

    /**
     * The options list is untyped; onBindViewHolder casts each entry to Option, so any other
     * element type raises ClassCastException on bind.
     */
    public static final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        public final ArrayList options;

        public RecyclerView recyclerView;

        public OptionAdapter() {
            options = new ArrayList();
        }

        @Override
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // The attached RecyclerView's context is used later to inflate rows, so creating a row
            // needs the adapter attached first.
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            recyclerView = null;
        }

        @Override
        public final int getItemCount() {
            return options.size();
        }

        @Override
        public final OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView adds
            // the row itself.
            OptionViewBinding binding = new OptionViewBinding(null, LayoutInflater.from(
                this.recyclerView.getContext()).inflate(eltatro.T2S.R.layout.option_view, parent, false));
            return new OptionViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(OptionViewHolder holder, int position) {
            Option option = (Option)options.get(position);
            // Binding sets the option on the existing binding, so a recycled row shows the option
            // at its new position.
            holder.binding.setOption(option);
        }
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final OptionViewBinding binding;

        public OptionViewHolder(OptionViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static void addOption(OptionsView view, Drawable drawable, String text,
            @Nullable View.OnClickListener onClickListener,
            String helpMessage) {
        // mutate gives this drawable its own state, so tinting it does not recolor other drawables
        // loaded from the same resource; a null drawable leaves the option without an icon.
        Drawable icon = drawable != null ? drawable.mutate() : null;
        if (drawable != null) {
            // The tint is the theme's colorForeground, falling back to 0 when the attribute is
            // missing.
            icon.setTint(MaterialColors.getColor(view.getContext(), android.R.attr.colorForeground, 0));
        }
        Option option = new Option(icon, text, onClickListener);
        // Every option gets a help icon tinted with colorForeground whose click shows the help message.
        Drawable helpIcon = ContextCompat.getDrawable(view.getContext(),
            eltatro.T2S.R.drawable.ic_help_outline_black_24dp).mutate();
        helpIcon.setTint(MaterialColors.getColor(view.getContext(), android.R.attr.colorForeground, 0));
        option.rightButton = new RightButton(helpIcon, new MessageClickListener(helpMessage, null));
        OptionAdapter optionAdapter = view.optionsAdapter;
        optionAdapter.options.add(option);
        // Index of the newly added last item: a list of 3 grows to 4, and position 3 is reported
        // as one inserted item.
        int size = optionAdapter.options.size() - 1;
        optionAdapter.notifyItemRangeInserted(size, 1);
    }
}
