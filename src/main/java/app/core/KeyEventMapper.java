/*
 * Maps a key event to an integer command code and returns 0 when no command matches. The filter
 * splits events into two families. Accepted events use a short table, with Shift selecting F
 * alone. Rejected events are blocked by Ctrl, and otherwise a Shift table and an unmodified table
 * apply. Each path returns on its first match, so table order decides the code.
 */
package app.core;

import android.view.KeyEvent;

import app.core.q52;

public final class KeyEventMapper implements KeyMapper {

    public final q52<KeyEventWrapper, Boolean> filter = KeyEventFilters.FILTER;

    @Override
    public final int mapKey(KeyEvent keyEvent) {
        // When the filter accepts and Shift is held, the result is settled here. Only F maps, to
        // 47, and any other key returns 0 without trying the later tables.
        if (filter.M(new KeyEventWrapper(keyEvent)).booleanValue()) {
            if (keyEvent.isShiftPressed()) {
                long keyCode = KeyEventReader.readKeyCode(keyEvent);
                if (ScopeKey.matches(keyCode, KeyCodes.F)) {
                    return 47;
                }
                return 0;
            }
        }
        // Reached with the filter accepting only when Shift is up. B and P share 17, D gives 18, E
        // 19, A 26 and F 46, so F maps to 46 without Shift and to 47 with it.
        if (filter.M(new KeyEventWrapper(keyEvent)).booleanValue()) {
            long keyCode = KeyEventReader.readKeyCode(keyEvent);
            if (ScopeKey.matches(keyCode, KeyCodes.B) || ScopeKey.matches(keyCode, KeyCodes.P)) {
                return 17;
            }
            if (!ScopeKey.matches(keyCode, KeyCodes.D)) {
                if (ScopeKey.matches(keyCode, KeyCodes.E)) {
                    return 19;
                }
                if (ScopeKey.matches(keyCode, KeyCodes.A)) {
                    return 26;
                }
                if (ScopeKey.matches(keyCode, KeyCodes.F)) {
                    return 46;
                }
                return 0;
            }
            return 18;
        }
        // From here on the filter rejected the event, and a held Ctrl blocks every mapping.
        if (keyEvent.isCtrlPressed()) {
            return 0;
        }
        // With Shift held, H to M give 27 to 32 and N and O give 39 and 40. Shift+P gives 18, the
        // same code as a plain T.
        if (keyEvent.isShiftPressed()) {
            long keyCode = KeyEventReader.readKeyCode(keyEvent);
            if (ScopeKey.matches(keyCode, KeyCodes.H)) {
                return 27;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.I)) {
                return 28;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.J)) {
                return 29;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.K)) {
                return 30;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.L)) {
                return 31;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.M)) {
                return 32;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.N)) {
                return 39;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.O)) {
                return 40;
            }
            if (ScopeKey.matches(keyCode, KeyCodes.P)) {
                return 18;
            }
            return 0;
        }
        long keyCode = KeyEventReader.readKeyCode(keyEvent);
        if (ScopeKey.matches(keyCode, KeyCodes.H)) {
            return 1;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.I)) {
            return 2;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.J)) {
            return 11;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.K)) {
            return 12;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.L)) {
            return 13;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.M)) {
            return 14;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.N)) {
            return 7;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.O)) {
            return 8;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.Q)) {
            return 44;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.R)) {
            return 20;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.S)) {
            return 21;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.T)) {
            return 18;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.U)) {
            return 19;
        }
        if (ScopeKey.matches(keyCode, KeyCodes.V)) {
            return 45;
        }
        return 0;
    }
}
