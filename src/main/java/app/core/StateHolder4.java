package app.core;

/**
 * Holds one q43 state for each of the three s43 values, picked by ordinal.
 */
public final class StateHolder4 {
  /**
   * All three states start as q43.c.c.
   */
  public q43 firstState = q43.c.c;
  public q43 secondState = q43.c.c;
  public q43 thirdState = q43.c.c;

  /**
   * Ordinals 0, 1 and 2 select the first, second and third state. Any other ordinal throws pn3.
   */
  public final q43 getState(final s43 loadType) {
    switch (loadType.ordinal()) {
      case 0:
        return this.firstState;
      case 1:
        return this.secondState;
      case 2:
        return this.thirdState;
      default:
        throw new pn3();
    }
  }

  public final void restore(final r43 loadState) {
    // Maps a, b and c_3 to the first, second and third state.
    this.firstState = loadState.a;
    this.thirdState = loadState.c_3;
    this.secondState = loadState.b;
  }

  public final void setState(final s43 loadType, final q43 loadState) {
    switch (loadType.ordinal()) {
      case 0:
        this.firstState = loadState;
        break;
      case 1:
        this.secondState = loadState;
        break;
      case 2:
        this.thirdState = loadState;
        break;
      default:
        throw new pn3();
    }
  }

  /**
   * Copies the current states into a new r43, which [restore] can read back.
   */
  public final r43 snapshot() {
    return new r43(this.firstState, this.secondState, this.thirdState);
  }
}
