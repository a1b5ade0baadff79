/*
 * Message type holding one int field, zze, with one shared default instance zzb that is created
 * and registered through lua.p when the class loads. w, x and y all start from zzb, and z writes a
 * fixed value into a given message.
 */
package app.core;

public final class goa extends lua implements sva {
    private int zze;

    private static final goa zzb;

    static {
        goa defaultInstance = new goa();
        zzb = defaultInstance;
        lua.p(goa.class, defaultInstance);
    }

    public static foa w() {
        return (foa) zzb.s();
    }

    public static goa x() {
        return zzb;
    }

    public static goa y() { return zzb; }
    public static void z(goa d) {
        d.zze = 16;
    }


    @Override
    public final Object t(int methodIndex, lua arg) {
        // methodIndex is 1-based: 1 gives byte 1, 2 null, 3 a bwa over zzb, 4 a new goa, 5 a new
        // foa, 6 zzb; any other index gives null.
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{""};
                return new bwa(zzb, "", objects);
            case 3:
                return new goa();
            case 4:
                return new foa(0);
            case 5:
                return zzb;
            default: return null;
        }
    }


    public final int v() {
        return zze;
    }


}
