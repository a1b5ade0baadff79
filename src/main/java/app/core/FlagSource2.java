/*
 * Exposes a mutable live Boolean through getEnabledFlow for observers.
 */
package app.core;

public interface FlagSource2 {
    MutableLiveValue<Boolean> getEnabledFlow();
}
