/*
 * Compose host view for a dialog window. It renders the composable held in the content state, and
 * after layout it resizes the window to its first child. Unless platform default width is
 * requested, measurement is capped at the screen size. Content begins as the empty composable, so
 * nothing is drawn until the state holder gets a new value. Whether composition is created on
 * attach comes from shouldCreateComposition.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class DialogWindowLayout extends ComposeViewBase {
    /**
     * When false, internalOnMeasure replaces the incoming specs with screen-size AT_MOST specs.
     */
    public boolean usePlatformDefaultWidth;
    public boolean shouldCreateComposition;
    public final Window window;
    public final MutableStateHolder content;

    public DialogWindowLayout(Context context, Window window) {
        super(context, null, 0, 6, null);
        this.window = window;
        content = StateFactory.create(ComposableDefaults.emptyContent);
    }

    @Override
    public final void Content(ComposeContext composer, int changed) {
        ComposeContextImpl group = composer.startRestartGroup(1735448596);
        ((BiCallback) content.getValue()).invoke(group, 0);
        RestartScope scope = group.endRestartGroup();
        if (scope != null) {
            // Re-invokes Content when the group has to be recomposed
            final class ContentRestart extends Lambda implements BiCallback {
                public ContentRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object first, Object second) {
                    ComposeContext nextComposer = (ComposeContext) first;
                    ((Number) second).intValue();
                    // Reruns with the captured flags plus the low bit set, ignoring the int passed
                    // to invoke.
                    DialogWindowLayout.this.Content(nextComposer, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            scope.updateBlock = new ContentRestart();
        }
    }

    @Override
    public final void internalOnLayout(boolean changed, int left, int top, int right, int bottom) {
        super.internalOnLayout(changed, left, top, right, bottom);
        View childAt = getChildAt(0);
        // Without a child there is nothing to size the window by, so the window keeps its current
        // layout.
        if (childAt == null) {
            return;
        }
        // Example: a child measured at 600x400 px makes the window 600x400 px.
        window.setLayout(childAt.getMeasuredWidth(), childAt.getMeasuredHeight());
    }

    @Override
    public final void internalOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!usePlatformDefaultWidth) {
            // Limit the content to the screen size
            float density = getContext().getResources().getDisplayMetrics().density;
            // Integer.MIN_VALUE is the AT_MOST mode, so content may be smaller than the cap;
            // screenWidthDp 360 at density 3.0 gives a cap of 1080 px.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ValueProvider.roundToInt(getContext().getResources().getConfiguration().screenWidthDp * density), Integer.MIN_VALUE);
            float density1 = getContext().getResources().getDisplayMetrics().density;
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ValueProvider.roundToInt(getContext().getResources().getConfiguration().screenHeightDp * density1), Integer.MIN_VALUE);
        }
        super.internalOnMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return shouldCreateComposition;
    }
}
