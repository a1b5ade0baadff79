/*
 * Shows a bottom sheet with a contents tree flattened into one scrolling list, and lets the user
 * jump to an entry. The sheet's VM comes from VMFactory, which takes a PageSourceProvider from an
 * ancestor fragment. On a provider value the VM loads a snapshot, flattens its nodes depth first
 * into NavItems, remembers the selected node's position and sets loaded. The view observes loaded
 * and installs a ContentsNavAdapter over that list. Tapping a row calls VM.select, which hands the
 * node's value to the provider and fires navigateEvents; SheetStateObserver then dismisses the
 * sheet.
 */
package eltatro.T2S.file.component.contents_nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eltatro.T2S.R;
import eltatro.android.livedata.ObserverLateInitWhen;

import java.util.ArrayList;
import java.util.List;

import app.core.ConsumableValue;
import app.core.ModelOwnerSupplier;
import app.core.ModelStoreSupplier;
import app.core.ObservableState;
import app.core.PageSourceProvider;
import app.core.Resource;
import app.core.TreeNode;
import app.core.ViewModelBase;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class ContentsNavSheetFragment<P> extends BottomSheetDialogFragment {
    public final ViewModelLazy<VM> vmDelegate;

    public ContentsNavSheetFragment() {
        super();
        // ViewModelLazy builds the VM on the first getVm call and reuses it afterwards; VMFactory
        // is its factory, so the ancestor lookup runs only when a VM is created.
        vmDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VM.class),
                new ModelStoreSupplier(new ModelOwnerSupplier(this)),
                () -> new VMFactory(ContentsNavSheetFragment.this), this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_component_contents_nav, container, false);
    }

    public final VM<P> getVm() {
        return (VM<P>) vmDelegate.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet container is the parent of the inflated view, so the context, sizes and
        // behavior are taken from it.
        View parent = (View) requireView().getParent();
        Context context = parent.getContext();
        // 48dp in pixels, used if the theme has no actionBarSize; at density 3 this is 144 px.
        int fallbackSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        TypedArray array = context.obtainStyledAttributes(null, new int[]{android.R.attr.actionBarSize}, 0, 0);
        int dimensionPixelSize = array.getDimensionPixelSize(0, fallbackSize);
        array.recycle();
        // BottomSheetBehavior.from needs a CoordinatorLayout child, hence the check. Example: a
        // 2000 px screen and a 168 px action bar give 1236 + 168 = 1404 px.
        if (parent.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) {
            // peek height: golden-ratio share of the screen plus the action bar
            BottomSheetBehavior.from(parent).setPeekHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.618F) + dimensionPixelSize);
        }
        TextView statusText = view.findViewById(R.id.status_text);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Shows "loading" until the tree arrives.
        VM<P> vm = getVm();
        // items is null only before the first provider value has been handled; a VM that already
        // built its list skips the loading text.
        if (vm.items == null) {
            statusText.setText(R.string.loading);
        }
        vm.loaded.observe(getViewLifecycleOwner(), loaded -> {
            statusText.setVisibility(View.GONE);
            // The adapter copies items and selectedIndex when it is built, so it is created only
            // once loaded fires and both are set.
            list.setAdapter(new ContentsNavAdapter<>(vm));
            // The current node is scrolled into view.
            if (vm.selectedIndex > 0) {
                list.scrollToPosition(vm.selectedIndex);
            }
        });
    }

    /**
     * Holds the flattened list and the selected position for the sheet; both are filled when a
     * provider value is handled.
     */
    public static final class VM<P> extends ViewModelBase {
        public final ObservableState<Resource<Unit>> navigateEvents;
        public final LiveData<PageSourceProvider<P>> source;
        public final ObservableState<Boolean> loaded = new ObservableState<>();
        public int selectedIndex;
        public List<NavItem<P>> items;

        public VM(final LiveData<PageSourceProvider<P>> source) {
            this.source = source;

            // Stays -1 if the selected node is not in the tree, so no row is scrolled to or drawn
            // bold.
            selectedIndex = -1;

            ObserverLateInitWhen<PageSourceProvider<P>> observer = new ObserverLateInitWhen<PageSourceProvider<P>>(this, Lifecycle.State.CREATED, source) {
                @Override
                public final void onValueAvailable(PageSourceProvider<P> value) {
                    // dispose() runs before the load, and items is assigned only after the whole
                    // list is built.
                    dispose();
                    PageSourceProvider.Result<P> snap = value.load();
                    ArrayList<NavItem<P>> list = new ArrayList<>();
                    // Each top-level node starts a walk at depth 0, and all walks append to the
                    // same list.
                    for (TreeNode<P> node : snap.getNodes()) {
                        collectItems(list, 0, node, snap.getSelected());
                    }
                    VM.this.items = list;
                    loaded.setValue(Boolean.TRUE);
                }
            };
            // The observer is added to the VM's lifecycle and to source through observeForever,
            // which is not bound to any lifecycle owner.
            lifecycle.addObserver(observer);
            source.observeForever(observer);

            this.navigateEvents = new ObservableState<>();
        }

        /**
         * Preorder walk: a node is appended before its children, so A with children B (child D)
         * and C gives A0, B1, D2, C1, and a selected D sets selectedIndex to 2. Nodes match by
         * identity, not equals.
         */
        public final void collectItems(ArrayList<NavItem<P>> result, int depth, TreeNode<P> node, TreeNode<P> selected) {
            result.add(new NavItem<>(depth, node));
            if (node == selected) {
                selectedIndex = result.size() - 1;
            }
            for (TreeNode<P> node2 : node.children) {
                collectItems(result, depth + 1, node2, selected);
            }
        }

        /** Goes to the node's place and closes the sheet; a node with no place does nothing. */
        public final void select(TreeNode<P> node) {
            // The event fires only after the provider has been told, and nothing happens while
            // source has no value.
            PageSourceProvider<P> provider = source.getValue();
            if (node.value != null && provider != null) {
                provider.onSelected(node.value);
                navigateEvents.setValue(new ConsumableValue<>(Unit.INSTANCE));
            }
        }
    }

    public static final class ItemViewHolder<P> extends RecyclerView.ViewHolder {
        public NavItem<P> item;
        public final TextView title;
        public final TextView subtitle;

        public ItemViewHolder(VM<P> vm, RecyclerView parent) {
            // Inflates the row layout without attaching it, because RecyclerView attaches rows
            // itself.
            this(vm, LayoutInflater.from(parent.getContext()).inflate(R.layout.file_component_contents_nav_item, parent, false));
        }

        private ItemViewHolder(VM<P> vm, View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            // The listener reads item at click time, so one listener serves each item the holder
            // is bound to; while item is null a click does nothing.
            view.setOnClickListener(v -> {
                if (item != null) {
                    vm.select(item.node);
                }
            });
        }
    }

    public static final class NavItem<P> {
        public final int depth;
        public final TreeNode<P> node;

        public NavItem(int depth, TreeNode<P> node) {
            this.depth = depth;
            this.node = node;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observed with the fragment as owner rather than the view's lifecycle, since onCreate
        // runs before any view exists.
        ObservableState<Resource<Unit>> events = getVm().navigateEvents;
        events.observe(this, new SheetStateObserver(events, this));
    }

    public static final class ContentsNavAdapter<P> extends RecyclerView.Adapter<ItemViewHolder<P>> {

        public final VM<P> vm;
        public final int selectedIndex;
        public final List<NavItem<P>> items;

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public ContentsNavAdapter(VM<P> vm) {
            this.vm = vm;
            this.items = vm.items;
            this.selectedIndex = vm.selectedIndex;
        }

        @Override
        public final ItemViewHolder<P> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder<P>(vm, (RecyclerView) parent);
        }

        @Override
        public final void onViewRecycled(ItemViewHolder<P> holder) {
            // Clearing item makes a click on a recycled row do nothing until it is bound again.
            holder.item = null;
        }

        @Override
        public final void onBindViewHolder(ItemViewHolder<P> holder2, int position) {
            // Position 0 is never drawn bold, matching the scroll rule in onViewCreated; -1
            // matches no position.
            boolean selected = (position == selectedIndex && selectedIndex != 0);

            NavItem<P> item = items.get(position);
            holder2.item = item;

            TreeNode<P> node = item.node;
            Context ctx = holder2.itemView.getContext();

            // The subtitle takes the text resolved from node.tree with the row's context; the
            // title shows the label and is hidden when there is none.
            holder2.subtitle.setText(node.tree.resolve(ctx));
            // Indents 12dp per depth level; depth 2 at density 3 gives 72 px start padding.
            holder2.subtitle.setPaddingRelative((int) (12 * item.depth * ctx.getResources().getDisplayMetrics().density), 0, 0, 0);
            if (node.label != null) {
                holder2.title.setVisibility(View.VISIBLE);
                holder2.title.setText(node.label);
            } else {
                holder2.title.setVisibility(View.GONE);
            }

            // Nodes without a value, which select ignores, are italic; the selected row is bold;
            // the rest are normal.
            int style = node.value == null ? Typeface.ITALIC : (selected ? Typeface.BOLD : Typeface.NORMAL);
            TextView subtitle = holder2.subtitle;
            Typeface tf = subtitle.getTypeface();
            if (tf == null) {
                tf = Typeface.DEFAULT;
            }
            // The face is replaced only when its style differs, so rebinding an unchanged row
            // keeps it.
            if (tf.getStyle() != style) {
                // NORMAL is 0, so that case goes through Typeface.create to build a plain variant
                // of the current face.
                if (style > 0) {
                    subtitle.setTypeface(tf, style);
                } else {
                    subtitle.setTypeface(Typeface.create(tf, style));
                }
            }
        }
    }
}
