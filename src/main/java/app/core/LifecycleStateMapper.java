/*
 * Effect function that, given an effect scope, links a float observable to a compose state through
 * the owner's lifecycle and returns the resulting callbacks wrapped in a ViewCallbackResult.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LifecycleStateMapper extends Lambda implements Function1 {
   public final ObservableFloat observable;
   public final LifecycleOwnerProvider owner;
   public final MutableState<Float> stateHolder;

   @Override
   public final Object invoke(Object value) {
      EffectScope scope = (EffectScope)value;
      ObservableFloat observable = this.observable;
      LifecycleOwnerProvider owner = this.owner;
      MutableState<Float> stateHolder = this.stateHolder;
      ViewCallbacks callbacks;
      // When LifecycleUtils.isVisible reports true, nothing is registered and empty callbacks are
      // returned; otherwise a binding is built and its observer added to the owner's lifecycle so
      // it follows lifecycle changes.
      if(LifecycleUtils.isVisible(owner)) {
         callbacks = ViewCallbacks.Empty.INSTANCE;
      } else {
         LifecycleBinding binding = new ObservableBindingImpl(observable, owner, owner, observable, stateHolder, observable);
         owner.getLifecycle().addObserver(binding.observer);
         callbacks = binding;
      }

      return new ViewCallbackResult(callbacks);
   }

   public LifecycleStateMapper(ObservableFloat observable, LifecycleOwnerProvider owner, MutableState<Float> stateHolder) {
      super(1);
      this.observable = observable;
      this.owner = owner;
      this.stateHolder = stateHolder;
   }
}
