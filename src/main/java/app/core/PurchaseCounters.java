/*
 * A single static int, shared across the process, that starts at zero.
 */
package app.core;

/**
 * The count the restore message reads: above zero it goes out as a toast.
 */
public final class PurchaseCounters {
    public static int count;
}
