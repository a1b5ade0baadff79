/*
 * Single-method converter that turns a value source into a Number.
 */
package app.core;

public interface ValueConverter2 {
    Number toNumber(ValueSource value);
}
