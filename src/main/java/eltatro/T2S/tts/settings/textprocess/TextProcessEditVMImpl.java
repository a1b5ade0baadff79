/*
 * View model for editing one text-processing rule. Each form field lives in its own observable,
 * and templates fill several fields at once. checkChanges compares the form with session.state and
 * raises ready or changed. save checks the compiled pattern and the rule text, writes the form
 * into the state and hands the state to the session's store. session must be set before save is
 * called, and before checkChanges is called once loaded is true.
 */
package eltatro.T2S.tts.settings.textprocess;

import android.app.Application;
import android.content.Context;

import app.core.EditSession;
import app.core.ErrorUtils;
import app.core.MutableLiveValue;
import app.core.Observable;
import app.core.ObservableState;
import app.core.PreferenceSource;
import app.core.Player;
import app.core.LiveEvents;
import app.core.Resource;
import app.core.CompilePatternTask;
import app.core.ContextOwner;
import app.core.TextProcessEditVM;
import app.core.ViewModelBase;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本处理规则编辑页的 ViewModel：表单草稿保存在各 Observable 中，
 * 保存时写回 session 中的规则状态。
 */
public final class TextProcessEditVMImpl extends ViewModelBase implements TextProcessEditVM, ContextOwner {

    /**
     * This class never assigns session. save throws AssertionError while it is null, and
     * checkChanges throws IllegalStateException while it is null once loaded is true.
     */
    public EditSession session;
    public final Application application;
    public final Player host;
    public final Observable<Boolean> enabled = new Observable<>(false);
    public final Observable<String> ruleText = new Observable<>("");
    /**
     * Carries save's rejections, either an empty rule or an invalid pattern, to whatever observes
     * the events.
     */
    public final MutableLiveValue<Event> events = new MutableLiveValue<>(null);
    public final Observable<Boolean> regexMode = new Observable<>(false);
    public final Observable<Boolean> caseSensitive = new Observable<>(false);
    public final Observable<String> replacement = new Observable<>("");
    /**
     * Sample text for trying the rule. The templates fill it, and save stores it as the state's
     * subtitle.
     */
    public final MutableLiveValue<String> testOutput = new MutableLiveValue<>();
    public final MutableLiveValue<String> pendingMessage = new MutableLiveValue<>();
    /**
     * When this is false, requestExit does nothing and checkChanges raises ready without comparing
     * anything.
     */
    public final Observable<Boolean> loaded = new Observable<>(false);
    /**
     * Raised after a save, a cancel, a reset or an unchanged check; this class never sets it back
     * to false.
     */
    public final Observable<Boolean> ready = new Observable<>(false);
    /**
     * Raised by checkChanges when the form differs from the stored rule; only resetChanges clears
     * it.
     */
    public final Observable<Boolean> changed = new Observable<>(false);
    public final Observable<Boolean> exitPrompt = new Observable<>(false);
    public final ObservableState<Resource<String>> messageQueue = new ObservableState<>();
    /**
     * Written outside this class; save returns without doing anything while it is null.
     */
    public final MutableLiveValue<Pattern> compiledPattern = new MutableLiveValue<>(null);


    public TextProcessEditVMImpl(Application application, Player host){
        this.application = application;
        this.host = host;
        // The pattern follows the rule's text and its two switches.
        CompilePatternTask compile = new CompilePatternTask(this);
        ruleText.observe(this, value -> compile.invoke());
        regexMode.observe(this, value -> compile.invoke());
        caseSensitive.observe(this, value -> compile.invoke());
    }

    @Override
    public void showRegexHelp(){
        // Sends the regex help string through the message queue instead of showing it directly.
        LiveEvents.emitWrapped(messageQueue,getString(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_regex_wike_url));
    }

    @Override
    public void applyTriangleTemplate(){
        // Sets a plain, case-insensitive rule on the triangle character, with replacement and test
        // text taken from resources. Each setter also fires the observers that recompile the
        // pattern.
        ruleText.setValue("△");
        regexMode.setValue(false);
        caseSensitive.setValue(false);
        replacement.setValue(getString(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_triangle_replace));
        testOutput.setValue(getString(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_triangle_test));
    }

    @Override
    public Observable<Boolean> getChanged(){
        return changed;
    }

    @Override
    public Observable<Boolean> getExitPrompt() {
        return exitPrompt;
    }

    @Override
    public void runTextTest(String output) {
        // Does nothing unless the lifecycle has started, so a stopped screen cannot open playback.
        if(LifecycleExtensionsKt.isNotStarted(lifecycle)) {
            return;
        }
        // Blank text such as three spaces opens nothing; any other text is played as a one-item
        // SingleTextSource.
        if(!StringsKt.isBlank(output)) {
            host.open(new SingleTextSource(output), "Text process test");
        }
    }

    @Override
    public Observable<Boolean> getRegexMode() {
        return regexMode;
    }

    @Override
    public Observable<String> getRuleText() {
        return ruleText;
    }

    @Override
    public void requestExit() {
        if (LifecycleExtensionsKt.isNotStarted(lifecycle)) {
            return;
        }
        // The exit prompt is raised only once loaded is true; before that, the call has no effect.
        if(loaded.getValue()){
            exitPrompt.setValue(Boolean.TRUE);
        }
    }


    @Override
    public MutableLiveValue getPendingMessage() {
        return pendingMessage;
    }

