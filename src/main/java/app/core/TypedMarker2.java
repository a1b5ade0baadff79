/*
 * Marker interface that adds no members of its own to ProtoList.
 */
package app.core;

public interface TypedMarker2 extends ProtoList {}
