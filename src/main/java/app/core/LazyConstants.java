/*
 * Holds a state holder built once, at class load, from the 1.0f supplier.
 */
package app.core;

public final class LazyConstants {
    public static final StateHolderProvider ONE_LAZY = ContentSlots.create(FloatOneSupplier.INSTANCE);
}
