/*
 * Lets the user mark the current text-to-speech voice as a favourite. On creation the fragment
 * gets the shared FavorStore, at once or after a background load, and registers a SpeechManager
 * listener that l1i removes. Voice, engine and load events recompute isFavor. Pitch and rate
 * changes go through a debouncer that updates an existing favourite. The flags loaded, isFavor and
 * hasFavorites feed the observers bound in onViewCreated, and the click handlers call toggleFavor
 * and showFavorDialog.
 */
package eltatro.T2S.tts.settings.favor;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import common.AppResources;
import common.BaseFragment;
import common.ColorSource;
import common.CombinedObservable;
import common.Debouncer;
import common.FavorDialogFragment;
import common.FavorItem;
import common.FavorStore;
import common.FavorsLoader;
import common.LayoutMode;
import common.LifecycleHelper;
import common.SpeechManager;
import common.ThreadPool;
import common.ToolbarListener;
import common.TtsEngine;
import common.TtsFavorBinding;
import common.TtsVoice;
import common.VoiceFilter;
import l.cec;
import l.cfc;
import l.cgh;
import l.js;
import l.ju;
import l.lv;

public final class TTSFavorSettingsFragment extends BaseFragment {

	public final ju loaded;

	public ju getIsFavor() {
		return isFavor;
	}

	public final ju isFavor;
	public final ju hasFavorites;

	/**
	 * Stays null until FavorsLoadedCallback runs; every method that reads it returns early while
	 * it is null.
	 */
	public FavorStore favorites;

	public TTSFavorSettingsFragment() {
		this.loaded = new ju(false);
		this.isFavor = new ju(false);
		this.hasFavorites = new ju(false);
		this.favorObserver = new Debouncer(1000L) {
			@Override
			public void run() {
				FavorStore store = TTSFavorSettingsFragment.this.favorites;
				if (store == null) {
					return;
				}
				FavorItem current = buildCurrentItem();
				if (current == null) {
					return;
				}
				FavorItem stored = store.find(current.voiceId, current.language, current.variant);
				if (stored == null) {
					return;
				}
				// Exact float comparison: for example, a stored rate of 1.0 and a current rate of
				// 1.5 differ, so current is added with rate 1.5.
				if (stored.pitch == SpeechManager.getPitch().getValue() && stored.rate == SpeechManager.getRate().getValue()) {
					return;
				}
				store.add(current);
			}
		};
	}

	@Override
	public void I(Bundle savedInstanceState) {
		super.I(savedInstanceState);

		// Deliver the favorites right away if already loaded, else queue the callback and start loading once.
		FavorsLoader loader = FavorStore.loader;
		cfc callback = new FavorsLoadedCallback();
		Object loadedStore = loader.value;
		// This first read happens without the lock. It is repeated under the lock because a load
		// may finish between the two reads.
		if (loadedStore != null) {
			callback.i(loadedStore);
		} else {
			synchronized (loader) {
				Object currentStore = loader.value;
				if (currentStore != null) {
					callback.i(currentStore);
				} else {
					List callbacks = loader.callbacks;
					// A null list means no load has started yet. Creating it and scheduling
					// LoadTask inside the lock means only one load is started, and later callers
					// just queue.
					if (callbacks == null) {
						callbacks = new ArrayList<>();
						loader.callbacks = callbacks;
						ThreadPool.execute(new FavorsLoader.LoadTask(loader));
					}
					callbacks.add(callback);
				}
			}
		}
		SpeechManager.addListener(settingsListener);
	}

	@Override
	public int getLayoutId() {
		return AppResources.layout.settings_tts_title_and_favor;
	}

	private final ToolbarListener settingsListener = new ToolbarListener() {
		@Override
		public void onVoiceChanged(TtsVoice voice, boolean fromSync) {
			updateFavorState();
		}

		@Override
		public void onEngineChanged(TtsEngine engine, boolean fromSync) {
			updateFavorState();
		}

		@Override
		public void onLoaded() {
			updateFavorState();
		}

		@Override
		public void onPitchChanged(float pitch) {
			favorObserver.trigger();
		}

		@Override
		public void onRateChanged(float rate) {
			favorObserver.trigger();
		}
	};

