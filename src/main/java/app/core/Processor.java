/*
 * Two operations on a request context, ad parameters and a host: one returns nothing, the other
 * returns a result.
 */
package app.core;

public interface Processor {
  void consume(RequestContext proxyScopeArgs, AdParameters adRequest, ActionHost eventRouter) throws WrappedException;

  Object produce(RequestContext proxyScopeArgs, AdParameters adRequest, ActionHost eventRouter) throws WrappedException, ProcessingException;
}
