/*
 * RecyclerView holder for one tab row in the tab switcher. Tapping the row records the preview
 * image as the shared element, selects the tab and dismisses the switcher fragment. The close
 * button closes the tab and emits on closeEvents. The icon tint follows the dark style's theme
 * colors through TabTintCallback.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.browser.model.Tab;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TabSwitchFragment.VM callbacks;
    public final LifecycleOwnerProvider dispatcher;
    public final TabItemBinding binding;
    public TabViewHolder(TabSwitchFragment.VM callbacks, LifecycleOwnerProvider dispatcher, TabItemBinding b) {
        super(b.root);
        View decorView = b.root;
        this.callbacks = callbacks;
        this.dispatcher = dispatcher;
        this.binding = b;
        decorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabSwitchFragment.VM vm = callbacks;

                ImageView imageView = TabViewHolder.this.binding.preview;
                // Stored on the view model, paired with the tab transition name, before the tab is
                // selected and the fragment dismissed.
                vm.sharedElement = new ViewLabelHolder.ViewHolder(imageView,
                        new TransitionSpec(),
                        R.string.browser_tab_transition_name);
                callbacks.fragment.getTabManager().selectTab(TabViewHolder.this.binding.tab);
                callbacks.fragment.dismiss();
            }
        });
        // Gives the binding a lifecycle owner so its observed values can update the row's views.
        b.setLifecycleOwner(dispatcher);
        b.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close this tab and notify listeners
                TabViewHolder holder = TabViewHolder.this;
                holder.callbacks.fragment.getTabManager().closeTab(holder.binding.tab);
                // Emitted after the tab is closed, so listeners see the manager already without
                // that tab.
                PlatformUtils.emit(callbacks.closeEvents, UnitValue.INSTANCE);

            }
        });
        // Tinting is set up only when a style source, its dark style and that style's color value
        // all exist; otherwise the icon keeps its default look.
        StyleSource styleSource = StyleSources.fromContext(b.icon.getContext());
        if(styleSource != null){
            BaseLayer layer = styleSource.getDarkStyle();
            if(layer != null){
                ThemeColors mColorValue = (ThemeColors)layer.rightPane.getValue();
                if(mColorValue != null){
                    BindingAttachListener listener = new TabTintCallback(b.icon, b.icon, mColorValue, this);
                    // A listener added to a view that is already attached does not get the attach
                    // event for that past attachment, so it is called by hand here.
                    if (b.icon.isAttachedToWindow()) {
                        listener.onViewAttachedToWindow(b.icon);
                    }
                    b.icon.addOnAttachStateChangeListener(listener);
                }
            }
        }
    }
}
