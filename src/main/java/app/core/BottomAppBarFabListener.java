/*
 * Button callback tied to one BottomAppBar and a stored index: when invoked with a button, it sets
 * the button's horizontal translation from the value bar.A returns for that index. It then hands
 * the button a nested callback, with true as the second argument, whose b() only reads the bar and
 * its static R0 field.
 */
package app.core;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabListener extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int index;

    public BottomAppBarFabListener(BottomAppBar bottomAppBar, int i) {
        this.bar = bottomAppBar;
        this.index = i;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.A(this.index));
        floatingActionButton.o(new FloatingActionButton.a() {
            @Override
            public final void b() {
                BottomAppBar bar = BottomAppBarFabListener.this.bar;
                int i = BottomAppBar.R0;
                bar.getClass();
            }
        }, true);
    }
}
