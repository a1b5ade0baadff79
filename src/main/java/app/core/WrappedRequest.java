/*
 * BaseRequest subclass that only passes its solver to the superclass constructor.
 */
package app.core;

public final class WrappedRequest extends BaseRequest {
   public WrappedRequest(ConstraintAnchorSolver repository) {
      super(repository);
   }
}
