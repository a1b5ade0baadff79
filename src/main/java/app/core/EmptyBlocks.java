/*
 * Holds sixteen static ByteBlock fields, each wrapping its own zero-length array. Every field is a
 * separate instance, so identity comparison tells them apart even though their contents are equal.
 * None of the fields is final, so any code may replace them.
 */
package app.core;

public final class EmptyBlocks {
    /**
     * Each block is created once, when EmptyBlocks is first initialized.
     */
    public static ByteBlock EMPTY_BLOCK_A = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_B = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_C = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_D = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_E = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_F = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_G = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_H = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_I = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_J = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_K = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_L = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_M = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_N = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_O = new ByteBlock(new byte[]{});
    public static ByteBlock EMPTY_BLOCK_P = new ByteBlock(new byte[]{});
}
