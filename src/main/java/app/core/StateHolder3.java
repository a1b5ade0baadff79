/*
 * Holder that keeps one AdResponse, fixed at construction.
 */
package app.core;

public  final class StateHolder3 extends BaseHolder{
   public final AdResponse state;

    public StateHolder3(AdResponse state) {
        this.state = state;
    }
}
