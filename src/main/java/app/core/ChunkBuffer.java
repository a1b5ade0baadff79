package app.core;

public final class ChunkBuffer {
    private static final int InitialSize = 1024;

    public final byte[] data = new byte[InitialSize];
    /**
     * Bytes left to read; -1 means no bound.
     */
    public long remaining = -1;
    /**
     * Starts at the array length, 1024.
     */
    public int capacity = InitialSize;
    public int frameSize;
}
