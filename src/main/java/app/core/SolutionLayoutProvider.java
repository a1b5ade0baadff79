/*
 * Zero-argument function reference that, when invoked, builds a solution box for an error
 * container by calling TtsErrorFragment.addSolutionBox with the binding and shape drawable
 * captured at construction.
 */
package app.core;

import com.google.android.material.shape.MaterialShapeDrawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SolutionLayoutProvider extends FunctionReferenceImpl implements Function0 {
    public final ErrorContainerBinding $errContainer;
    public final MaterialShapeDrawable $shapeLessWhite;

    public SolutionLayoutProvider(ErrorContainerBinding errContainer, MaterialShapeDrawable shapeLessWhite) {
        // The super call records arity 0, the owner, the function name and its JVM signature,
        // which function references use for reflection and string form.
        super(0, Intrinsics.Kotlin.class, "createSolutionLayout", "onViewCreated$createSolutionLayout(Lhesoft/T2S/common/databinding/TtsErrContainerBinding;Lcom/google/android/material/shape/MaterialShapeDrawable;)Lhesoft/T2S/common/databinding/TtsErrSolutionBinding;", 0);
        this.$errContainer = errContainer;
        this.$shapeLessWhite = shapeLessWhite;
    }

    @Override
    public final Object invoke() {
        // Each invoke adds another solution box and returns the result of that call.
        return TtsErrorFragment.addSolutionBox(this.$errContainer, this.$shapeLessWhite);
    }
}
