/*
 * Tells whether a throwable is an ErrnoException whose errno is EACCES, which is the OS error for
 * permission denied.
 */
package app.core;

import android.system.ErrnoException;
import android.system.OsConstants;

public final class FileAccessErrors {
  public static boolean isPermissionDenied(Throwable error) {
    return hasEaccesErrno(error);
  }

  private static boolean hasEaccesErrno(Throwable error) {
    return (error instanceof ErrnoException)
        && (((ErrnoException) error).errno == OsConstants.EACCES);
  }
}
