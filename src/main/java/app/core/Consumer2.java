/*
 * Abstract callback that receives one value of type S.
 */
package app.core;

abstract public class Consumer2<S>
{
    abstract public void accept(S p1);
}
