/*
 * Builds a Compose modifier for a loading list. During composition it remembers a coroutine scope,
 * query, items and loading state plus two callbacks, and launches one effect keyed on the shared
 * state and one keyed on the content flag. Only when the flag is set does it chain several
 * composed modifiers that wire those values together; with the flag off it returns the plain empty
 * modifier, though the remembered values and effects are still set up.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StatefulLambda extends Lambda implements Function3 {
	public final ComposeContext state;
	public final boolean contentServices;

	public StatefulLambda(ComposeContext state, boolean contentServices) {
		super(3);
		this.state = state;
		this.contentServices = contentServices;
	}

	/**
	 * Unwraps the loading holder's value; the holder starts as FALSE.
	 */
	public static final boolean read(ValueHolder<Boolean> loading) {
		return loading.getValue().booleanValue();
	}

	@Override
	public final Object invoke(Object modifier, Object composerArg, Object changed) {
		UiModifier receiver = (UiModifier) modifier;
		Composer composer = (Composer) composerArg;
		((Number) changed).intValue();
		// Each startGroup must be matched by an endGroup in the same nesting order or the
		// composer's slot table falls out of step; this outermost group closes just before the
		// return.
		composer.startGroup(1871352361);
		composer.startGroup(773894976);
		composer.startGroup(-492369756);
		// Remember pattern repeated below: rememberedValue returns Composer.empty on first
		// composition, so the value is created once, stored with updateRememberedValue, and read
		// back unchanged on later recompositions at this position.
		Object scopeHandle = composer.rememberedValue();
		Composer.Companion.Empty empty = Composer.Companion.empty;
		if (scopeHandle == empty) {
			CoroutineScopeImpl scope = EffectRunner.createCompositionCoroutineScope(composer);
			CompositionScopedHandle handle = new CompositionScopedHandle(scope);
			composer.updateRememberedValue(handle);
			scopeHandle = handle;
		}

		composer.endGroup();
		NavigationProvider coroutineScope = ((CompositionScopedHandle) scopeHandle).coroutineScope;
		composer.endGroup();
		composer.startGroup(-492369756);
		Object queryValue = composer.rememberedValue();
		if (queryValue == empty) {
			queryValue = SnapshotStateKt.createDefaultStateHolder(null);
			composer.updateRememberedValue(queryValue);
		}

		composer.endGroup();
		ValueHolder query = (ValueHolder) queryValue;
		composer.startGroup(-492369756);
		Object itemsValue = composer.rememberedValue();
		if (itemsValue == empty) {
			itemsValue = SnapshotStateKt.createDefaultStateHolder(null);
			composer.updateRememberedValue(itemsValue);
		}

		composer.endGroup();
		ValueHolder items = (ValueHolder) itemsValue;
		composer.startGroup(-492369756);
		Object loadingValue = composer.rememberedValue();
		if (loadingValue == empty) {
			loadingValue = SnapshotStateKt.createDefaultStateHolder(Boolean.FALSE);
			composer.updateRememberedValue(loadingValue);
		}

		composer.endGroup();
		ValueHolder isLoading = (ValueHolder) loadingValue;
		composer.startGroup(-492369756);
		Object readerValue = composer.rememberedValue();
		if (readerValue == empty) {
			readerValue = new ReaderCallback();
			composer.updateRememberedValue(readerValue);
		}

		composer.endGroup();
		ReaderCallback readerCallback = (ReaderCallback) readerValue;
		composer.startGroup(-492369756);
		Object dispatcherValue = composer.rememberedValue();
		if (dispatcherValue == empty) {
			dispatcherValue = new ItemDispatcher();
			composer.updateRememberedValue(dispatcherValue);
		}

		composer.endGroup();
		DownloadCallback downloadCallback = (DownloadCallback) dispatcherValue;
		ComposeContext state = this.state;
		composer.startGroup(511388516);
		// The effect lambda is rebuilt when the query holder or the state changes; the
		// non-short-circuit or makes both changed calls run every time, keeping the composer's
		// change tracking aligned.
		boolean invalid = composer.changed(query) | composer.changed(state);
		Object effect = composer.rememberedValue();
		if (invalid || effect == empty) {
			effect = new MappedLambda(query, state);
			composer.updateRememberedValue(effect);
		}

		composer.endGroup();
		// The first effect is keyed on state and runs the remembered lambda; the second is keyed
		// on contentServices and gets the scope, query and state.
		EffectRunner.launchedEffect(state, (Function1) effect, composer);
		EffectRunner.launchedEffect(this.contentServices, new ScopedLauncher(this.contentServices, coroutineScope, query, this.state), composer);
		UiModifier result;
		if (this.contentServices) {
			composer.startGroup(1407541023);
			UiModifier loadingModifier;
			// While loading, a remembered extra modifier is appended after the reader step;
			// otherwise the empty modifier leaves the chain unchanged.
			if (read(isLoading)) {
				composer.startGroup(-492369756);
				Object contextValue = composer.rememberedValue();
				if (contextValue == empty) {
					contextValue = new DefaultContext();
					composer.updateRememberedValue(contextValue);
				}

				composer.endGroup();
				loadingModifier = (UiModifier) contextValue;
			} else {
				loadingModifier = UiModifier.Companion.INSTANCE;
			}

			composer.endGroup();
			LoadingCallback loadingCallback = new LoadingCallback(isLoading, readerCallback);
			ModifierUtils.ModifierCallback noInspectorInfo;
			ComposeElement element = new ComposeElement(false, loadingCallback, noInspectorInfo = ModifierUtils.ModifierCallback.INSTANCE);
			composer.startGroup(1157296644);
			boolean itemsChanged = composer.changed(items);
			Object setterValue = composer.rememberedValue();
			// The items setter is rebuilt whenever the items holder changes.
			if (itemsChanged || setterValue == empty) {
				setterValue = new ItemsStateSetter(items);
				composer.updateRememberedValue(setterValue);
			}

			composer.endGroup();
			Function1 itemsSetter = (Function1) setterValue;
			// The chain is built inside out: the element with the loading callback and items
			// setter, then the download callback binder, then the reader binder plus the loading
			// modifier, then the list source binder, and last a remembered-state step, each
			// wrapping the earlier ones.
			UiModifier withCallback = ComposedModifierFactory.create(
					ModifierUtils.wrap(element, new ModifierInitializer(itemsSetter)), noInspectorInfo, new CallbackBinder(downloadCallback));
			ModifierLocalKey<ReaderLocal> readerKey = ReaderLocals.key;
			UiModifier withReader = ComposedModifierFactory.create(
					withCallback, noInspectorInfo, new ItemBinder(readerCallback)).then(loadingModifier);
			ListSource listSource = new ListSource(coroutineScope, isLoading, downloadCallback, items, query, this.state);
			UiModifier withList = ComposedModifierFactory.create(withReader, noInspectorInfo, new ContextBinder(listSource));
			ModifierLocalKey<PositionLocal> positionKey = PositionLocals.key;
			result = ComposedModifierFactory.create(withList, noInspectorInfo, RememberedStateFunction.INSTANCE);
		} else {
			result = UiModifier.Companion.INSTANCE;
		}

		composer.endGroup();
		return result;
	}
}
