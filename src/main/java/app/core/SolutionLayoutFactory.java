/*
 * Zero-argument function reference that builds the error screen's solution layout from a captured
 * container binding and shape drawable. Each invoke call delegates to
 * ErrorFragment.createSolutionLayout and returns what it builds, with no caching.
 */
package app.core;

public final class SolutionLayoutFactory extends FunctionRef implements DismissCallback {
    public final ErrContainerBinding binding;
    public final ErrShapeDrawable drawable;

    public SolutionLayoutFactory(ErrContainerBinding binding, ErrShapeDrawable drawable) {
        // The arity passed to the base constructor is 0, which matches the no-argument invoke
        // below.
        super(0, Objects2.EmptyHolder.class, "createSolutionLayout", "onViewCreated$createSolutionLayout(Lhesoft/T2S/common/databinding/TtsErrContainerBinding;Lcom/google/android/material/shape/MaterialShapeDrawable;)Lhesoft/T2S/common/databinding/TtsErrSolutionBinding;", 0);
        this.binding = binding;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke() {
        return ErrorFragment.createSolutionLayout(this.binding, this.drawable);
    }
}
