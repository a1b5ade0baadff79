/*
 * Abstract ContentModel subtype that adds no members or behavior of its own.
 */
package app.core;

public abstract class ContentBase extends ContentModel {}
