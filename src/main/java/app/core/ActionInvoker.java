/*
 * Observer that passes each changed value to its q52 action through M and discards the result; the
 * ordinal is stored, but every ordinal ends in that same single call.
 */
package app.core;

import eltatro.T2S.textmenuspeak.TextMenuSpeakActivity;

public final class ActionInvoker implements ValueObserver2 {
        public ActionInvoker(final int ordinal, q52 action) {
            this.ordinal = ordinal;
            this.action = action;
        }

        @Override
        public final void onChanged(Object value) {
            switch (ordinal) {
                case 0: case 1: case 2:
                    action.M(value);
                    break;
                default:
                    int stability = TextMenuSpeakActivity.stability;
                    action.M(value);
            }
        }

        public final int ordinal;
        public final q52 action;
    }
