/*
 * Adapts one modifier element to the node tree. It implements many node roles by casting the
 * element to the matching interface and forwarding each call. The kindSet bitmask computed from
 * the element decides which attach and detach steps run, such as registration with the owner's
 * modifier-local manager, snapshot observation, coordinator invalidation and input refresh.
 * needsUpdate marks when draw-time reads must be observed again. readModifierLocal walks up the
 * tree to the nearest provider of a key and records each key it reads.
 */
package app.core;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import java.util.HashSet;

public final class DelegatingModifierNode extends Context2.Node implements IntrinsicMeasurable, OffsetNode, ScrollNode, SemanticsNode, PresenterNode, ViewBinderContract, StateScope, LayoutNodeHost, DrawNode, LayoutChangeAware, AttachNode, SizedNode {

    /**
     * The wrapped element. Forwarding methods cast it to the interface they need, so calling a
     * role the element does not implement throws ClassCastException.
     */
    public Context2.Element2 element;
    /**
     * Holds the last coordinator passed to attachCoordinator. Attaching a coordinator-aware
     * element clears it, so the scheduled callback can tell whether a coordinator arrived in the
     * meantime.
     */
    public Segment layoutNode;
    /**
     * True when draw-time reads must be observed again. It is set on construction, on attach of a
     * RemeasureAware element and on layout change, and cleared once onModifierEvent has observed
     * them again.
     */
    public boolean needsUpdate;
    /**
     * Local value store for this node. It is created by the first attachModifierLocalProvider and
     * updated in place when a later provider's key is already in it.
     */
    public StateKeyHolder modifierLocalNode;
    /**
     * Wrapper created for a ScreenElement on attach; updateLayoutSnapshot dereferences it, so it
     * must be set before that runs, while detachFlags checks it for null.
     */
    public ChildScopeElement lastHolder;
    /**
     * Keys read through readModifierLocal; resetObservedAndUpdate clears them before observing
     * again.
     */
    public HashSet<ProviderHolder<?>> observedKeys;

    public DelegatingModifierNode(Context2.Element2 element) {
        // kindSet is derived once from the element given here, and the bit tests in attach and
        // detach rely on it.
        this.kindSet = Preconditions.calculateNodeKindSet(element);
        this.element = element;
        this.needsUpdate = true;
        this.observedKeys = new HashSet<>();
    }

    /**
     * Runs the attach step for each bit set in kindSet, and requires the node to be attached
     * already. With isAttaching true the snapshot updates run at once; with false they are
     * deferred until the owner's layout completes.
     */
    public final void applyAttachFlags(boolean isAttaching) {
        if (!isAttached) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Context2.Element2 b1 = this.element;
        final class ResetObservedAction extends Lambda implements Function0 {

            ResetObservedAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                resetObservedAndUpdate();
                return UnitValue.INSTANCE;
            }
        }
        final class UpdateSnapshotAction extends Lambda implements Function0 {

            UpdateSnapshotAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                updateLayoutSnapshot();
                return UnitValue.INSTANCE;
            }
        }
        // Bit 32: providers are registered with the manager, state modifiers get their reads
        // observed, and screen elements are wrapped in a holder that is registered as a provider.
        if ((this.kindSet & 32) != 0) {
            if (b1 instanceof ModifierLocalProvider) {
                attachModifierLocalProvider((ModifierLocalProvider) b1);
            }
            if (b1 instanceof StateModifier) {
                if (isAttaching) {
                    resetObservedAndUpdate();
                } else {
                    ResetObservedAction action = new ResetObservedAction();
                    // Deferred so that it runs only when the owner reports the current layout pass
                    // finished.
                    Preconditions.requireOwner(this).registerOnLayoutCompleted(action);
                }
            }
            if (b1 instanceof ScreenElement) {
                ScreenElementAdapter adapter = new ScreenElementAdapter((ScreenElement) b1);
                this.lastHolder = new ChildScopeElement(adapter);
                attachModifierLocalProvider(this.lastHolder);
                if (isAttaching) {
                    updateLayoutSnapshot();
                } else {
                    UpdateSnapshotAction action2 = new UpdateSnapshotAction();
                    Preconditions.requireOwner(this).registerOnLayoutCompleted(action2);
                }
            }
        }
        // When bit 4 is set, a RemeasureAware element gets its draw reads marked for observation
        // again, and the kind-2 coordinator is invalidated.
        if ((this.kindSet & 4) != 0) {
            if (b1 instanceof RemeasureAware) {
                this.needsUpdate = true;
            }
            NodeCoordinator coordinator = Preconditions.requireCoordinator(this, 2);
            coordinator.invalidateCoordinator();
        }
        // Bit 2: if the tree root is attached, this node becomes the coordinator's owner node and
        // the coordinator is attached; in either case the kind-2 coordinator is invalidated and
        // layout is invalidated.
        if ((this.kindSet & 2) != 0) {
            if (Preconditions.requireLayoutNode(this).nodes.root.isAttached) {
                NodeCoordinator coordinator2 = coordinator;
                LayoutCoordinator coordinator3 = (LayoutCoordinator) coordinator2;
                coordinator3.ownerNode = this;
                coordinator2.attach();
            }
            NodeCoordinator coordinator4 = Preconditions.requireCoordinator(this, 2);
            coordinator4.invalidateCoordinator();
            LayoutNode layoutNode2 = Preconditions.requireLayoutNode(this);
            layoutNode2.invalidateLayout();
        }
        if (b1 instanceof AttachAware) {
            AttachAware attachAware = (AttachAware) b1;
            attachAware.onAttach(this);
        }
        // Bit 128: scroll elements invalidate layout. Coordinator-aware elements clear layoutNode
        // and then schedule a callback, which attaches the kind-128 coordinator only if no
        // coordinator has been attached before the callback runs.
        if ((this.kindSet & 128) != 0) {
            if (b1 instanceof ScrollElement) {
                LayoutNode layoutNode3 = Preconditions.requireLayoutNode(this);
                if (layoutNode3.nodes.root.isAttached) {
                    layoutNode3.invalidateLayout();
                }
            }
            if (b1 instanceof CoordinatorAware) {
                this.layoutNode = null;
                LayoutNode layoutNode4 = Preconditions.requireLayoutNode(this);
                if (layoutNode4.nodes.root.isAttached) {
                    ComposeOwner owner = Preconditions.requireOwner(this);
                    final class AttachCoordinatorCallback implements ComposeOwner.ActionCallback {

                        @Override
                        public final void onComplete() {
                            if (layoutNode == null) {
                                NodeCoordinator coordinator = Preconditions.requireCoordinator(DelegatingModifierNode.this, 128);
                                attachCoordinator(coordinator);
                            }
                        }
                    }
                    owner.scheduleAction(new AttachCoordinatorCallback());
                }
            }
        }
        // Bit 256 with a draw element invalidates layout, but only while the tree root is
        // attached.
        if ((this.kindSet & 256) != 0 && (b1 instanceof DrawElement)) {
            LayoutNode layoutNode5 = Preconditions.requireLayoutNode(this);
            if (layoutNode5.nodes.root.isAttached) {
                layoutNode5.invalidateLayout();
            }
        }
        // Gives the presenter state this node's coordinator as its clock.
        if ((this.kindSet & 16) != 0 && (b1 instanceof PresenterProvider)) {
            PresenterProvider provider = (PresenterProvider) b1;
            PresenterState state = provider.getPresenter();
            state.clock = this.coordinator;
        }
        // Bit 8 asks the owner to refresh input handling; detachFlags does the same.
        if ((this.kindSet & 8) != 0) {
            ComposeOwner owner2 = Preconditions.requireOwner(this);
            owner2.refreshInputHandling();
        }
    }

    /**
     * Runs detach steps only for bits 32 and 8, and requires the node to still be attached; other
     * bits have no detach step here.
     */
    public final void detachFlags() {
        if (!isAttached) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Context2.Element2 b1 = this.element;
        if ((this.kindSet & 32) != 0) {
            if (b1 instanceof ModifierLocalProvider) {
                ComposeOwner owner = Preconditions.requireOwner(this);
                ModifierLocalManager manager = owner.getModifierLocalManager();
                ModifierLocalProvider provider = (ModifierLocalProvider) b1;
                SuppliedValue key = provider.getKey();

                LayoutNode layoutNode = Preconditions.requireLayoutNode(this);
                NodeList2 detachList = manager.detachList;
                // Queues the layout node with the provider's key on the manager's detach list and
                // flushes the manager at once.
                detachList.add(new TwoValuePair<>(layoutNode, key));

                manager.flush();
            }
            if (b1 instanceof StateModifier) {
                final StateModifier modifier = (StateModifier) b1;
                final StateScope scope = ObserverKeys.stateScope;
                // Observes the modifier's reads with the shared stateScope instead of this node.
                modifier.observeReads(scope);
            }
            if (b1 instanceof ScreenElement) {
                ChildScopeElement holder = this.lastHolder;
                // Null when no screen element was ever attached through this node, and then
                // nothing was registered that would need removing.
                if (holder != null) {
                    ComposeOwner owner2 = Preconditions.requireOwner(this);
                    ModifierLocalManager manager2 = owner2.getModifierLocalManager();
                    SuppliedValue key2 = holder.elementKey;
                    LayoutNode layoutNode2 = Preconditions.requireLayoutNode(this);
                    NodeList2 detachList2 = manager2.detachList;
                    detachList2.add(new TwoValuePair<>(layoutNode2, key2));
                    manager2.flush();
                }
            }
        }
        if ((this.kindSet & 8) != 0) {
            ComposeOwner owner3 = Preconditions.requireOwner(this);
            owner3.refreshInputHandling();
        }
    }

    /**
     * Does nothing when detached. Otherwise it refreshes lastHolder inside the snapshot observer
     * under the Layout key, so state read during the refresh is tracked for this node.
     */
    public final void updateLayoutSnapshot() {
        if (isAttached) {
            ComposeOwner owner = Preconditions.requireOwner(this);
            ComponentHolder2 snapshotObserver = owner.getSnapshotObserver();
            StateScope scope = ObserverKeys.stateScope;
            final class LayoutSnapshotUpdate extends Lambda implements Function0 {

                LayoutSnapshotUpdate() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    DelegatingModifierNode node = DelegatingModifierNode.this;
                    ChildScopeElement holder = node.lastHolder;
                    holder.refresh(node);
                    return UnitValue.INSTANCE;
                }
            }
            LayoutSnapshotUpdate update = new LayoutSnapshotUpdate();
            snapshotObserver.navigate(this, ObserverKeys.Layout.INSTANCE, update);
        }
    }

    /**
     * Does nothing when detached. Otherwise it clears the recorded keys and runs the element's
     * observeReads with this node as scope under the Reset key, so the key set is rebuilt from the
     * reads made now; the element must be a StateModifier.
     */
    public final void resetObservedAndUpdate() {
        if (isAttached) {
            observedKeys.clear();
            ComposeOwner owner = Preconditions.requireOwner(this);
            ComponentHolder2 snapshotObserver = owner.getSnapshotObserver();
            StateScope scope = ObserverKeys.stateScope;
            final class ResetObservedUpdate extends Lambda implements Function0 {

                ResetObservedUpdate() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    DelegatingModifierNode node = DelegatingModifierNode.this;
                    ((StateModifier) node.element).observeReads(node);
                    return UnitValue.INSTANCE;
                }
            }
            ResetObservedUpdate update = new ResetObservedUpdate();
            snapshotObserver.navigate(this, ObserverKeys.Reset.INSTANCE, update);
        }
    }

    /**
     * If the existing store already holds the provider's key, the store is pointed at the new
     * provider and an update is queued. Otherwise a new store replaces it, and an attach is queued
     * only while the tree root is attached. Both paths flush the manager.
     */
    public final void attachModifierLocalProvider(ModifierLocalProvider<?> provider) {
        StateKeyHolder localNode = modifierLocalNode;
        ModifierLocalManager manager;
        if (localNode != null && localNode.contains(provider.getKey())) {
            localNode.key = provider;
            ComposeOwner owner = Preconditions.requireOwner(this);
            manager = owner.getModifierLocalManager();
            SuppliedValue key = provider.getKey();
            NodeList2 list = manager.updateList;
            list.add(new TwoValuePair(this, key));
            manager.flush();
        } else {
            modifierLocalNode = new StateKeyHolder(provider);
            LayoutNode node = Preconditions.requireLayoutNode(this);
            if (node.nodes.root.isAttached) {
                ComposeOwner owner5 = Preconditions.requireOwner(this);
                manager = owner5.getModifierLocalManager();
                SuppliedValue key = provider.getKey();
                NodeList2 list = manager.attachList;
                list.add(new TwoValuePair(this, key));
                manager.flush();
            }
        }
    }

    /**
     * Intrinsic sizes and measure are forwarded to the element cast as a MeasureModifier.
     */
    @Override
    public final int maxIntrinsicWidth(LayoutDirectionProvider direction, IntrinsicScope measurable, int width) {
        MeasureModifier modifier = (MeasureModifier) element;
        return modifier.maxIntrinsicWidth(direction, measurable, width);
    }

    @Override
    public final PresenterState getPresenter() {
        PresenterProvider provider = (PresenterProvider) element;
        return provider.getPresenter();
    }

    @Override
    public final void resetPresenter() {
        PresenterProvider provider = (PresenterProvider) element;
        PresenterState state = provider.getPresenter();
        state.reset();
    }

    @Override
    public final void onModifierEvent(DrawScope scope) {
        Context2.Element2 b1 = element;
        ModifierEventListener listener = (ModifierEventListener) b1;
        // Observes draw reads again only when flagged and the element is RemeasureAware, then
        // clears the flag so later draws skip the observer; the listener is called on every event.
        if (needsUpdate) {
            if (b1 instanceof RemeasureAware) {
                ComposeOwner owner = Preconditions.requireOwner(this);
                ComponentHolder2 snapshotObserver = owner.getSnapshotObserver();
                StateScope scope2 = ObserverKeys.stateScope;
                DrawAction action = new DrawAction(b1, this);
                snapshotObserver.navigate(this, ObserverKeys.Draws.INSTANCE, action);
                needsUpdate = false;
            }
        }
        listener.onModifierEvent(scope);
    }

    @Override
    public final int minIntrinsicHeight(LayoutDirectionProvider direction, IntrinsicScope measurable, int width) {
        MeasureModifier modifier = (MeasureModifier) element;
        return modifier.minIntrinsicHeight(direction, measurable, width);
    }

    @Override
    public final void applyOffset(long packed) {
        OffsetModifier offsetModifier = (OffsetModifier) element;
        offsetModifier.applyOffset(packed);
    }

    @Override
    public final void updatePresenter(ContentEffectKey key, PresenterInput input, long packed) {
        PresenterProvider presenter_provider = (PresenterProvider) element;
        PresenterState presenter = presenter_provider.getPresenter();
        presenter.update(key, input, packed);
    }

    @Override
    public final boolean isValid() {
        return isAttached;
    }

    @Override
    public final void remeasure() {
        LayoutNode node = Preconditions.requireLayoutNode(this);
        node.remeasure();
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        MeasureModifier modifier = (MeasureModifier) element;
        return modifier.measure(scope, measurable, constraints);
    }

    @Override
    public final ColorSource getDensity() {
        LayoutNode node = Preconditions.requireLayoutNode(this);
        ColorSource density = node.density;
        return density;
    }

    @Override
    public final boolean isPresenterAttached() {
        PresenterProvider provider = (PresenterProvider) element;
        PresenterState state = provider.getPresenter();
        boolean stopped = state instanceof PresenterStates.Stopped;
        return stopped;
    }

    @Override
    public final FrameContext getLayoutDirection() {
        LayoutNode node = Preconditions.requireLayoutNode(this);
        FrameContext direction = node.layoutDirection;
        return direction;
    }

    @Override
    public final void onScroll(long packed) {
        // Elements that are not scroll elements ignore the scroll offset.
        Context2.Element2 b1 = element;
        if (b1 instanceof ScrollElement) {
            ScrollElement scrollable = (ScrollElement) b1;
            scrollable.onScroll(packed);
        }
    }

    @Override
    public final void onLayoutChanged() {
        // Marks draw reads for observation again and invalidates the layout node's measurements.
        needsUpdate = true;
        LayoutNode node = Preconditions.requireLayoutNode(this);
        node.invalidateMeasurements();
    }

    @Override
    public final void onDetachNode() {
        Context2.Element2 b1 = element;
        if (b1 instanceof DefaultElement) {
            DefaultElement defaultElement = (DefaultElement) b1;
            defaultElement.getClass();
            throw null;
        }
    }

    /**
     * Attaches with isAttaching true, so state-modifier and screen-element updates run immediately
     * rather than after layout.
     */
    @Override
    public final void attachNode() {
        applyAttachFlags(true);
    }

    @Override
    public final void detachNode() {
        detachFlags();
    }

    @Override
    public final int minIntrinsicWidth(LayoutDirectionProvider direction, IntrinsicScope measurable, int width) {
        MeasureModifier modifier = (MeasureModifier) element;
        return modifier.minIntrinsicWidth(direction, measurable, width);
    }

    @Override
    public final long getPackedSize() {
        NodeCoordinator coordinator2 = Preconditions.requireCoordinator(this, 128);
        long packed = coordinator2.packedSize;
        long unpacked = CommonUtils.unpackLong(packed);
        return unpacked;
    }

    @Override
    public final AudioSinkBase createBinder() {
        // Without a local store an empty binder is returned, so other nodes' contains checks in
        // readModifierLocal get a binder instead of null.
        AudioSinkBase node = modifierLocalNode;
        if (node == null) {
            return EmptyBinder.INSTANCE;
        }
        return node;
    }

    @Override
    public final void drawCoordinator(NodeCoordinator coordinator) {
        DrawElement modifier = (DrawElement) element;
        modifier.drawCoordinator(coordinator);
    }

    @Override
    public final int maxIntrinsicHeight(LayoutDirectionProvider direction, IntrinsicScope measurable, int width) {
        MeasureModifier modifier = (MeasureModifier) element;
        return modifier.maxIntrinsicHeight(direction, measurable, width);
    }

    @Override
    public final void attachCoordinator(NodeCoordinator coordinator) {
        // Recorded before the element is notified; this also makes the null check in the scheduled
        // attach callback skip a second attach.
        layoutNode = coordinator;
        Context2.Element2 b1 = element;
        if (b1 instanceof CoordinatorAware) {
            CoordinatorAware aware = (CoordinatorAware) b1;
            aware.attachCoordinator(coordinator);
        }
    }

    /**
     * Records the key, then walks this node's child chain and each ancestor layout node's chain
     * for a node with bit 32 whose binder contains the key, and returns that binder's value. If
     * none is found, the key's default provider creates the value.
     */
    @Override
    public final Object readModifierLocal(SuppliedValue<?> key) {
        observedKeys.add(key);
        Context2.Node head = this.selfNode;
        // Reading requires the node to be attached.
        if (!head.isAttached) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Context2.Node child = head.child;

        LayoutNode layoutNode = Preconditions.requireLayoutNode(this);
        while (layoutNode != null) {
            NodeList number = layoutNode.nodes.head;
            int childSet = number.aggregateChildKindSet;
            int childModifierLocal = 32;
            // The aggregate child kind set lets a layout node with no bit-32 node be passed over
            // without walking its chain.
            if ((childSet & childModifierLocal) != 0) {
                while (child != null) {
                    boolean childLocal = (child.kindSet & 32) != 0;
                    if (childLocal && child instanceof ViewBinderContract) {
                        ViewBinderContract binder = (ViewBinderContract) child;
                        AudioSinkBase binderNode = binder.createBinder();
                        boolean contains = binderNode.contains(key);
                        if (contains) {
                            AudioSinkBase binderNode2 = binder.createBinder();
                            Object value = binderNode2.readFrame(key);
                            return value;
                        }
                    }
                    child = child.child;
                }
            }
            // Moves to the parent and restarts at its root node. If the parent has no node tree,
            // child is cleared and the search moves further up; at the top the parent is null and
            // the loop ends.
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                DiffTree tree = layoutNode.nodes;
                if (tree != null) {
                    child = tree.root;
                    continue;
                }
            }
            child = null;
        }
        // Reached only when no node on the path supplies the key.
        SuppliedValue suppliedKey = key;
        ProvidedValue provided = suppliedKey.defaultProvider;
        Object value = provided.create();
        return value;
    }

    @Override
    public final void onRelease() {
        PresenterProvider provider = (PresenterProvider) element;
        PresenterState state = provider.getPresenter();
        state.getClass();
    }

    @Override
    public final Object modifyParentData(ColorSource density, Object parentData) {
        ParentDataProvider provider = (ParentDataProvider) element;
        return provider.modifyParentData(density, parentData);
    }

    @Override
    public final String toString() {
        return element.toString();
    }

    @Override
    public final SemanticsConfiguration getSemanticsConfiguration() {
        SemanticsProvider provider = (SemanticsProvider) element;
        return provider.getSemanticsConfiguration();
    }
}
