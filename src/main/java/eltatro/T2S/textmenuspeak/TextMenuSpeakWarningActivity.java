/*
 * Confirmation screen for text that arrived cut off. It reads the trimmed text from EXTRA_TEXT and
 * lets the user either speak it through SpeakService or cancel, and both buttons close the screen.
 */
package eltatro.T2S.textmenuspeak;

import android.os.Bundle;
import android.view.View;

import eltatro.T2S.R;
import eltatro.T2S.tts.service.SpeakService;

import app.core.BaseActivity;
import app.core.ThemeManager;
import kotlin.text.StringsKt;

public final class TextMenuSpeakWarningActivity 
    extends BaseActivity 
{
    /**
     * Returned by getThemeConfig; TTSErrorActivity and GetTTSEngineActivity build the same
     * ThemeConfig.
     */
    public final ThemeManager.ThemeConfig retryPolicy = new ThemeManager.ThemeConfig(2, null, 30);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return retryPolicy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String text;
        super.onCreate(savedInstanceState);
        View content = findViewById(android.R.id.content);
        applyBackgroundColor(getBackgroundColor(), content);
        String extraText = getIntent().getStringExtra("android.intent.extra.TEXT");
        String trimmed = extraText != null ? extraText.trim() : null;
        if (trimmed == null || StringsKt.isBlank(trimmed)) {
            // A missing or blank extra fails the launch with IllegalArgumentException instead of
            // showing an empty warning.
            throw new IllegalArgumentException();
        }
        text = trimmed;
        setContentView(R.layout.tms_activity_warning);
        findViewById(R.id.continue_speak).setOnClickListener((view) -> {
            // This passes the same "TextMenu" source tag that the direct path in
            // TextMenuSpeakActivity uses.
            SpeakService.Launcher.speak(1, this, text, "TextMenu");
            this.finish();
        });
        findViewById(R.id.cancel_action).setOnClickListener((view) -> {
            this.finish();
        });
    }
}
