/*
 * Prepares the composition locals for an AndroidComposeView and then runs the given content inside
 * them. setupComposition remembers several values across recompositions: a configuration state
 * that the view's change observer writes into, a state registry restored from and registered with
 * the saved-state registry under a key derived from the parent view, and a drawable cache with a
 * copy of the first configuration. It then provides the context, configuration, lifecycle and
 * saved-state owners, view, registry and cache as locals, and schedules itself as the restart
 * block. Each local declared here falls back to a default that throws through missingLocal when
 * read without a provider.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ComposeViewSetup {
    public static final StateHolderProvider LocalConfiguration;
    public static final ComposableStateFactory LocalContext;
    public static final ComposableStateFactory LocalImageVectorCache;
    public static final ComposableStateFactory LocalLifecycleOwner;
    public static final ComposableStateFactory LocalSavedStateRegistryOwner;
    public static final ComposableStateFactory LocalView;

    static {
		// Only LocalConfiguration gets the equality policy; each other local is built from just
		// its throwing default.
		EqualityPolicy equalityPolicy = EqualityPolicy.INSTANCE;
        LocalConfiguration = new StateHolderProvider(equalityPolicy, LocalConfigurationDefault.INSTANCE);

		LocalContext = new ComposableStateFactory(LocalContextDefault.INSTANCE);
		LocalImageVectorCache = new ComposableStateFactory(LocalImageVectorCacheDefault.INSTANCE);
		LocalLifecycleOwner = new ComposableStateFactory(LocalLifecycleOwnerDefault.INSTANCE);
		LocalSavedStateRegistryOwner = new ComposableStateFactory(LocalSavedStateRegistryOwnerDefault.INSTANCE);
		LocalView = new ComposableStateFactory(LocalViewDefault.INSTANCE);
    }

	public static final void setupComposition(AndroidComposeView owner, Function2<? super Composer,? super Integer,UnitValue> content, Composer composer, int i) {
        // Each start call below is paired with an end call in the same order, so a new branch that
        // skips an end call would leave the groups unbalanced.
        ComposerImpl composer2 = composer.startRestartGroup(1396852028);
        Context context = owner.getContext();
        composer2.startReplaceableGroup(-492369756);
        Object rememberedValue = composer2.rememberedValue();
        ComposerEmpty empty = Composer.Companion.Empty;
		// rememberedValue returns the Empty sentinel only when nothing is stored at this slot yet,
		// so the configuration state is created once from the context's current resources and
		// reused on later recompositions.
		if(rememberedValue == empty) {
			rememberedValue = SnapshotStates.createStateHolder(context.getResources().getConfiguration(), EqualityPolicy.INSTANCE);
			composer2.updateRememberedValue(rememberedValue);
		}
        composer2.endReplaceableGroup(false);
        ValueHolder configState = (ValueHolder)rememberedValue;
        composer2.startReplaceableGroup(1157296644);
        boolean changed = composer2.changed(configState);
        Object rememberedValue2 = composer2.rememberedValue();
        // The observer is rebuilt on first composition or when configState differs from the last
        // one seen, so the configState it captures matches the remembered one.
        if(changed || rememberedValue2 == empty) {
			class ConfigurationObserver extends Lambda implements Function1 {
				ConfigurationObserver() {
					super(1);
				}
				@Override public Object invoke(Object obj) {
					final Configuration newConfig = (Configuration)obj;
					configState.setValue(newConfig);
					return UnitValue.INSTANCE;
				}
            }
            rememberedValue2 = new ConfigurationObserver();
			composer2.updateRememberedValue(rememberedValue2);
		}
        composer2.endReplaceableGroup(false);
        // Set on every composition; when the view reports a new Configuration, the observer stores
        // it in configState, whose value is later provided as LocalConfiguration.
        owner.setConfigurationChangeObserver((Function1)rememberedValue2);
        composer2.startReplaceableGroup(-492369756);
        Object rememberedValue3 = composer2.rememberedValue();
        if(rememberedValue3 == empty) {
            rememberedValue3 = new ResultHolder();
			composer2.updateRememberedValue(rememberedValue3);
        }
        composer2.endReplaceableGroup(false);
        ResultHolder resultHolder = (ResultHolder)rememberedValue3;
		AndroidComposeView.ViewTreeOwners owners = owner.getViewTreeOwners();
		// The owners supply the lifecycle and saved-state locals, so composing before they are
		// available fails here.
		if(owners == null) throw new IllegalStateException("Called when the ViewTreeOwnersAvailability is not yet in Available state".toString());
        composer2.startReplaceableGroup(-492369756);
        Object rememberedValue4 = composer2.rememberedValue();
        if(rememberedValue4 == empty) {
			SavedStateRegistryOwner savedStateRegistryOwner = owners.b;
			View parent = (View) owner.getParent();
			Object tag = parent.getTag(eltatro.T2S.R.id.compose_view_saveable_id_tag);
			String from = tag instanceof String ? (String) tag : null;
			// Uses the parent's String tag when present, else its id; a parent with id 42 and no
			// String tag gives "vq4:42". owner.getParent() must be a View or the cast fails.
			String uniqueKey = "vq4:" + (from == null ? String.valueOf(parent.getId()) : from);
			SavedStateRegistry savedStateRegistry = savedStateRegistryOwner.getSavedStateRegistry();
			// Returns the Bundle saved earlier under this key, or null when there is none; each
			// bundle key is copied with its parcelable ArrayList into an insertion-ordered map,
			// and a null bundle leaves the map null.
			Bundle bundle = savedStateRegistry.consumeRestoredState(uniqueKey);
			Map linkedHashMap = null;
			if (bundle != null) {
				Map retMap = new LinkedHashMap();
				for(String key : bundle.keySet()) {
					retMap.put(key, bundle.getParcelableArrayList(key));
				}
				linkedHashMap = retMap;
			}
			Saver saver = Saver.INSTANCE;
			ComposableStateFactory defaultStateHolder = DefaultStateHolder.DEFAULT_STATE;
			StateRegistry stateRegistry = new StateRegistry(linkedHashMap, saver);
			boolean success;
			// SavedStateRegistry rejects a second provider under an already registered key with
			// IllegalArgumentException; the outcome is kept in the RegistryEntry with the registry
			// and key instead of propagating.
			try{ savedStateRegistry.registerProvider(uniqueKey, new RegistryProvider(stateRegistry)); success = true;}
			catch(IllegalArgumentException ex) { success = false; }
			rememberedValue4 = new RegistryHolder(stateRegistry, new RegistryEntry(success, savedStateRegistry, uniqueKey));
            composer2.updateRememberedValue(rememberedValue4);
        }
        composer2.endReplaceableGroup(false);
        RegistryHolder stateHolder = (RegistryHolder)rememberedValue4;
		class RegistryEffect extends Lambda implements Function1 {
			RegistryEffect() {
				super(1);
			}
			@Override public Object invoke(Object obj) {
				DisposableEffectScope disposableEffectScope = (DisposableEffectScope)obj;
				return new RegistryEffectResult(stateHolder);
			}
		}
        // Keyed on the constant UnitValue.INSTANCE, so the key never changes across
        // recompositions; the effect hands back a RegistryEffectResult wrapping the remembered
        // stateHolder.
        EffectRunner.runEffect(UnitValue.INSTANCE, new RegistryEffect(), composer2);
        Configuration configuration = (Configuration)configState.getValue();
        composer2.startReplaceableGroup(-485908294);
        composer2.startReplaceableGroup(-492369756);
        Object rememberedValue5 = composer2.rememberedValue();
        if(rememberedValue5 == empty) {
			rememberedValue5 = new ThemedDrawableCache();
            composer2.updateRememberedValue(rememberedValue5);
        }
        composer2.endReplaceableGroup(false);
        ThemedDrawableCache cache = (ThemedDrawableCache)rememberedValue5;
        composer2.startReplaceableGroup(-492369756);
        Object rememberedValue6 = composer2.rememberedValue();
        if(rememberedValue6 == empty) {
            Configuration configuration2 = new Configuration();
            rememberedValue6 = configuration2;
            // The copy is taken only on first composition; a null configuration value leaves it as
            // a default Configuration.
            if(configuration != null) {
                configuration2.setTo(configuration);
            }
            composer2.updateRememberedValue(rememberedValue6);
        }
        composer2.endReplaceableGroup(false);
        Configuration previousConfiguration = (Configuration)rememberedValue6;
        composer2.startReplaceableGroup(-492369756);
        Object rememberedValue7 = composer2.rememberedValue();
        if(rememberedValue7 == empty) {
            rememberedValue7 = new ConfigurationUpdater(previousConfiguration, cache);
            composer2.updateRememberedValue(rememberedValue7);
        }
        composer2.endReplaceableGroup(false);
        ConfigurationUpdater configurationUpdater = (ConfigurationUpdater)rememberedValue7;
        // Keyed on the remembered cache, which stays the same instance across recompositions; the
        // updater passed in holds the configuration copy and the cache.
        EffectRunner.runEffect(cache, new ConfigurationEffect(context, configurationUpdater), composer2);
        composer2.endReplaceableGroup(false);
		class ProvideLocals extends Lambda implements Function2 {
			ProvideLocals() {
				super(2);
			}
			@Override public Object invoke(Object obj1, Object obj2) {
				Composer composer = (Composer)obj1;
				Number num = (Number)obj2;
				// Skips when the composer is skipping and the masked flags equal 2: num 2 gives 2
				// & 11 = 2 and may skip, while num 3 gives 3 and runs the content.
				if ((num.intValue() & 11) == 2 && composer.skipping()) {
					composer.skipToGroupEnd();
				} else {
					LogTag logTag = Composables.logTag;
					// Passes 72 plus bits 4 to 6 of i shifted up three places: i = 0 gives 72, and
					// i = 16 gives 72 | 128 = 200.
					CompositionLocals.ProvideCommonLocals(owner, resultHolder, content, composer, 72 | ((i << 3) & 896));
				}
				return UnitValue.INSTANCE;
			}
		}
		final StateHolderProvider stateHolderProvider = LocalConfiguration;
		ContentSlots.provide(new TypedValue2[]{
			stateHolderProvider.provides((Configuration)configState.getValue()),
			LocalContext.provides(context),
			LocalLifecycleOwner.provides(owners.a),
			LocalSavedStateRegistryOwner.provides(owners.b),
			DefaultStateHolder.DEFAULT_STATE.provides(stateHolder),
			LocalView.provides(owner.getView()),
			LocalImageVectorCache.provides(cache)
		}, ComposableLambdaKt.rememberKeyedState(composer2, 1471621628, new ProvideLocals()), composer2, 8 | 48);
		final RecomposeScope endRestartGroup = composer2.endRestartGroup();
        // A null scope means no restart block is attached; otherwise the block re-runs
        // setupComposition with the same owner and content and bit 0 of i set, so i = 4 becomes 5.
        if(endRestartGroup != null) {
			class ScopeUpdate extends Lambda implements Function2 {
				ScopeUpdate() {
					super(2);
				}
				@Override 
				public Object invoke(Object obj, Object obj2) {
					final Composer composer = (Composer)obj;
					((Number)obj2).intValue();
					ComposeViewSetup.setupComposition(owner, content, composer, i | 1);
					return UnitValue.INSTANCE;
				}
			}
			endRestartGroup.block = new ScopeUpdate();
        }
    }

	/**
	 * Always throws, so the default lambdas use it to fail any read of a local that was never
	 * provided.
	 */
	public static final void missingLocal(final String name) {
		throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
	}
}
