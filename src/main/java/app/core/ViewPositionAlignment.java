/*
 * Alignment helper for platform views in a layout tree. It reads size and alignment data from a
 * layout node's coordinator: the offset is the coordinator's packed size added to a given offset,
 * and alignment lines come straight from the coordinator.
 */
package app.core;

import java.util.Map;

public final class ViewPositionAlignment extends AlignmentBase {
    public ViewPositionAlignment(ViewHost owner) { super(owner); }

    @Override
    public final long calculateOffset(final LayoutNode layoutNode, final long offset) {
        PlatformView coordinator = layoutNode.coordinator;
        long size = coordinator.packedSize;
        // The width is taken from the upper 32 bits of the packed size and the height from
        // unpackHeight; both are repacked as an int size and added to the offset, so an upper half
        // of 100 contributes width 100.
        return Offset.plus(PlatformUtils.packIntSize((int) (size >> 32), SizeUtils.unpackHeight(size)), offset);
    }

    @Override
    public final Map<AlignmentLine, Integer> alignmentLines(final LayoutNode layoutNode) {
        PlatformView coordinator = layoutNode.coordinator;
        return coordinator.getAlignmentOwner().getAlignmentLinesMap();
    }

    @Override
    public final int calculateAlignment(final LayoutNode layoutNode, final AlignmentLine alignmentLine) {
        return layoutNode.coordinator.getAlignmentLine(alignmentLine);
    }
}
