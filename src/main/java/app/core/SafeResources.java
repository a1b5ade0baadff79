/*
 * Lets subclasses build a Resources by passing null to the one-argument Resources constructor.
 */
package app.core;

import android.content.res.Resources;

public class SafeResources extends Resources {
  protected SafeResources() {
    super(null);
  }
}
