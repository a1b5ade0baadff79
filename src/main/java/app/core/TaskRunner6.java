/*
 * Runnable that performs one of four actions chosen by kind, casting target to the type that
 * action needs.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdActivity;

import java.lang.ref.WeakReference;

public final class  TaskRunner6 implements Runnable {
    public final  int kind;
    public  final    Object target;
    public TaskRunner6(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    public void run() {
        switch( kind )
        {
            // target is a weak reference to the ad activity; while it is alive, a red square of 4
            // through dpToPixels at 0.4 alpha is added at top centre (49 is Gravity.TOP |
            // CENTER_HORIZONTAL), and any failure is only printed.
            case 0:{
                Activity activity = (AdActivity) ((WeakReference<?>) target).get();
                if (activity != null && !activity.isDestroyed()) {
                    int size = ArrayUtils.dpToPixels(activity, 4);
                    try {
                        Window window = activity.getWindow();
                        View vView = new View(activity);
                        vView.setBackgroundColor(Color.RED);
                        vView.setAlpha(0.4f);
                        window.addContentView(vView, new FrameLayout.LayoutParams(size, size, 49));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                break;
            case 1 :{
                BottomSheet bs = (BottomSheet) target;
                // The sheet stays expanded while the registry status is 1.
                if (bs.expanded && EngineRegistry.getStatus() != 1) {
                  bs.setExpanded(false );
                }
            }
            break;
             case 2 : { DatabaseHolder mg = (DatabaseHolder) target;
            // The work goes to the executor, so run returns before it is done.
            CachedSingleExecutor.INSTANCE.execute(new SwitchRunnable(3,mg));
             }break;

             // Any other kind, negatives included, treats target as a Session; the timer is
             // stopped with the current token before the token is reset to 0.
             default:

                 Session session = (Session) target;
                 session.active = false;
                 session.timer.stop(session.token);
                 session.token = 0;
                 break;

        }

    }
}
