/*
 * Contract for filling the injectable fields of a ShowSpeakingActivity.
 */
package app.core;

import eltatro.T2S.ShowSpeakingActivity;

public interface ShowSpeakingMembersInjector {
    void injectShowSpeaking(ShowSpeakingActivity showSpeakingActivity);
}
