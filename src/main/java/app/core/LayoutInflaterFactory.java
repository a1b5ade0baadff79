/*
 * Creates views for a LayoutInflater. The tag name first goes through the delegate's resolveName,
 * and then the delegate's owner tries to create the view. Only when that returns null does the
 * factory fall back to its own creation. Any non-null view is reported to the delegate's
 * onViewInflated, with the view's own context, before it is returned.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class LayoutInflaterFactory implements LayoutInflater.Factory2 {
    public final InflaterDelegate delegate;
    public final ReflectiveViewFactory helper = new ReflectiveViewFactory();

    public LayoutInflaterFactory(ViewInflaterDelegate viewInflaterDelegate) {
        this.delegate = viewInflaterDelegate;
    }

    @Override // android.view.LayoutInflater.Factory
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // The form without a parent forwards to the other one with a null parent.
        return onCreateView(null, name, context, attrs);
    }

    @Override // android.view.LayoutInflater.Factory2
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        String resolvedName = delegate.resolveName(name);
        // The cast holds because the constructor only accepts a ViewInflaterDelegate.
        View view = ((ViewInflaterDelegate) delegate).owner.createView(parent, resolvedName, context, attrs);
        if (view == null) {
            ReflectiveViewFactory factory = helper;
            boolean skipped = true;
            // skipped stays true only for fragment, ViewStub and Space, so those names get no
            // fallback view and null is returned for them.
            if (!"fragment".equals(resolvedName) &&
                    !"ViewStub".equals(resolvedName) &&
                    !"Space".equals(resolvedName)) {
                skipped = false;
            }
            if (!skipped) {
                factory.getClass();
                if ("View".equals(resolvedName)) {
                    view = new View(context, attrs);
                } else {
                    // The shared args array holds context and attrs only for the constructor call
                    // and is cleared afterwards, so it keeps no reference to them.
                    Object[] args = factory.constructorArgs;
                    args[0] = context;
                    args[1] = attrs;
                    view = null;
                    try {
                        // names without a package are tried as android.widget classes first
                        if (resolvedName.indexOf('.') == -1) {
                            view = ReflectiveViewFactory.createView(resolvedName, "android.widget.", factory.constructorArgs);
                        }
                        if (view == null) {
                            // A dotted name, or a plain name that the android.widget. attempt did
                            // not produce, is tried as given.
                            view = ReflectiveViewFactory.createView(resolvedName, null, factory.constructorArgs);
                        }
                    } catch (Exception e) {
                        // A failed creation is logged only and leaves view null.
                        e.printStackTrace();
                    }
                    args[1] = null;
                    args[0] = null;
                }
            }
        }
        if (view != null) {
            Context viewContext = view.getContext();
            delegate.onViewInflated(viewContext, view, attrs);
        }
        return view;
    }

    /**
     * Delegate type held by the factory; it adds nothing to InflaterListener.
     */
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

        String resolveName(String name);
    }
}
