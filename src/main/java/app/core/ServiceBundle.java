/*
 * Groups the headset, speaker and Bluetooth handlers in three final fields, each set once by the
 * constructor.
 */
package app.core;

public final class ServiceBundle {
    public final HeadsetHandler headset;
    public final SpeakerHandler speaker;
    public final BluetoothHandler bluetooth;

    public ServiceBundle(HeadsetHandler headset, SpeakerHandler speaker, BluetoothHandler bluetooth) {
        this.headset = headset;
        this.speaker = speaker;
        this.bluetooth = bluetooth;
    }
}
