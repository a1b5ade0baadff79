/*
 * Single-method callback that receives one value of type T.
 */
package app.core;

public		interface	ValueConsumer3<T>{
	void	accept(T t);
}
