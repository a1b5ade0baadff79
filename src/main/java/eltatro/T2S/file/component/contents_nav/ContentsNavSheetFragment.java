package eltatro.T2S.file.component.contents_nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.f;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eltatro.T2S.R;
import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.livedata.ObserverLateInitWhen;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionKeyArray;
import app.core.ActionsResponse;
import core.CollectionsJVM;
import app.core.ContentsNavSheetInitializer;
import core.DensityUtils;
import core.FileComponentContentsNavBinding;
import core.ItemClickListener;
import app.core.LambdaBase;
import app.core.LifecycleUtils;
import app.core.ObservableState;
import app.core.PlatformUtils;
import core.Producer;
import core.PropertyRef;
import app.core.Resource;
import app.core.SheetStateCallback;
import app.core.StateProvider;
import app.core.StyleSource;
import core.ThemeProvider;
import app.core.TitleSubtitleBinding;
import app.core.TreeNode;
import core.TreeSource;
import app.core.UnitValue;
import core.ViewModelBase;

/**
 * A bottom sheet that lists the document's contents tree as a flat, indented list. P is the
 * payload type of the tree nodes.
 */
public final class ContentsNavSheetFragment<P> extends com.google.android.material.bottomsheet.c {
    public static final ActionKeyArray<Object>[] delegates;
    public static final Companion Companion;

    static {
        ActionKeyArray[] property1s = new ActionKeyArray[1];
        // The property reference for "vm" that delegates[0] points to. getVm passes it to the lazy
        // view-model delegate.
        property1s[0] = new PropertyRef(ContentsNavSheetFragment.class, "vm", "getVm()Lhesoft/T2S/file/component/contents_nav/ContentsNavSheetFragment$VM;", 0);
        delegates = property1s;
        Companion = new Companion();
    }

    public final ActionsResponse vmDelegate;

    public ContentsNavSheetFragment() {
        super();
        final Class<VM> vmClass = VM.class;
        final class VmFactoryProducer extends LambdaBase implements Producer {
            VmFactoryProducer() {
                super(0);
            }

            @Override
            public final VMFactory invoke() {
                return new VMFactory(ContentsNavSheetFragment.this);
            }
        }
        vmDelegate = new ActionsResponse(
                vmClass,
                new VmFactoryProducer()
        );
    }

