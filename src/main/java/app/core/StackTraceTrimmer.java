/*
 * Implements TraceFilter by capping stack traces at 1024 frames; a trace within the cap comes back
 * as the same array.
 */
package app.core;

public final class StackTraceTrimmer implements TraceFilter {

    public final int maxDepth = 1024;

    // keeps the first and the last frames of an overlong trace
    @Override
    public StackTraceElement[] filter(StackTraceElement[] input) {
        if (input.length <= maxDepth) return input;
        // For 3000 frames, head and tail are 512 each, so frames 0–511 and 2488–2999 are kept.
        int tail = maxDepth / 2;
        int head = maxDepth - tail;
        StackTraceElement[] result = new StackTraceElement[maxDepth];
        System.arraycopy(input, 0, result, 0, head);
        System.arraycopy(input, input.length - tail, result, head, tail);
        return result;
    }
}
