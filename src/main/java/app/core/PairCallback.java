/*
 * Callback interface that receives two strings together through onPair.
 */
package app.core;

public interface PairCallback {
   void onPair(String first, String second);
}
