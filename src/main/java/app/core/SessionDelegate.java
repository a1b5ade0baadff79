/*
 * On stop, closes the handle held by the session it was given.
 */
package app.core;

public final class SessionDelegate implements DismissListener {
   public final SessionController session;

   public SessionDelegate(SessionController session) {
      this.session = session;
   }

   @Override
   public final void stop() {
      this.session.handle.close();
   }
}
