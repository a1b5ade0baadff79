/*
 * A single-method callback that receives a SerializerProvider result.
 */
package app.core;

public interface ResultCallback7 {
   void onResult(SerializerProvider result);
}
