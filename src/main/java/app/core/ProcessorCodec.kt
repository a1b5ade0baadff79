/*
 * Converts between text and a list of PreferenceSource.ReadOnlyState rules: readValue works in one
 * direction and serializeSegments in the other.
 */
package app.core

/**
 * Reads and writes the text-processing rules as a document (XmlProcessorCodec: XML). readValue
 * throws when the document holds no valid rule.
 */
interface ProcessorCodec {
    fun readValue(text: String): List<PreferenceSource.ReadOnlyState>

    fun serializeSegments(list: List<PreferenceSource.ReadOnlyState>): String

    fun reset()

    fun flush()
}
