package app.core;

import java.util.Comparator;

import app.core.lea;

public abstract class ReversibleComparator implements Comparator {

    /**
     * Returns a reverse order view of this ordering.
     */
    public ReversibleComparator descending() {
        // Each call wraps this comparator in a new lea.
        return new lea(this);
    }


    @Override
    public abstract int compare(Object left, Object right);
}
