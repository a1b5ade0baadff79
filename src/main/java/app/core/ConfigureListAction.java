/*
 * A one-argument function that configures an ActionScope. It stores the captured list context
 * under the list-context key and a ListStateAction built from the captured list state under the
 * list-action key. It returns the unit value, so it acts only through those two writes.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Collections;

public final class ConfigureListAction extends Lambda implements Function1 {
   public final ListContext $context;
   public final ListState $listState;

   public ConfigureListAction(ListContext context, ListState listState) {
      super(1);
      this.$context = context;
      this.$listState = listState;
   }

   @Override
   public final Object invoke(Object arg) {
      ActionScope scope = (ActionScope)arg;
      ListContext context = this.$context;
      PropertyRef<Object>[] keys = ActionKeys.keys;
      // The context is stored as a one-element immutable list, not as a bare value.
      scope.set(ActionKey.LIST_CONTEXT, Collections.singletonList(context));
      ListStateAction action = new ListStateAction(this.$listState);
      // The first ActionValue slot is deliberately null; only the action is supplied.
      scope.set(ActionKeysHolder.LIST_ACTION, new ActionValue<>(null, action));
      return UnitValue.INSTANCE;
   }
}
