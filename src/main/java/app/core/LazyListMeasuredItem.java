package app.core;

import java.util.ArrayList;
import java.util.List;

public final class LazyListMeasuredItem implements Box {
  
    public final int index;
    public final Object key;
    public final boolean reverseLayout;
    public final int startOffset;
    public final int size;
    public final int spacing;
    public final int viewport;
    public final int maxOffset;
    public final LazyAnimator scope;
    public final boolean hasAnimations;
    public final List<MeasuredPlaceable> placeables;
    public final long animationOffset;

    public LazyListMeasuredItem() {
        throw null;
    }

    public LazyListMeasuredItem(int startOffset, int index, Object key, int size, int spacing, int viewport, int maxOffset, boolean reverseLayout, ArrayList placeables, LazyAnimator scope, long j) {
        this.startOffset = startOffset;
        this.index = index;
        this.key = key;
        this.size = size;
        this.spacing = spacing;
        this.viewport = viewport;
        this.maxOffset = maxOffset;
        this.reverseLayout = reverseLayout;
        this.placeables = placeables;
        this.scope = scope;
        this.animationOffset = j;
        int size2 = placeables.size();
        boolean z = false;
        for (int i = 0; i < size2; i++) {
            if (getCachedItem(i) != null) {
                z = true;
                break;
            }
        }
        this.hasAnimations = z;
    }
    
    @Override
    public int getIndex() {
        return this.index;
    }

    public final AnimatedValue<PackedOffset> getCachedItem(int i) {
        Object animation = placeables.get(i).animation;
        if (animation instanceof AnimatedValue) {
            return (AnimatedValue<PackedOffset>) animation;
        }
        return null;
    }
    
    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public int getOffset() {
        return this.startOffset;
    }
    
    public final int getMainAxisSizeAt(int index) {
        Placeable p = placeables.get(index).placeable;
        return this.reverseLayout ? p.height : p.width;
    }

    public final long getOffsetAt(int index) {
        return placeables.get(index).offset;
    }

    public final void placeChildren(Placeable.PlacementScope scope) {
        int size = this.placeables.size();
        for (int index = 0; index < size; index++) {
            Placeable placeable = this.placeables.get(index).placeable;
            int minOffset = this.viewport - (this.reverseLayout ? placeable.height : placeable.width);
            int max = this.maxOffset;
            long offset;
            if (this.getCachedItem(index) != null) {
                LazyAnimator lazyAnimator = this.scope;
                Object obj = this.key;
                offset = this.getOffsetAt(index);
                AnimationGroup animationGroup = (AnimationGroup) lazyAnimator.animationsByKey.get(obj);
                if (animationGroup != null) {
                    ItemAnimation itemAnimation = (ItemAnimation) animationGroup.animations.get(index);
                    long current = itemAnimation.source.getCurrent().packedValue;
                    long groupOffset = animationGroup.offset;
                    int currentY = PackedOffset.getY(current);
                    offset = PackOffset.pack((int) (current >> 32) + (int) (groupOffset >> 32), PackedOffset.getY(groupOffset) + currentY);
                    long target = itemAnimation.target;
                    long targetGroupOffset = animationGroup.offset;
                    int targetY = PackedOffset.getY(target);
                    long targetOffset = PackOffset.pack((int) (target >> 32) + (int) (targetGroupOffset >> 32), PackedOffset.getY(targetGroupOffset) + targetY);
                    // Snap animations whose start and target both lie outside the visible range
                    if ((Boolean) itemAnimation.visibleState.getValue()
                            && (lazyAnimator.getMainAxis(targetOffset) < minOffset && lazyAnimator.getMainAxis(offset) < minOffset
                            || lazyAnimator.getMainAxis(targetOffset) > max && lazyAnimator.getMainAxis(offset) > max)) {
                        Helpers2.newDispatchedCoroutineWithDefaults(lazyAnimator.scope, null, 0, new DelayedReset(itemAnimation, null), 3);
                    }
                }
            } else {
                offset = this.getOffsetAt(index);
            }
            if (this.reverseLayout) {
                long visualOffset = this.animationOffset;
                int offsetY = PackedOffset.getY(offset);
                Placeable.PlacementScope.placeWithLayer(scope, placeable,
                        PackOffset.pack((int) (offset >> 32) + (int) (visualOffset >> 32), PackedOffset.getY(visualOffset) + offsetY));
            } else {
                long visualOffset = this.animationOffset;
                int offsetY = PackedOffset.getY(offset);
                long position = PackOffset.pack((int) (offset >> 32) + (int) (visualOffset >> 32), PackedOffset.getY(visualOffset) + offsetY);
                Placeable.PlacementScope.Companion companion = Placeable.PlacementScope.Companion;
                int defaultValue = PlacementDefaults.DEFAULT_VALUE;
                DefaultLayerBlock layerBlock = DefaultLayerBlock.INSTANCE;
                // Mirror the horizontal position for right-to-left layouts
                if (scope.getParentLayoutDirection() != Direction.Ltr && scope.getParentWidth() != 0) {
                    position = PackOffset.pack(scope.getParentWidth() - placeable.width - (int) (position >> 32), PackedOffset.getY(position));
                }
                long apparentOffset = placeable.getApparentToRealOffset();
                int positionY = PackedOffset.getY(position);
                placeable.placeAt(PackOffset.pack((int) (position >> 32) + (int) (apparentOffset >> 32), PackedOffset.getY(apparentOffset) + positionY), 0.0F, layerBlock);
            }
        }
    }
}
