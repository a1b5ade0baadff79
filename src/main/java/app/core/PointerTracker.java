/*
 * Records the x and y position of each touch pointer by pointer id while passing every MotionEvent
 * on to a consumer. Two float arrays indexed by pointer id, grown on demand by storePointer, hold
 * the coordinates. activePointers keeps one bit per stored id. For pointer lifts and cancel,
 * handleEvent calls the consumer before the state changes; for presses and all other actions, it
 * calls the consumer after.
 */
package app.core;

import android.view.MotionEvent;

import java.io.Serializable;
import java.util.Arrays;

public final class PointerTracker
{
    public Object xValues;
    public Serializable yValues;
    
    /**
     * Bit n set means pointer id n has a stored position; ids 0 and 2 down gives 0b101 = 5.
     */
    public int activePointers;
    
    public PointerTracker() {}
    
    public PointerTracker(final Format xFormat, final String yFormat)
    {
    	this.xValues = xFormat;
        this.activePointers = 0;
        this.yValues = yFormat;
    }
    
    public final void handleEvent(final MotionEvent event, final Consumer<MotionEvent> toHandle)
    {
        int index;
        float[] values;
        switch (event.getActionMasked()) {
        
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                
	            // The consumer runs before the reset so it can still read the positions of the
	            // pointers being released.
	            toHandle.apply(event);
	            
	            values = (float[]) this.xValues;
	            if (values == null) {
                    return;
                }
	            
                Arrays.fill(values, 0f);
	            Arrays.fill((float[]) this.yValues, 0f);
	            this.activePointers = 0;
	            return;
            }
            
            case MotionEvent.ACTION_DOWN: {
	
	            // A new gesture starts, so any state left from earlier events is wiped before
	            // pointer 0 is stored.
	            if ((values = (float[]) this.xValues) != null) {
                    Arrays.fill(values, 0f);
                    Arrays.fill((float[]) this.yValues, 0f);
                    this.activePointers = 0;
                }
	            
                index = event.getPointerId(0);
	            storePointer(event.getX(), event.getY(), index);
                break;
            }
            
            case MotionEvent.ACTION_POINTER_UP: {
	            
	            toHandle.apply(event);
            
            	index = event.getActionIndex();
                int pointer = event.getPointerId(index);
                if ((values = (float[]) this.xValues) != null) {
                    // Only a pointer whose bit is set is cleared, so a lift for an id that was
                    // never stored changes nothing.
                    int bitmask = 1 << pointer;
                    if ((this.activePointers & bitmask) != 0) {
                    	values[pointer] = 0f;
		                ((float[]) this.yValues)[pointer] = 0f;
                        this.activePointers = (this.activePointers & (~bitmask));
                    }
                }
	            return;
            }
            
            case MotionEvent.ACTION_POINTER_DOWN: {
	            
	            index = event.getActionIndex();
                int pointer = event.getPointerId(index);
                storePointer(event.getX(index), event.getY(index), pointer);
                break;
            }
            
            default:
                break;
        }
        toHandle.apply(event);
    }
    
    public final void storePointer(final float x, final float y, final int pid)
    {
        float[] values = (float[]) this.xValues;
        // Grows both arrays to exactly pid + 1 and copies the old entries; with length 2 and pid 3
        // the new length is 4, indices 0–1 are kept, index 3 is then written and bit value 8 is
        // set.
        if (values == null || values.length <= pid) {
            int newSize = pid + 1;
            float[] xValues = new float[newSize];
            float[] yValues = new float[newSize];
            if (values != null) {
	            System.arraycopy(values, 0, xValues, 0, values.length);
                float[] yOld = (float[]) this.yValues;
                System.arraycopy(yOld, 0, yValues, 0, yOld.length);
            }
            this.xValues = xValues;
            this.yValues = yValues;
        }
        ((float[]) this.xValues)[pid] = x;
        ((float[]) this.yValues)[pid] = y;
        this.activePointers |= (1 << pid);
    }
}
