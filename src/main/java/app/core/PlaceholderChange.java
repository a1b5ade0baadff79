/*
 * Names the three kinds of change between an item and a placeholder.
 */
package app.core;

public enum PlaceholderChange {
   ITEM_TO_PLACEHOLDER,
   PLACEHOLDER_TO_ITEM,
   PLACEHOLDER_POSITION_CHANGE;
}
