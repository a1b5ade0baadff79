/*
 * Mutable holder for a single long value.
 */
package app.core;

public final class Timestamp
{
    public long value;
}
