/*
 * Builds two static values. KEY is a SuppliedValue whose default supplier returns null.
 * COROUTINE_CONTEXT is a chain of three anonymous ValueElement instances joined with then. Each
 * element holds null as its value and differs only in its key, taken from LayoutStateSync,
 * TargetKeys and RequestKeys in that order. fold, any and then defer to the operation,
 * ElementHelpers and ChainHelpers, so the combining rules live in those helpers.
 */
package app.core;

public final class CoroutineContexts
{
    public static final Context2 COROUTINE_CONTEXT;
    public static final SuppliedValue<FocusModifierNode> KEY;
    
    static
    {
        KEY = new SuppliedValue<>(NullSupplier.INSTANCE);
        // The first element's then joins it with the second, and the result's then appends the
        // third; COROUTINE_CONTEXT holds that final chain.
        COROUTINE_CONTEXT = new ValueElement() {
            @Override
            public final Object fold(final Object initial, final Function2 operation) {
                // A single element folds by applying the operation once, to the initial value and
                // itself.
                return operation.invoke(initial, this);
            }
            
            @Override
            public final boolean any(final OneArgFunction predicate) {
                return ElementHelpers.any(this, predicate);
            }
            
            @Override
            public final SuppliedValue<ChildScopeElement> getKey() {
                return LayoutStateSync.observerState;
            }
            
            @Override
            public final Object getValue() {
                // The value is null in all three elements, so only the key tells them apart.
                return null;
            }
            
            @Override
            public final Context2 then(final Context2 context2) {
                return ChainHelpers.then(this, context2);
            }
        }.then(new ValueElement() {
            @Override
            public final Object fold(final Object initial, final Function2 operation) {
                return operation.invoke(initial, this);
            }
            
            @Override
            public final boolean any(final OneArgFunction predicate) {
                return ElementHelpers.any(this, predicate);
            }
            
            @Override
            public final SuppliedValue<TargetElement> getKey() {
                return TargetKeys.key;
            }
            
            @Override
            public final Object getValue() {
                return null;
            }
            
            @Override
            public final Context2 then(final Context2 context2) {
                return ChainHelpers.then(this, context2);
            }
        }).then(new ValueElement() {
            @Override
            public final Object fold(final Object initial, final Function2 operation) {
                return operation.invoke(initial, this);
            }
            
            @Override
            public final boolean any(final OneArgFunction predicate) {
                return ElementHelpers.any(this, predicate);
            }
            
            @Override
            public final SuppliedValue<RequestElement> getKey() {
                return RequestKeys.key;
            }
            
            @Override
            public final Object getValue() {
                return null;
            }
            
            @Override
            public final Context2 then(final Context2 context2) {
                return ChainHelpers.then(this, context2);
            }
        });
    }
}