    /**
     * 比较表单与已存规则：有改动时置 changed，否则置 ready；
     * 已加载但缺少 session 或规则状态时抛 IllegalStateException。
     */
    @Override
    public void checkChanges(){
        boolean diff;
        Observable<Boolean> target;
        if(loaded.getValue()) {
            EditSession editSession = session;
            PreferenceSource.MutableState state;
            if(editSession != null && (state = editSession.state) != null) {
                // diff 为 true 表示各字段都与已存规则一致
                boolean isActive =state.isActive();
                // Fields are compared one after another, and the chain stops at the first
                // mismatch. For example, if the stored rule is active but enabled is false, diff
                // becomes false and changed is raised without reading the remaining fields.
                diff = ErrorUtils.equalsNullSafe(isActive,enabled.getValue());
                if(diff) {
                    diff = ErrorUtils.equalsNullSafe(state.isVisible(),regexMode.getValue());
                    if(diff) {
                        diff = ErrorUtils.equalsNullSafe(state.isLocked(),caseSensitive.getValue());
                        if(diff) {
                            diff = ErrorUtils.equalsNullSafe(state.getTitle(), ruleText.getValue());
                            if(diff) {
                                diff = ErrorUtils.equalsNullSafe(state.getTag(),replacement.getValue());
                            }
                        }
                    }
                }
                target = diff ? ready:changed;
            }else{
                throw new IllegalStateException();
            }

        } else {
            target = ready;
        }
        // This method only ever writes true; it clears neither signal.
        target.setValue(Boolean.TRUE);

    }

    @Override
    public MutableLiveValue<String> getTestOutput() {
        return testOutput;
    }

    @Override
    public Observable<Boolean> getCaseSensitive() {
        return caseSensitive;
    }

    @Override
    public void resetChanges(){
        // changed is cleared before ready is raised, so observers of ready already see changed as
        // false.
        changed.setValue(Boolean.FALSE);
        ready.setValue(Boolean.TRUE);
    }

    @Override
    public void applyRmBracketsTemplate(){
        // The pattern matches each '[' up to the nearest ']', so text between separate bracket
        // pairs is kept.
        ruleText.setValue("\\[.*?]");
        regexMode.setValue(Boolean.TRUE);
        caseSensitive.setValue(Boolean.FALSE);
        // An empty replacement deletes each bracketed span, so "a[1]b[2]" becomes "ab".
        replacement.setValue("");
        testOutput.setValue(getString(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_rm_brackets_test));
    }

    @Override
    public Observable<String> getReplacement(){
        return replacement;
    }

    /**
     * 放弃编辑：关闭退出提示，若 session 带有取消回调则调用，然后置 ready。
     */
    @Override
    public void cancelEdit(){
        exitPrompt.setValue(Boolean.FALSE);
        EditSession editSession = session;
        if(editSession != null) {
            Function0<Unit> onCancel = editSession.onCancel;
            if(onCancel != null) {
                onCancel.invoke();
            }
        }
        ready.setValue(Boolean.TRUE);
    }
    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public MutableLiveValue getEvents(){
        return events;
    }
    /**
     * 保存：规则为空或正则过宽时发出对应事件并中止，否则把表单写回规则状态并交给 store 保存；
     * 缺少 session 时抛 AssertionError。
     */
    @Override
    public void save(){
        EditSession editSession;
        // Nothing is checked or saved unless the lifecycle has started.
        if(LifecycleExtensionsKt.isNotStarted(lifecycle)) {
            return;
        }
        editSession = session;
        if (editSession != null) {
            Pattern tempPattern = compiledPattern.getValue();
            // A null compiled pattern ends the save with no event.
            if(tempPattern != null) {
                Pattern pattern = (Pattern) tempPattern;
                // This check runs only after a pattern exists, so blank text with a null pattern
                // produces no event at all.
                if(StringsKt.isBlank(ruleText.getValue())) {
                    events.setValue(Event.EmptyRuleEvent.INSTANCE);
                    return;
                }
                // Plain-text rules skip the sample-string check entirely.
                if(regexMode.getValue().booleanValue()) {
                    // 在固定样本串上能匹配出非空片段的正则视为无效
                    String sample = "tfoseh ahpla";
                    Matcher matcher = pattern.matcher(sample);
                    if(matcher.find()) {
                        int end = matcher.end();
                        // An empty match, such as the one "^" gives at start 0 and end 0, is
                        // accepted. A pattern such as "." matches the first character of the
                        // sample with start 0 and end 1, so it is rejected.
                        if(end != matcher.start()) {
                            events.setValue(Event.InvalidPatternEvent.INSTANCE);
                            return;
                        }
                    }
                }
                // The form is written into the state field by field. The test output goes into the
                // subtitle, which checkChanges does not compare.
                PreferenceSource.MutableState state = editSession.state;
                state.setEnabled(enabled.getValue());
                state.setChecked(regexMode.getValue());
                state.setVisible(caseSensitive.getValue());
                state.setTitle(ruleText.getValue());
                state.setTag(replacement.getValue());
                state.setSubtitle(testOutput.getValue());
                editSession.store.save(state);
                // ready is raised only after store.save has returned.
                ready.setValue(Boolean.TRUE);
            }else{
                return;
            }

        }else{
            throw new AssertionError();
        }    }

    @Override
    public Observable getLoaded() {
        return loaded;
    }

    @Override
    public void applyWordMatchTemplate(){
        // Loads a regex rule, its replacement and its test text from resources, and turns case
        // sensitivity off.
        ruleText.setValue(getString(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_word_match_rule));
        regexMode.setValue(true);
        caseSensitive.setValue(false);
        replacement.setValue(getString(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_word_replace));
        testOutput.setValue(getString(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_word_test));
    }
}
