/*
 * Abstract source that exposes a Callback5 as its primary part and a RequestSpec as its secondary
 * part.
 */
package app.core;

public abstract class ResultSource {
   public abstract Callback5 getPrimary();

   public abstract RequestSpec getSecondary();
}
