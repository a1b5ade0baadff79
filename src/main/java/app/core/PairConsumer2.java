/*
 * Declares a callback that receives two strings together and returns nothing.
 */
package app.core;

public interface PairConsumer2
{
    void accept(String first, String second);
}
