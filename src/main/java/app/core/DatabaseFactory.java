/*
 * Keeps one shared value alive while it has users, with both methods holding this object's
 * monitor. acquire raises refCount and calls create only when no value is stored. release lowers
 * refCount and, when it reaches zero, clears the stored value before passing it to onRelease.
 * Extra release calls at zero do nothing.
 */
package app.core;

import java.util.Objects;

/**
 * Reference-counted holder that creates its value on first acquire and hands it
 * to {@link #onRelease} once the last reference is released.
 */
public abstract class DatabaseFactory<T> {
   public volatile T instance;
   public int refCount = 0;

   public final void release() {
      synchronized (this) {
         int count = this.refCount;
         if (count == 0) {
            return;
         }
         count--;
         this.refCount = count;
         if (count == 0) {
            T current = this.instance;
            this.instance = null;
            onRelease(current);
         }
      }
   }

   public abstract T create();

   public final T acquire() {
      synchronized (this) {
         refCount++;
         T current = this.instance;
         if (current == null) {
            try {
               current = create();
               Objects.requireNonNull(current);
            } catch (Throwable e) {
               // Undoes the increment so a failed create, including a null result rejected by
               // requireNonNull, leaves the count unchanged before the error is rethrown.
               refCount--;
               throw e;
            }
            this.instance = current;
         }
         return current;
      }
   }

   public void onRelease(T value) {

   }
}
