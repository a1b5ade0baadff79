package app.core;

/**
 * Callback that creates the solution box inside the error container using the given shape
 * background.
 */
public final class SolutionLayoutProvider extends FunctionReferenceBase implements DismissCallback {
    public final TtsErrContainerBinding $errContainer;
    public final ShapeBackground $shapeLessWhite;

    public SolutionLayoutProvider(TtsErrContainerBinding errContainer, ShapeBackground shapeLessWhite) {
        // Reference metadata passed to the base class; the signature string must keep its exact
        // form.
        super(0, ErrorUtils.EmptyHolder.class, "createSolutionLayout", "onViewCreated$createSolutionLayout(Lhesoft/T2S/common/databinding/TtsErrContainerBinding;Lcom/google/android/material/shape/MaterialShapeDrawable;)Lhesoft/T2S/common/databinding/TtsErrSolutionBinding;", 0);
        this.$errContainer = errContainer;
        this.$shapeLessWhite = shapeLessWhite;
    }

    @Override
    public final Object invoke() {
        return TtsErrorFragment.addSolutionBox(this.$errContainer, this.$shapeLessWhite);
    }
}