	@Override
	public void onViewCreated(View view, lv owner, Bundle savedInstanceState) {
		super.onViewCreated(view, owner, savedInstanceState);

		TtsFavorBinding binding = TtsFavorBinding.bind(view);

		// In compact layout both buttons are hidden, and no observers or click listeners are
		// attached.
		if (LayoutMode.isCompact()) {
			binding.favorButton.setVisibility(View.GONE);
			binding.openDialogButton.setVisibility(View.GONE);
		} else {
			ColorSource source = getColorSource();
			binding.setFragment(this);
			final ju favor = this.isFavor;
			if (!LifecycleHelper.isPreview(owner)) {
				owner.l1().i(new FavorTextObserver(favor, owner, owner, favor, this, binding));
			}
			// Combining isFavor with the colour value makes the tint update when either one
			// changes.
			js colorState = new CombinedObservable(this.isFavor, source.getValue());
			if (!LifecycleHelper.isPreview(owner)) {
				owner.l1().i(new FavorColorObserver(colorState, owner, owner, colorState, this, source, binding));
			}
			binding.favorButton.setOnClickListener(new ToggleFavorClick(owner, owner, this));
			binding.openDialogButton.setOnClickListener(new OpenFavorDialogClick(owner, owner, this));
		}
	}

	@Override
	public void l1i() {
		SpeechManager.removeListener(settingsListener);
		super.l1i();
	}

	public void updateFavorState() {
		FavorStore store = favorites;
		if (store == null) {
			return;
		}

		// Favourites are matched by voice id, language and variant only; pitch and rate play no
		// part in the lookup.
		FavorItem currentItem = buildCurrentItem();
		if (currentItem == null) {
			isFavor.i(false);
			return;
		}

		ju isFavorite = isFavor;
		isFavorite.i(store.find(currentItem.voiceId, currentItem.language, currentItem.variant) != null);
	}

	/**
	 * Returns null when speech is not initialised or there is no current voice. Without an engine,
	 * the language, variant and display name are empty strings. Otherwise the display name takes
	 * the form "English - " followed by the engine name.
	 */
	private static FavorItem buildCurrentItem() {

		if (!SpeechManager.isInitialized()) {
			return null;
		}

		TtsVoice voice = SpeechManager.getCurrentVoice();
		if (voice == null) {
			return null;
		}

		TtsEngine engine = SpeechManager.getCurrentEngine();

		String voiceId = voice.getId();
		String language = engine == null ? "" : engine.getLocale().getLanguage();
		String variant;
		if (engine == null || (variant = engine.getVariant()) == null) {
			variant = "";
		}
		String displayName = engine == null ? "" : engine.getLocale().getDisplayLanguage() + " - " + engine.getName();
		float pitch = SpeechManager.getPitch().getValue();
		float rate = SpeechManager.getRate().getValue();
		return new FavorItem(
				voiceId,
				language,
				variant,
				displayName,
				pitch,
				rate
		);
	}

	private final Debouncer favorObserver;

	final class FavorsLoadedCallback extends cgh implements cfc {
		FavorsLoadedCallback() {
			super(1);
		}

		@Override
		public Object i(Object obj) {
			FavorStore store = (FavorStore) obj;
			// When li1i() is true the store is not applied, so favorites stays null and the flags
			// keep their initial false values.
			if (!TTSFavorSettingsFragment.this.li1i()) {
				VoiceFilter ignoredVoices = SpeechManager.getIgnoredVoices();
				List<FavorItem> removed = new ArrayList<>();
				// Items are collected first and removed in a second loop, so the store is not
				// modified while getItems() is being iterated.
				for (FavorItem item : store.getItems()) {
					if (!ignoredVoices.contains(item.voiceId)) {
						removed.add(item);
					}
				}
				for (FavorItem item : removed) {
					store.remove(item);
				}
				TTSFavorSettingsFragment.this.favorites = store;
				TTSFavorSettingsFragment.this.loaded.i(true);
				TTSFavorSettingsFragment.this.hasFavorites.i(!store.items.isEmpty());
				TTSFavorSettingsFragment.this.updateFavorState();
			}
			return cec.i;
		}
	}

	public static void toggleFavor(TTSFavorSettingsFragment fragment) {
		FavorStore store = fragment.favorites;
		if (store == null) {
			return;
        }

		FavorItem currentItem = buildCurrentItem();
		if (currentItem == null) {
        	return;
        }

		// If the voice is found, the stored item itself is removed, whatever pitch and rate it
		// holds; otherwise the current settings are added.
		FavorItem item = store.find(currentItem.voiceId, currentItem.language, currentItem.variant);
		if (item == null) {
			store.add(currentItem);
			fragment.isFavor.i(true);
		} else {
			store.remove(item);
			fragment.isFavor.i(false);
		}

		// hasFavorites is recomputed after each toggle, so it turns false when the last favourite
		// is removed.
		fragment.hasFavorites.i(!store.items.isEmpty());
	}

	public static void showFavorDialog(TTSFavorSettingsFragment fragment) {
		// Looking up the TFsD tag first stops repeated taps from stacking a second dialog.
		if (fragment.lli().i("TFsD") == null) {
			FavorDialogFragment dialog = new FavorDialogFragment();
			dialog.i(fragment.lli(), "TFsD");
		}
	}
}
