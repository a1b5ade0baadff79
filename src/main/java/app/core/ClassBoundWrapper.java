/*
 * Binds a VarargsBase to a Class; all behavior comes from KeyedWrapperBase.
 */
package app.core;

public final class ClassBoundWrapper extends KeyedWrapperBase {
    public ClassBoundWrapper(VarargsBase varargsBase, Class cls) {
        super(varargsBase, cls);
    }
}
