/*
 * Subclass of LabColorConverter whose constructor ignores all three arguments.
 */
package app.core;

public final class EmptyConfig extends LabColorConverter
{
    public EmptyConfig(boolean flag, int first, int second) {
    }
}
