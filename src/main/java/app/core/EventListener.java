/*
 * Callback interface whose one method receives a JsonWriter2 for an event.
 */
package app.core;

public interface EventListener {
	
	void onEvent(JsonWriter2 jsonWriter);

}
