package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manages list fields stored at an offset inside an object, reading them with fxa.l and writing
 * them with fxa.u. mutableListAt makes sure the stored list can grow, putting a copy in its place
 * where needed. a uses it with extra capacity 10. b freezes the stored list. c appends another
 * object's list at the same offset. UNMODIFIABLE_LIST_CLASS is the class of a
 * Collections.unmodifiableList wrapper, used to recognise lists that must be copied.
 */
public final class ProtoListHelper extends gva {
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    // Returns the list stored at the offset, replacing it with a growable copy where needed.
    public static List mutableListAt(int i, long j, Object obj) {
        List arrayList;
        List list = (List) fxa.l(j, obj);
        // An empty list is always replaced by a new list of capacity i, of a matching kind: an ava
        // for a bva, tua.i(i) for a list that is both yva and tua, and an ArrayList in every other
        // case.
        if (list.isEmpty()) {
            if (list instanceof bva) {
                arrayList = new ava(i);
            } else if ((list instanceof yva) && (list instanceof tua)) {
                arrayList = ((tua) list).i(i);
            } else {
                arrayList = new ArrayList(i);
            }
            fxa.u(j, obj, arrayList);
            return arrayList;
        }
        // An unmodifiable wrapper is copied into an ArrayList sized for its current elements plus
        // i.
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            ArrayList arrayList2 = new ArrayList(list.size() + i);
            arrayList2.addAll(list);
            fxa.u(j, obj, arrayList2);
            return arrayList2;
        }
        if (list instanceof axa) {
            ava avaList = new ava(list.size() + i);
            // Elements of an axa list are copied in at the end of the new ava, which is empty at
            // that point.
            avaList.addAll(avaList.size(), (axa) list);
            fxa.u(j, obj, avaList);
            return avaList;
        }
        if ((list instanceof yva) && (list instanceof tua)) {
            tua protoList = (tua) list;
            // A yva/tua list is copied only when b() returns false. When b() is true, the same
            // list is returned without a copy.
            if (!protoList.b()) {
                tua copy = protoList.i(list.size() + i);
                fxa.u(j, obj, copy);
                return copy;
            }
        }
        // Any other list is returned unchanged and is not stored again.
        return list;
    }

    @Override
    public final List a(long j, Object obj) {
        return mutableListAt(10, j, obj);
    }

    @Override
    public final void b(long j, Object obj) {
        List unmodifiableList;
        // A bva is replaced by its c() form. An unmodifiable wrapper is left as it is. A yva/tua
        // list is not replaced; its a() is called when b() is true. Any other list is wrapped with
        // Collections.unmodifiableList and stored back.
        List list = (List) fxa.l(j, obj);
        if (list instanceof bva) {
            unmodifiableList = ((bva) list).c();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            if ((list instanceof yva) && (list instanceof tua)) {
                tua protoList = (tua) list;
                if (protoList.b()) {
                    protoList.a();
                    return;
                }
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        fxa.u(j, obj, unmodifiableList);
    }

    @Override
    public final void c(long j, Object obj, Object obj2) {
        List list = (List) fxa.l(j, obj2);
        // The source size is passed as the extra capacity, so the target grows once for the whole
        // append.
        List mutableListAt = mutableListAt(list.size(), j, obj);
        int size = mutableListAt.size();
        int size2 = list.size();
        // Elements are appended only when both lists have some. An empty source adds nothing.
        if (size > 0 && size2 > 0) {
            mutableListAt.addAll(list);
        }
        // Example: if the target is empty and the source is [x, y], the slot in obj ends up
        // holding the source list object itself. If the target is [a] and the source is [x], the
        // slot holds the target, now [a, x].
        if (size > 0) {
            list = mutableListAt;
        }
        fxa.u(j, obj, list);
    }
}
