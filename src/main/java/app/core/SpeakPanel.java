/*
 * Two actions of the floating button; each implementer decides how the copied text is spoken.
 */
package app.core;

/**
 * The floating speak button's actions: speak the copied text as the settings say (repeat), or
 * speak it once.
 */
public interface SpeakPanel {
    void startSpeak();

    void startSpeakDefault();
}
