/*
 * Two-way long timestamp mapping: toRemote and its reverse, toLocal.
 */
package app.core;

public interface TimeMapper {
        long toRemote(long ts);

        long toLocal(long ts);
    }
