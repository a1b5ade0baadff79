/*
 * Acts as a three-argument function that applies the action list in order, passing each action the
 * target, a second writer taken from the source's l() instead of the caller's writer, and the
 * tracker unchanged. Only after that does it use the caller's writer, and it returns he6.a.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every action against a writer opened on the source, then moves the source's content in at the
 * anchor's position.
 */
public final class ActionSequence extends ev2 implements g62 {
  public final g35 outputDefaultingPlacement;
  public final v6 anchor;
  public final List<g62<qh<?>, i35, jj4, he6>> action;

  public ActionSequence(g35 outputDefaultingPlacement, v6 anchor, ArrayList list) {
    super(3);
    this.outputDefaultingPlacement = outputDefaultingPlacement;
    this.anchor = anchor;
    this.action = list;
  }

  @Override
  public final Object I(Object p1, Object p2, Object p3) {
    qh target = (qh) p1;
    i35 writer = (i35) p2;
    jj4 tracker = (jj4) p3;
    i35 delegateMeasurable = outputDefaultingPlacement.l();
    try {
      int size = this.action.size();
      for (int i = 0; i < size; i++) {
        this.action.get(i).I(target, delegateMeasurable, tracker);
      }
    } finally {
      // f() runs on the delegate writer even when an action throws. In that case the e(), u() and
      // j() calls below are skipped, so the caller's writer is never touched.
      delegateMeasurable.f();
    }
    writer.e();
    g35 source = this.outputDefaultingPlacement;
    writer.u(source, source.g(this.anchor));
    writer.j();
    return he6.a;
  }
}
