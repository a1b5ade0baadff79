/*
 * Gives access to the current Activity and its Context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

public interface ContextHolder2 {
    Activity getActivity();
    Context getContext();
}
