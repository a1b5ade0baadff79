/*
 * Holds one pointer input sample in final fields and gives it value semantics. equals and hashCode
 * both cover every field. Positions and the scroll delta are compared and hashed through
 * ScreenOffset, and the id through PointerIdentity. toString renders each field, turning the
 * numeric type into a readable name.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputEventData {
    public final boolean down;
    public final boolean issuesEnterExit;
    public final List<HistoricalPoint> historical;
    public final long id;
    /**
     * positionOnScreen, position and scrollDelta are each packed into one long. This class only
     * reads them through ScreenOffset helpers.
     */
    public final long positionOnScreen;
    public final long position;
    public final float pressure;
    public final long scrollDelta;
    public final long uptime;
    /**
     * toString names codes 0 to 4 as Unknown, Touch, Mouse, Stylus and Eraser; any other code also
     * prints as Unknown.
     */
    public final int type;

    /**
     * historical is stored as given, without copying. It must be non-null because hashCode calls
     * its hashCode.
     */
    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean issuesEnterExit, ArrayList historical, long scrollDelta) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.issuesEnterExit = issuesEnterExit;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
    }

    @Override
    public int hashCode() {
        // A fold with multiplier 31, in the same field order as equals. Pressure is mixed in
        // through HashUtils.combine, and the type code is added straight onto that result.
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.uptime);
        result = result * 31 + ScreenOffset.hashCodeOf(this.positionOnScreen);
        result = result * 31 + ScreenOffset.hashCodeOf(this.position);
        result = result * 31 + (this.down ? 1 : 0);
        result = HashUtils.combine(this.pressure, result * 31, 31) + this.type;
        result = result * 31 + (this.issuesEnterExit ? 1 : 0);
        result = result * 31 + this.historical.hashCode();
        result = result * 31 + ScreenOffset.hashCodeOf(this.scrollDelta);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PointerInputEventData)) {
            return false;
        } else {
            PointerInputEventData otherEvent = (PointerInputEventData) other;
            // Each field is checked in turn and the first mismatch returns false. The historical
            // list and scrollDelta are only compared once every earlier field matches.
            if (!PointerIdentity.equalsImpl(id, otherEvent.id)) {
                return false;
            } else if (uptime != otherEvent.uptime) {
                return false;
            } else if (!ScreenOffset.isSameOffset(positionOnScreen, otherEvent.positionOnScreen)) {
                return false;
            } else if (!ScreenOffset.isSameOffset(position, otherEvent.position)) {
                return false;
            } else if (down != otherEvent.down) {
                return false;
            } else if (!EqualityUtils.equalsNullSafe(pressure, otherEvent.pressure)) {
                return false;
            } else if (type != otherEvent.type) {
                return false;
            } else if (issuesEnterExit != otherEvent.issuesEnterExit) {
                return false;
            } else {
                return EqualityUtils.equalsNullSafe(historical, otherEvent.historical)
                        && ScreenOffset.isSameOffset(scrollDelta, otherEvent.scrollDelta);
            }
        }
    }

    @Override
    public String toString() {
        String typeName;
        // Unlisted codes fall to the default, so a negative or future code prints as Unknown
        // rather than failing.
        switch (this.type) {
            case 0:
                typeName = "Unknown";
                break;
            case 1:
                typeName = "Touch";
                break;
            case 2:
                typeName = "Mouse";
                break;
            case 3:
                typeName = "Stylus";
                break;
            case 4:
                typeName = "Eraser";
                break;
            default:
                typeName = "Unknown";
                break;
        }

        return "PointerInputEventData(id=" + (Object) PointerIdentity.toStringImpl(id) + ", uptime=" + uptime + ", positionOnScreen=" + ScreenOffset.toStringOf(positionOnScreen) + ", position="
                + ScreenOffset.toStringOf(position) + ", down=" + down + ", pressure=" + pressure
                + ", type=" + typeName + ", issuesEnterExit=" + issuesEnterExit + ", historical=" + historical
                + ", scrollDelta=" + ScreenOffset.toStringOf(scrollDelta) + ')';
    }

    /**
     * throw null always raises NullPointerException, so instances can only come from the full
     * constructor.
     */
    public PointerInputEventData() {
        throw null;
    }
}
