/*
 * Three hooks that an implementation overrides to rewrite a chunk in place through its mutable
 * text.
 */
package app.core

/**
 * Prepares an exported chunk of text for the engine, step by step. The player speaks its text as
 * it is, so by default each step leaves the chunk unchanged.
 */
interface TextEventSink {
    fun normalize(chunk: TextChunk) {}

    fun expand(chunk: TextChunk) {}

    fun clean(chunk: TextChunk) {}
}
