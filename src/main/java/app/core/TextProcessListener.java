package app.core;

import eltatro.T2S.tts.settings.textprocess.TextRulesUpdater;
import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl;

/**
 * Callbacks for text processing settings: entries added, updated or removed and processors
 * selected or removed.
 */
public interface TextProcessListener {

    /**
     * Finer-grained callbacks for single rules and regex entries.
     */
    interface EntryListener {

        void  onRuleAdded(PreferenceSource newRule);

        void onEntryChanged(RegexFilter filter);

        void onEntryDeleted(PreferenceSource oldEntry);
    }

    void onSettingsChanged(TextProcessSettingsVMImpl setting, TextRulesUpdater listener);

    void onEntryAdded(PreferenceSource newEntry);

    void onEntryUpdated(PreferenceSource ui, PreferenceSource.MutableState serializer);

    void onEntryRemoved(PreferenceSource.ReadOnlyState settingsError);

    void onItemSelected(TextProcessSettingsVMImpl.ProcessorListener autoClip);

    void onItemRemoved(TextProcessSettingsVMImpl.ProcessorListener clipMenuItem);
}
