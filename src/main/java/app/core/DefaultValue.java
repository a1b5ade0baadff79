/*
 * Classifies an input snapshot into the state code: from the masked action of the snapshot's
 * MotionEvent when there is one, otherwise from the pointer list.
 */
package app.core;

import android.view.MotionEvent;

import java.util.List;

public final class DefaultValue 
{
    public final List<SnapshotHandle> pointers;
    public final InputSnapshot input;
    public int state;

    public DefaultValue() 
    {
        throw null;
    }
    
    public DefaultValue(List<SnapshotHandle> pointers, InputSnapshot input) 
    {
        this.pointers = pointers;
        this.input = input;
        
        MotionEvent event = (input != null) ? input.holder.event : null;
        int buttons = (event != null) ? event.getButtonState() : 0;
        int modifiers = (event != null) ? event.getMetaState() : 0;

        // Initial State Check (Source vs Pointers)
        MotionEvent source = input != null ? input.holder.event : null;
        
        // A non-null input whose holder has no event also takes the pointer branch, so pointers
        // must be non-null whenever there is no event.
        if (source != null) {
            // Actions not listed, such as ACTION_CANCEL, map to 0.
            state = switch (source.getActionMasked()) {
                case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> 1; // Pressed
                case MotionEvent.ACTION_MOVE -> 3; // Moved
                case MotionEvent.ACTION_HOVER_MOVE -> 3; // Moved
                case MotionEvent.ACTION_SCROLL -> 6; // Scrolled
                case MotionEvent.ACTION_HOVER_ENTER -> 4; // Entered
                case MotionEvent.ACTION_HOVER_EXIT -> 5; // Exited
                case MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> 2; // Released
                default -> 0; // Unknown
            };
        } else {
            // Without an event, the first matching pointer decides; otherwise it counts as a move
            int result = 3;
            int size = pointers.size();
            // Order matters: a visible-dirty pointer yields 2 and stops the scan even if a later
            // pointer is invisible-not-dirty, and an empty list keeps 3.
            for (int index = 0; index < size; index++) {
                SnapshotHandle pointer = pointers.get(index);
                if (GraphicsUtils.isVisibleDirty(pointer)) { result = 2; break; }
                if (GraphicsUtils.isInvisibleNotDirty(pointer)) { result = 1; break; }
            }
            state = result;
        }
    }
}
