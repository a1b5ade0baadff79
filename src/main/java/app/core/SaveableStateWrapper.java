/*
 * Saveable state registry for Compose. Saving, restoring, canSave and provider registration go to
 * a RestoredRegistry built from the restored map and the parent's canSave filter. provideState
 * forwards to the ComposeContext2 in holder and runs a disposable effect per key. On entering, the
 * effect removes the key from pendingKeys and returns a DeferredAdd for that key. performSave
 * first removes the holder's state for every key still in pendingKeys, then saves through the
 * delegate.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class SaveableStateWrapper implements ValuePredicate, ComposeContext2 {
	public final ValuePredicate delegate;
	public final StateData holder;
	public final LinkedHashSet pendingKeys;

	public SaveableStateWrapper(ValuePredicate parent, Map<String, ? extends List<? extends Object>> map) {
		CanSaveFilter filter = new CanSaveFilter(parent);
		LocalKey localRegistry = SaveableRegistries.LOCAL_REGISTRY;
		this.delegate = new RestoredRegistry(map, filter);
		// The holder starts empty. provideState and removeState throw while it is null, and
		// performSave then skips pruning.
		this.holder = AppUtils4.createDefaultStateHolder(null);
		this.pendingKeys = new LinkedHashSet<>();
	}

	@Override
	public final void provideState(final Object key, final Function2<? super Composer, ? super Integer, Unit> content, Composer composer, final int changed) {
		ComposerImpl composerImpl = composer.startRestartGroup(-697180401);
		ComposeContext2 holderValue = (ComposeContext2) this.holder.getValue();
		if (holderValue == null) {
			throw new IllegalArgumentException("Required value was null.".toString());
		}
		holderValue.provideState(key, content, composerImpl, changed & 0x70 | 0x208);
		final class DisposeKeyEffect extends Lambda implements Function1 {
			public DisposeKeyEffect() {
				super(1);
			}

			@Override
			public final Object invoke(Object obj) {
				// This runs when the effect for this key enters the composition, so a key being
				// shown is taken out of pendingKeys.
				SaveableStateWrapper.this.pendingKeys.remove(key);
				SaveableStateWrapper saveableStateWrapper = SaveableStateWrapper.this;
				Object keyRef = key;
				return new DeferredAdd(saveableStateWrapper, keyRef);
			}
		}
		// The effect is keyed on key, so a different key disposes the old effect and runs this one
		// again.
		ComposeEffects.disposableEffect(key, new DisposeKeyEffect(), composerImpl);
		RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
		if (endRestartGroup != null) {
			final class RestartScope extends Lambda implements Function2 {
				public RestartScope() {
					super(2);
				}

				@Override
				public final Object invoke(Object obj, Object obj2) {
					Composer restartComposer = (Composer) obj;
					((Number) obj2).intValue();
					// A restart re-enters with the same key, content and flags, plus bit 1 set in
					// changed.
					SaveableStateWrapper.this.provideState(key, content, restartComposer, changed | 1);
					return Unit.INSTANCE;
				}
			}
			endRestartGroup.updateScope = new RestartScope();
		}
	}

	@Override
	public final ValuePredicate.Entry registerProvider(String key, Function0<? extends Object> valueFactory) {
		// Registration, canSave and consumeRestored pass straight through to the RestoredRegistry.
		return this.delegate.registerProvider(key, valueFactory);
	}

	@Override
	public final boolean canSave(Object obj) {
		return this.delegate.canSave(obj);
	}

	@Override
	public final Map<String, List<Object>> performSave() {
		ComposeContext2 holderValue = (ComposeContext2) this.holder.getValue();
		if (holderValue != null) {
			// Drop the state held for keys that have left the composition
			Iterator iterator = this.pendingKeys.iterator();
			while (iterator.hasNext()) {
				holderValue.removeState(iterator.next());
			}
		}
		return this.delegate.performSave();
	}

	@Override
	public final Object consumeRestored(String key) {
		return this.delegate.consumeRestored(key);
	}

	@Override
	public final void removeState(Object key) {
		ComposeContext2 holderValue = (ComposeContext2) this.holder.getValue();
		if (holderValue == null) {
			throw new IllegalArgumentException("Required value was null.".toString());
		}
		holderValue.removeState(key);
	}
}
