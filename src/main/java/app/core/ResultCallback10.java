/*
 * Callback that receives one ParcelableRecord result through onResult.
 */
package app.core;

public interface ResultCallback10 {
    void onResult(ParcelableRecord parcelableRecord);
}
