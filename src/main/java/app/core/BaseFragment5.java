/*
 * Fragment subclass that only passes 0 to the FragmentBase constructor.
 */
package app.core;

public class BaseFragment5 extends FragmentBase {
    public BaseFragment5() {
        super(0);
    }
}
