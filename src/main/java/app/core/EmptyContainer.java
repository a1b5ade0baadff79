/*
 * Final subclass of AdsUtils that adds no members of its own.
 */
package app.core;

public final class EmptyContainer extends AdsUtils
{

}