    @Override
    public final int getTheme() {
        return R.style.ThemeOverlay_BottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_component_contents_nav, container, false);
    }

    public final VM<P> getVm() {
        return (VM) vmDelegate.getValue(this, delegates[0]);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState, View view) {
        // The behavior is found on the sheet container, which is the parent of this view, not on
        // the view itself.
        View parent = (View) requireView().getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.w(parent);
        Context context = parent.getContext();
        // A 48dp fallback is used when the theme does not define actionBarSize.
        int fallbackSize = PlatformUtils.dpToPixelsFor(48, this);
        TypedArray array = context.obtainStyledAttributes(null, new int[]{R.attr.actionBarSize}, 0, 0);
        int dimensionPixelSize = array.getDimensionPixelSize(0, fallbackSize);
        array.recycle();
        // peek height: golden-ratio share of the screen plus the action bar
        behavior.B((int) (DensityUtils.getDisplayMetrics(parent.getContext()).heightPixels * 0.618F) + dimensionPixelSize);
        SheetStateCallback callback = new SheetStateCallback((ContentsNavSheetFragment<Object>) this);
        // This guards against adding a duplicate callback when the view is created again on the
        // same sheet.
        if (!behavior.T.contains(callback)) {
            behavior.T.add(callback);
        }
        FileComponentContentsNavBinding binding = (FileComponentContentsNavBinding) ViewDataBinding.j(R.layout.file_component_contents_nav, view, null);
        // Shows "loading" until the tree arrives. The initializer runs only once the view model is
        // available.
        if (LifecycleExtensionsKt.isPending(getVm().lifecycle)) {
            binding.statusText.setText(R.string.loading);
        }
        ViewModelKt.whenAvailable(getVm(), getViewLifecycleOwner(), new ContentsNavSheetInitializer(savedInstanceState, this, binding));
    }

    public static final class Companion {}

    public static final class VM<P> extends ViewModelBase {
        public final ObservableState<Resource<UnitValue>> navigateEvents;
        public final StateProvider<TreeSource<P>> source;
        public int selectedIndex;
        public List<NavItem<P>> items;

        public VM(final StateProvider<TreeSource<P>> source) {
            this.source = source;

            // The value -1 means no node is selected, which stays true if the selected node is not
            // in the tree.
            selectedIndex = -1;

            if (!LifecycleUtils.isReadyToStart(this)) {
                ObserverLateInitWhen observer = new ObserverLateInitWhen(this, f.c.CREATED, source) {
                    @Override
                    public final void onValueAvailable(Object value) {
                        // Observing stops after the first value, so the item list is built once.
                        // Later changes to the tree are not reflected.
                        stopObserving();
                        TreeSource.Snapshot snap = ((TreeSource) value).snapshot();
                        ArrayList<NavItem<P>> list = new ArrayList<>();
                        // A depth-first pre-order walk. A parent comes just before its children,
                        // which matches the order of the visible list.
                        for (Object node : snap.nodes) {
                            collectItems(list, 0, (TreeNode<P>) node, snap.selected);
                        }
                        VM.this.items = list;
                        onItemsLoaded();
                    }
                };
                lifecycle.addObserver(observer);
                source.subscribe(observer);
            }

            this.navigateEvents = new ObservableState<>();
            loadSource();
        }

        public final void collectItems(ArrayList<NavItem<P>> result, int depth, TreeNode<P> node, TreeNode<P> selected) {
            result.add(new NavItem(depth, node));
            if (node == selected) {
                // The selected node's index is its position in the flat list, which is the last
                // item just added.
                selectedIndex = CollectionsJVM.getLastIndex(result);
            }
            for (TreeNode<P> node2 : node.children) {
                collectItems(result, depth + 1, node2, selected);
            }
        }
    }

    public static final class ItemViewHolder<P> extends RecyclerView.b0 {
        public NavItem<P> item;
        public final TitleSubtitleBinding binding;

        public ItemViewHolder(VM<P> vm, RecyclerView parent) {
            this(vm, LayoutInflater.from(parent.getContext()).inflate(R.layout.file_component_contents_nav_item, parent, false));
        }

        private ItemViewHolder(VM<P> vm, View view) {
            super(view);
            binding = (TitleSubtitleBinding) ViewDataBinding.j(R.layout.file_component_contents_nav_item, view, null);
            binding.H.setOnClickListener(new ItemClickListener(this, vm));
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

        ObservableState<Resource<UnitValue>> events = getVm().navigateEvents;
        events.observe(this, new SheetStateObserver(events, events, this));
    }

    public static final class ContentsNavAdapter<P> extends RecyclerView.e {

        public final VM<P> vm;
        public final int selectedIndex;
        public final List<NavItem<P>> items;

        @Override
        public final int b() {
            return items.size();
        }

        /**
         * Items and selection are copied once here, so the adapter must be rebuilt if the view
         * model's list changes.
         */
        public ContentsNavAdapter(VM<P> vm) {
            this.vm = vm;
            this.items = vm.items;
            this.selectedIndex = vm.selectedIndex;
        }

        @Override
        public final RecyclerView.b0 i(RecyclerView parent, int viewType) {
            return new ItemViewHolder<P>(vm, parent);
        }

        @Override
        public final void k(RecyclerView.b0 holder) {
            ((ItemViewHolder<?>) holder).item = null;
        }

        @Override
        public final void h(
                RecyclerView.b0 holder, int position) {

            ItemViewHolder<P> holder2 = (ItemViewHolder<P>) holder;

            // Index 0 is never shown as selected, so the first item does not get the highlight.
            boolean selected = (position == selectedIndex && selectedIndex != 0);

            NavItem<P> item = items.get(position);
            holder2.item = item;

            TreeNode<P> node = item.node;
            Context ctx = holder2.binding.H.getContext();

            holder2.binding.subtitle.setText(node.tree.resolve(ctx));
            // Each level of depth indents by 12dp, so depth 2 gives 24dp.
            holder2.binding.subtitle.setPaddingRelative(PlatformUtils.dpToPixels(ctx, 12 * item.depth), 0, 0, 0);
            if (node.label != null) {
                holder2.binding.title.setVisibility(View.VISIBLE);
                holder2.binding.title.setText(node.label);
            } else {
                holder2.binding.title.setVisibility(View.GONE);
            }

            // A node with no value is drawn in italics. The selected one is bold and the others
            // normal. The typeface is changed only when the style differs, which avoids extra
            // relayout.
            int style = node.value == null ? Typeface.ITALIC : (selected ? Typeface.BOLD : Typeface.NORMAL);
            TextView subtitle = holder2.binding.subtitle;
            Typeface tf = subtitle.getTypeface();
            if (tf == null) {
                tf = Typeface.DEFAULT;
            }
            if (tf.getStyle() != style) {
                // A non-normal style is applied on the current face. The normal style needs
                // Typeface.create, because setTypeface with style 0 does not remove bold or italic
                // from a face that already has it.
                if (style > 0) {
                    subtitle.setTypeface(tf, style);
                } else {
                    subtitle.setTypeface(Typeface.create(tf, style));
                }
            }

            TextView textView;
            int color;
            // For the selected row, the accent colour goes on the subtitle. For other rows, the
            // subtitle takes a secondary or primary colour and the accent-free colour goes on the
            // title.
            if (selected) {
                StyleSource st = ThemeProvider.getStyleSource(ctx);
                textView = holder2.binding.subtitle;
                color = (st != null ? st.getDarkStyle().accentColor : LifecycleUtils.resolveColor(ctx, android.R.attr.colorAccent));
            } else {
                holder2.binding.subtitle.setTextColor(LifecycleUtils.resolveColor(ctx, (node.value == null || node.flag) ? android.R.attr.textColorSecondary : android.R.attr.textColorPrimary));
                textView = holder2.binding.title;
                color = LifecycleUtils.resolveColor(ctx, node.value == null ? android.R.attr.textColorSecondary : android.R.attr.textColorPrimary);
            }

            textView.setTextColor(color);
        }
    }
}
