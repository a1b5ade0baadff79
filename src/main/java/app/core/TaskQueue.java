/*
 * Contract for a collection of PlaybackDevice items addressed by name, with lookup, removal, head
 * and tail access, clearing, and completion callbacks.
 */
package app.core;

import java.util.ArrayList;

public interface TaskQueue {

    public interface Callback {
        void onDone();
    }

    int getSize();

    boolean containsName(String str);

    PlaybackDevice getHead();

    ArrayList getItems();

    boolean isEmpty();

    void setCallback(DoneCallback listener);

    PlaybackDevice getLast();

    void addCallback(Callback callback);

    boolean removeName(String str);

    void clear();

    PlaybackDevice find(String str);
}
