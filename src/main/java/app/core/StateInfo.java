/*
 * Value object built from a ViewState, where the type code from 0 to 3 records which flag won;
 * only type 1 carries a real count and index.
 */
package app.core;

public final class StateInfo {
  static final int STATE_RESUME_FINISHED = 2;
  static final int STATE_FAILED = 3;

  public final int type;

  public final int count;

  public final int index;

  public StateInfo(int type, int count, int index) {
    this.type = type;
    this.count = count;
    this.index = index;
  }

  public final boolean isTerminal() {
    return type == STATE_FAILED;
  }

  /**
   * Flags are checked in priority order, so a state with both failed and inactive set yields type
   * 3.
   */
  public static StateInfo fromViewState(ViewState viewState) {
    if (viewState.failed) {
      return new StateInfo(STATE_FAILED, 0, 0);
    } else if (viewState.resumeFinished) {
      return new StateInfo(STATE_RESUME_FINISHED, 0, 0);
    } else if (viewState.inactive) {
      return new StateInfo(0, 0, 0);
    } else {
      return new StateInfo(1, viewState.count, viewState.index);
    }
  }
}
