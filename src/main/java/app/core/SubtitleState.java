/*
 * Holds the text rules as RegexFilter objects over TextProcessor rows and keeps the list, the
 * database and the listeners in step. The constructor starts the load with a callback. Until that
 * callback runs, waiting collects the requests from the settings page. The callback then runs them
 * and sets waiting to null, which later calls check. addRule changes the list only after the
 * insert returns an id. updateRule and removeProcessor change memory and tell the listeners at
 * once, and leave the row write to a database job.
 */
package app.core;

import android.content.Context;

import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl;
import eltatro.T2S.tts.settings.textprocess.TextRulesUpdater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

/**
 * The player's text-processing rules: loaded once from the database (table text_processors), kept
 * in the stored order, changed through the settings and applied to each text before it is
 * spoken.
 */
public final class SubtitleState implements TextProcessListener {
    public final Database database;
    /**
     * Filled in stored order at load and then in order of addition; process applies the rules in
     * this list's order.
     */
    public final List<RegexFilter> processors = new ArrayList<>();
    public final LinkedQueue<EntryListener> listeners = new LinkedQueue<>();
    /**
     * Non-null only until the load callback runs; null then means that the rules are loaded.
     */
    public List<Runnable> waiting = new ArrayList<>();

    public SubtitleState(Context context) {
        this.database = Database.create(context);
        this.database.execute(transaction -> transaction.dao().getAll(), (rules, error) -> {
            // If the load fails, the list stays empty, yet the waiting tasks still run, so the
            // settings page then gets an empty list.
            if (rules != null) {
                for (Object rule : (List<?>) rules) {
                    this.processors.add(new RegexFilter((TextProcessor) rule));
                }
            }
            // waiting is set to null before the tasks run, so a task that calls onSettingsChanged
            // runs at once and does not add to the list being looped over.
            List<Runnable> pending = this.waiting;
            this.waiting = null;
            for (Runnable task : pending) {
                task.run();
            }
            return null;
        });
    }

    /**
     * The text with every active rule's matches replaced, in the rules' order. A plain-text rule's
     * replacement is taken literally; a regex rule's may name the match's groups ($1).
     */
    public final String process(String text) {
        // Each filter may put its pattern under its rule id; a filter with no entry is skipped in
        // the loop below.
        Map<Long, Pattern> patterns = new LinkedHashMap<>();
        for (RegexFilter filter : this.processors) {
            filter.collectPatterns(patterns);
        }
        // The rules chain, each one working on the output of the one before. For example, rules
        // a→b and then b→c turn "a" into "c".
        for (RegexFilter filter : this.processors) {
            Pattern pattern = patterns.get(filter.ruleSpec.id);
            if (pattern == null) {
                continue;
            }
            // A null replacement deletes the matches.
            String replacement = filter.ruleSpec.replaceString == null ? "" : filter.ruleSpec.replaceString;
            Matcher matcher = pattern.matcher(text);
            // When isVisible is true, the replacement is read as a regex replacement, so $1 and
            // backslashes are interpreted. Otherwise quoteReplacement makes them literal, so "$1"
            // inserts the two characters $ and 1.
            text = matcher.replaceAll(filter.ruleSpec.isVisible() ? replacement : Matcher.quoteReplacement(replacement));
        }
        return text;
    }

    /**
     * Hands the rules to the settings page once they are loaded, unless the page is gone by then.
     */
    @Override
    public final void onSettingsChanged(TextProcessSettingsVMImpl setting, TextRulesUpdater listener) {
        Runnable task = () -> {
            if (!LifecycleExtensionsKt.isDestroyed(setting.getLifecycle())) {
                // The page gets a new list, so later adds or removals here do not change the
                // page's list.
                listener.invoke(new ArrayList<>(this.processors));
            }
        };
        // Before the load finishes, the task is queued; after it, the task runs at once on the
        // calling thread.
        if (this.waiting != null) {
            this.waiting.add(task);
        } else {
            task.run();
        }
    }

    @Override
    public final void addRule(PreferenceSource.ReadOnlyState entry) {
        // Three booleans packed as bits: 1 for active, 2 for visible, 4 for locked. For example,
        // active and locked gives 5, and all three give 7.
        int flags = (entry.isActive() ? 1 : 0) | (entry.isVisible() ? 2 : 0) | (entry.isLocked() ? 4 : 0);
        TextProcessor rule = new TextProcessor(0, flags, entry.getTitle(), entry.getTag(), null, entry.getSubtitle());
        this.database.execute(transaction -> transaction.dao().insert(rule), (id, error) -> {
            // When the insert fails, the list and the listeners are left as they were, so the rule
            // does not appear.
            if (error == null) {
                // The id returned by the insert replaces the 0 that the rule was built with.
                rule.id = (Long) id;
                RegexFilter filter = new RegexFilter(rule);
                this.processors.add(filter);
                for (EntryListener listener : this.listeners) {
                    listener.onProcessorAdded(filter);
                }
            }
            return null;
        });
    }

    @Override
    public final void updateRule(PreferenceSource original, PreferenceSource.MutableState state) {
        // The argument must be a RegexFilter; its rule is changed in place, so every holder of
        // this filter sees the new fields.
        RegexFilter filter = (RegexFilter) original;
        TextProcessor rule = filter.ruleSpec;
        rule.flags = (state.isActive() ? 1 : 0) | (state.isVisible() ? 2 : 0) | (state.isLocked() ? 4 : 0);
        rule.matchString = state.getTitle();
        rule.replaceString = state.getTag();
        rule.testString = state.getSubtitle();
        // The pattern is rebuilt from the new fields before the listeners are told, so process
        // uses it from now on.
        filter.pattern = filter.compilePattern();
        TextProcessor stored = TextProcessor.copy(rule);
        this.database.execute(transaction -> {
            transaction.dao().update(stored);
            return null;
        });
        // The listeners are told at once and do not wait for the database job.
        for (EntryListener listener : this.listeners) {
            listener.onProcessorChanged(filter);
        }
    }

    @Override
    public final void removeProcessor(PreferenceSource processor) {
        RegexFilter filter = (RegexFilter) processor;
        // Removed from memory at once; remove matches by equals, so the filter passed must be the
        // one held in the list.
        this.processors.remove(filter);
        TextProcessor stored = TextProcessor.copy(filter.ruleSpec);
        this.database.execute(transaction -> {
            transaction.dao().delete(stored);
            return null;
        });
        for (EntryListener listener : this.listeners) {
            listener.onProcessorRemoved(processor);
        }
    }

    @Override
    public final void addEntryListener(EntryListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void unregister(EntryListener listener) {
        this.listeners.remove(listener);
    }
}
