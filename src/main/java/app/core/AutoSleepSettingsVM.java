/*
 * Is the contract the auto-sleep screen reads: two mutable LiveData values it observes and a range
 * that bounds its slider.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import kotlin.ranges.IntRange;

/**
 * The auto-sleep settings: on/off, the sleep time in minutes and the range it may take.
 */
public interface AutoSleepSettingsVM {
    IntRange getMinutesRange();

    MutableLiveData<Boolean> getAutoSleepEnabled();

    MutableLiveData<Integer> getAutoSleepMinutes();
}
