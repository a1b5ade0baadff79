/*
 * Deferred action that pops the captured toolbar request from the breadcrumb controller when
 * invoked and returns UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResumeTask2 extends Lambda implements Function0 {
  public final EpubFragment.ToolbarHelper request;
  public final BreadcrumbStack.BreadcrumbController owner;

  public ResumeTask2(BreadcrumbStack.BreadcrumbController owner, EpubFragment.ToolbarHelper request) {
    super(0);
    this.owner = owner;
    this.request = request;
  }

  @Override
  public Object invoke() {
    owner.pop(request);
    return UnitValue.INSTANCE;
  }
}
