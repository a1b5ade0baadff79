/*
 * Observes a ValueHolder4 boolean and animates the toolbar on each change: true runs animateClear
 * and false runs animateUndoClear.
 */
package app.core;

import eltatro.T2S.typespeak.fullsize.TypeSpeakToolBar;

/**
 * Swaps the toolbar's clear button for undo while a clear can be undone, and back.
 */
public final class UndoVisibilityObserver extends CallbackBase<Boolean> {
    public final TypeSpeakToolBar toolBar;

    public UndoVisibilityObserver(ValueHolder4 source, ValueHolder4 observed, TypeSpeakToolBar toolBar) {
        super(observed);
        this.toolBar = toolBar;
    }

    @Override
    public final void onChanged(Boolean idle) {
        if (idle) {
            this.toolBar.animateClear();
        } else {
            this.toolBar.animateUndoClear();
        }
    }
}
