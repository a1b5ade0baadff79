/*
 * Single-method test over one string.
 */
package app.core;

public interface StringPredicate
{
   boolean test(String str);
}
