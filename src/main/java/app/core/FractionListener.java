/*
 * Callback interface with one method that receives a float.
 */
package app.core;

public interface FractionListener {
    void setFraction(float f);
}
