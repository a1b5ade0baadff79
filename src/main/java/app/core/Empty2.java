/*
 * Single shared instance of a SingletonBase subtype, reached through INSTANCE.
 */
package app.core;

public final class Empty2 extends SingletonBase {
   public static final Empty2 INSTANCE = new Empty2();
}
