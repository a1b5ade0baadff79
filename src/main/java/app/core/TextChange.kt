package app.core

/** A new text proposed for the open document, shown for confirmation before it replaces the old. */
class TextChange(@JvmField val text: String?)
