/*
 * Immutable value holding a width, a height, a label and a description, all set once in the
 * constructor.
 */
package app.core;

public final class DisplayInfo {
    public final int width;
    public final int height;
    public final String label;
    public final String description;

    public DisplayInfo(int width1, int height1, String label1, String description1) {
        this.label = label1;
        this.width = width1;
        this.description = description1;
        this.height = height1;
    }
}
