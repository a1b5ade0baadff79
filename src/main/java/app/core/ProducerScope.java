/*
 * Combines navigation and element sending with access to a channel resumer.
 */
package app.core;

public interface ProducerScope<E> extends NavigationProvider, ElementSender<E> {
	ChannelResumer getDelegate();
}
