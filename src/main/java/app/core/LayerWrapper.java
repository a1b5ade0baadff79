/*
 * ChainedNode subclass that only passes its owner to the parent constructor and adds nothing else.
 */
package app.core;

public final class LayerWrapper extends ChainedNode {
    public LayerWrapper(ChainedOwner owner) {
        super(owner);
    }
}
