/*
 * Decides, for each observer class, whether lifecycle events can go through generated adapter
 * constructors (type 2) or not (type 1). The answer is cached in adapterNames and the constructors
 * in observerInfo. getObserverInfoType first looks for a class named after the observer with a
 * _LifecycleAdapter suffix. Failing that, it checks for @OnLifecycleEvent methods through
 * ClassesInfoCache, then merges constructor lists inherited from the superclass and interfaces by
 * recursive calls. Whenever a class is typed 2, its list is stored in observerInfo first, which
 * the merge step relies on; createAdapter then invokes one of those constructors with the
 * observer.
 */
package app.core;

import androidx.lifecycle.ClassesInfoCache;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ObserverInfoCache {

    /**
     * Maps an observer class to its list of adapter constructors; it is filled only for classes
     * typed 2.
     */
    public static HashMap observerInfo = new HashMap<>();
    /**
     * Maps an observer class to its cached type, 1 or 2, so each class is resolved only once.
     */
    public static HashMap adapterNames = new HashMap<>();

    /**
     * Every reflective failure is rethrown unchecked, with the original exception as its cause, so
     * callers need not catch checked exceptions.
     */
    public static GeneratedAdapter createAdapter(Constructor<? extends GeneratedAdapter> constructor, Object obj)
    {
        try
        {
            return constructor.newInstance(obj);
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            throw new RuntimeException(illegalaccessexception);
        }
        catch(InstantiationException instantiationexception)
        {
            throw new RuntimeException(instantiationexception);
        }
        catch(InvocationTargetException invocationtargetexception)
        {
            throw new RuntimeException(invocationtargetexception);
        }
    }

    /**
     * Flattens a nested class name: "Outer.Inner" becomes "Outer_Inner_LifecycleAdapter".
     */
    public static String adapterClassName(String s)
    {
        return s.replace(".", "_") + "_LifecycleAdapter";
    }

    // Returns 2 when generated adapter constructors are known for the class, 1 otherwise; results are cached.
    public static int getObserverInfoType(Class<?> class1)
    {
        Integer integer1 = (Integer) adapterNames.get(class1);
        if(integer1 != null)
        {
            return integer1;
        }
        // Classes with no canonical name, such as anonymous or local classes, skip every check and
        // are cached as type 1.
        String canonicalName = class1.getCanonicalName();
        int type = 1;
        if(canonicalName != null)
        {
            List list = null;
            AccessibleObject declaredConstructor;
            try
            {
                Package package1 = class1.getPackage();
                String s = class1.getCanonicalName();
                String packageName;
                if(package1 != null)
                {
                    packageName = package1.getName();
                } else
                {
                    packageName = "";
                }
                // For package "p" and canonical name "p.Outer.Inner", the package prefix and its
                // dot are cut to give "Outer.Inner", so the class loaded is
                // "p.Outer_Inner_LifecycleAdapter". In the default package the whole name is used.
                String adapterName = adapterClassName(!packageName.isEmpty() ? s.substring(packageName.length() + 1) : s);
                // The adapter must declare a constructor taking exactly this observer class. It is
                // made accessible because that constructor need not be public.
                declaredConstructor = Class.forName(!packageName.isEmpty() ? packageName + "." + adapterName : adapterName).getDeclaredConstructor(class1);
                if(!declaredConstructor.isAccessible())
                {
                    declaredConstructor.setAccessible(true);
                }
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                // A missing adapter class is expected and leads on to the annotation and
                // inheritance checks. An adapter class without the matching constructor is instead
                // rethrown as a RuntimeException.
                declaredConstructor = null;
            }
            catch(NoSuchMethodException nosuchmethodexception)
            {
                throw new RuntimeException(nosuchmethodexception);
            }
            if(declaredConstructor != null)
            {
                observerInfo.put(class1, Collections.singletonList(declaredConstructor));
                type = 2;
            } else
            {
                ClassesInfoCache infoCache = ClassesInfoCache.sInstance;
                // A cached answer from ClassesInfoCache avoids rescanning the declared methods.
                Boolean hasLifecycleMethods = (Boolean) infoCache.mHasLifecycleMethods.get(class1);
                boolean annotated;
                if(hasLifecycleMethods == null)
                {
                    Method[] declaredMethods;
                    try
                    {
                        declaredMethods = class1.getDeclaredMethods();
                    }
                    catch(NoClassDefFoundError error)
                    {
                        // getDeclaredMethods throws NoClassDefFoundError when a method signature
                        // names a class missing at runtime; that error is rethrown as an
                        // IllegalArgumentException with the error as its cause.
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", error);
                    }
                    int length = declaredMethods.length;
                    int i = 0;
                    while(true)
                    {
                        if(i >= length)
                        {
                            infoCache.mHasLifecycleMethods.put(class1, Boolean.FALSE);
                            annotated = false;
                            break;
                        }
                        // The first annotated method stops the scan and hands all declared methods
                        // to createInfo; reaching the end without one caches FALSE.
                        if((OnLifecycleEvent) declaredMethods[i].getAnnotation(OnLifecycleEvent.class) != null)
                        {
                            infoCache.createInfo(class1, declaredMethods);
                            annotated = true;
                            break;
                        }
                        i++;
                    }
                } else
                {
                    annotated = hasLifecycleMethods;
                }
                // A class with its own annotated methods stays type 1 and skips the inheritance
                // merge.
                if(!annotated)
                {
                    Class superclass = class1.getSuperclass();
                    if(superclass != null && LifecycleObserverBase.class.isAssignableFrom(superclass))
                    {
                        // If the superclass resolves to type 1, this class is cached and returned
                        // as type 1 at once, without checking its interfaces.
                        if(getObserverInfoType(superclass) == 1)
                        {
                            adapterNames.put(class1, type);
                            return type;
                        }
                        // The lookup is non-null because every type 2 result has an observerInfo
                        // entry. The list is copied, so adding interface constructors leaves the
                        // superclass's list unchanged.
                        list = new ArrayList<>((Collection) observerInfo.get(superclass));
                    }
                    for(Class anInterface : class1.getInterfaces())
                    {
                        if(anInterface != null && LifecycleObserverBase.class.isAssignableFrom(anInterface))
                        {
                            // Any observer interface that resolves to type 1 causes the same early
                            // exit. Otherwise its constructors are appended, so a class with two
                            // type 2 interfaces gets both lists in declaration order.
                            if(getObserverInfoType(anInterface) == 1)
                            {
                                adapterNames.put(class1, type);
                                return type;
                            }
                            if(list == null)
                            {
                                list = new ArrayList<>();
                            }
                            list.addAll((Collection) observerInfo.get(anInterface));
                        }
                    }
                    // list stays null when neither the superclass nor any interface is an observer
                    // type, which leaves the class at type 1.
                    if(list != null)
                    {
                        observerInfo.put(class1, list);
                        type = 2;
                    }
                }
            }
        }
        adapterNames.put(class1, type);
        return type;
    }

}
