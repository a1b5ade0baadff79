package app.core;

public final class ChunkBuffer {
    private static final int InitialSize = 1024;

    public final byte[] data = new byte[InitialSize];
    public long timestamp = -1;
    /**
     * Starts at the array length, 1024; -1 marks no timestamp yet.
     */
    public int chunkSize = InitialSize;
    public int position;
}
