/*
 * Interface for attaching a view, plus no-argument release and reset calls.
 */
package app.core;

import android.view.View;

public interface ViewLifecycleListener {

    void attachView(View view);

    void release();

    void reset();
}
