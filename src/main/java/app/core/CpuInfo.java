/*
 * Holds the processor count, read once when the class is first initialised.
 */
package app.core;

public final class CpuInfo {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

}
