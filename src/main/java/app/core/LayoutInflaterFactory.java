package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Lets the delegate's owner inflate first, then falls back to creating the view here; every view
 * created is passed to onViewInflated.
 */
public final class LayoutInflaterFactory implements LayoutInflater.Factory2 {
    public final InflaterDelegate delegate;
    public final ReflectiveViewFactory helper = new ReflectiveViewFactory();

    public LayoutInflaterFactory(ViewInflaterDelegate viewInflaterDelegate) {
        this.delegate = viewInflaterDelegate;
    }

    @Override // android.view.LayoutInflater.Factory
    public final View onCreateView(String str, Context context, AttributeSet attrs) {
        // The Factory form has no parent and is sent to the Factory2 form with null.
        return onCreateView(null, str, context, attrs);
    }

    @Override // android.view.LayoutInflater.Factory2
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        String resolveName = ((ViewInflaterDelegate) delegate).resolveName(name);
        View createView = ((ViewInflaterDelegate) delegate).owner.createView(parent, resolveName, context, attrs);
        if (createView == null) {
            ReflectiveViewFactory factory = helper;
            boolean z = true;
            // fragment, ViewStub and Space are never built here; the null result leaves them to
            // LayoutInflater.
            if (!"fragment".equals(resolveName) &&
                    !"ViewStub".equals(resolveName) &&
                    !"Space".equals(resolveName)) {
                z = false;
            }
            if (!z) {
                factory.getClass();
                if ("View".equals(resolveName)) {
                    createView = new View(context, attrs);
                } else {
                    // The argument array is shared across calls, so it is filled just before
                    // creation and emptied afterwards, keeping no Context between calls.
                    Object[] objArr = factory.constructorArgs;
                    objArr[0] = context;
                    objArr[1] = attrs;
                    createView = null;
                    try {
                        // names without a package are tried as android.widget classes first
                        if (resolveName.indexOf(46) == -1) {
                            createView = ReflectiveViewFactory.createView(resolveName, "android.widget.", factory.constructorArgs);
                        }
                        if (createView == null) {
                            // The second try uses the name exactly as given, which is what fully
                            // qualified names need.
                            createView = ReflectiveViewFactory.createView(resolveName, null, factory.constructorArgs);
                        }
                    } catch (Exception e) {
                        // A failed creation is logged only and leaves createView null.
                        e.printStackTrace();
                    }
                    Object[] objArr2 = factory.constructorArgs;
                    objArr2[1] = null;
                    objArr2[0] = null;
                }
            }
        }
        if (createView != null) {
            InflaterDelegate inflaterDelegate = delegate;
            // The callback gets the new view's own context, which can differ from the context
            // passed in.
            Context context2 = createView.getContext();
            ((ViewInflaterDelegate) inflaterDelegate).onViewInflated(context2, createView, attrs);
        }
        return createView;
    }

    public interface InflaterDelegate extends InflaterListener {
    }

    /**
     * What a delegate reports to: each view inflated, and the class name to inflate for a tag.
     */
    public interface Host {
        void onViewCreated(Context context, View view, AttributeSet attrs);

        String resolveName(String name);
    }

    public interface InflaterListener {
        void onViewInflated(Context context, View view, AttributeSet attrs);

        String resolveName(String str);
    }
}
