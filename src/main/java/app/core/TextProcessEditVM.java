/*
 * Contract between the rule editor screen and its view model. The form's values are observables
 * that the screen both reads and writes. Actions are calls without results, and their outcome
 * shows only as changes to those values, such as an Event posted to events.
 */
package app.core;

/**
 * The text-processing rule editor: the form's fields, its templates, the test and the save.
 */
public interface TextProcessEditVM {
    Observable<Boolean> getChanged();

    Observable<Boolean> getExitPrompt();

    Observable<Boolean> getRegexMode();

    Observable<String> getRuleText();

    Observable<Boolean> getCaseSensitive();

    Observable<String> getReplacement();

    Observable<Boolean> getLoaded();

    MutableLiveValue<String> getTestOutput();

    MutableLiveValue<String> getPendingMessage();

    MutableLiveValue<Event> getEvents();

    void showRegexHelp();

    void applyTriangleTemplate();

    void applyRmBracketsTemplate();

    void applyWordMatchTemplate();

    void runTextTest(String text);

    void requestExit();

    void checkChanges();

    void resetChanges();

    void cancelEdit();

    void save();

    /**
     * What a save reports instead of saving.
     */
    abstract class Event {
        /**
         * Carries no data, so one shared INSTANCE is enough and can be compared by identity.
         */
        public static final class EmptyRuleEvent extends Event {
            public static final EmptyRuleEvent INSTANCE = new EmptyRuleEvent();
        }

        public static final class InvalidPatternEvent extends Event {
            public static final InvalidPatternEvent INSTANCE = new InvalidPatternEvent();
        }

        /**
         * Carries the parser's message, so a new instance is made for each error.
         */
        public static final class SyntaxError extends Event {
            public final String message;

            public SyntaxError(String message) {
                this.message = message;
            }
        }
    }
}
