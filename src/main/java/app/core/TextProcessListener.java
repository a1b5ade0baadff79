package app.core;

import eltatro.T2S.tts.settings.textprocess.TextRulesUpdater;
import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl;

/**
 * The text-processing rules as the settings see them: the loaded rules handed to a settings
 * page, rules added, updated or removed, and listeners of single entries.
 */
public interface TextProcessListener {

    /**
     * Finer-grained callbacks for single rules and regex entries.
     */
    interface EntryListener {

        void onProcessorAdded(RegexFilter newRule);

        void onProcessorChanged(PreferenceSource filter);

        void onProcessorRemoved(PreferenceSource oldEntry);
    }

    void onSettingsChanged(TextProcessSettingsVMImpl setting, TextRulesUpdater listener);

    void addRule(PreferenceSource.ReadOnlyState newEntry);

    void updateRule(PreferenceSource ui, PreferenceSource.MutableState serializer);

    void removeProcessor(PreferenceSource settingsError);

    void addEntryListener(EntryListener autoClip);

    void unregister(EntryListener clipMenuItem);
}
