/*
 * AudioListener implementation that holds one AudioSource given at construction and adds no
 * methods of its own.
 */
package app.core;

public final class SourceDelegate implements AudioListener {
    public final AudioSource source;

    public SourceDelegate(AudioSource source) {
        this.source = source;
    }

}
