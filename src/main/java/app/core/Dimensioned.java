/*
 * Adds maximum and minimum height getters to the Animation2 contract.
 */
package app.core;

public interface Dimensioned<V extends SampleTime> extends Animation2 {

  int getMaxHeight();

  int getMinHeight();
}
