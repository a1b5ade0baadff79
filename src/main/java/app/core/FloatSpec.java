/*
 * Base type for typed specs, with sixteen nested subclasses that each fix the type parameter to
 * one value type. Thirteen take Float, two take Paint2, and one takes a list of SpecItem items.
 * Every subclass has the same shape: a static defaultIndex of 0 and a static initializer that
 * builds one instance of that subclass. The initializer runs on the first active use of the
 * subclass, such as reading defaultIndex, and runs only once per class. Adding a new kind means
 * copying that shape with the chosen type argument.
 */
package app.core;

import java.util.List;

public abstract class FloatSpec<T> {

    /**
     * Float-valued spec; its static block sets defaultIndex to 0 and builds one instance the first
     * time the class is used.
     */
    public static final class ZeroFloatE extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatE();
        }
    }

    public static final class ZeroFloatH extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatH();
        }
    }

    public static final class ZeroFloatM extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatM();
        }
    }

    public static final class ZeroFloatG extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatG();
        }
    }

    /**
     * The only subclass whose value type is a list, here a list of SpecItem items; it follows the
     * same static pattern as the Float specs.
     */
    public static final class ZeroListSpec extends FloatSpec<List<? extends SpecItem>> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroListSpec();
        }
    }

    public static final class ZeroFloatP extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatP();
        }
    }

    public static final class ZeroFloatO extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatO();
        }
    }

    /**
     * One of the two Paint2-valued specs; the other is ZeroOptionSpecA further down.
     */
    public static final class ZeroOptionSpecI extends FloatSpec<Paint2> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroOptionSpecI();
        }
    }

    public static final class ZeroFloatK extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatK();
        }
    }

    public static final class ZeroFloatL extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatL();
        }
    }

    public static final class ZeroFloatF extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatF();
        }
    }

    /**
     * Second Paint2-valued spec, shaped like ZeroOptionSpecI.
     */
    public static final class ZeroOptionSpecA extends FloatSpec<Paint2> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroOptionSpecA();
        }
    }

    public static final class ZeroFloatB extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatB();
        }
    }

    public static final class ZeroFloatD extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatD();
        }
    }

    public static final class ZeroFloatJ extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatJ();
        }
    }

    /**
     * Last Float-valued spec; the static setup is the same as in every other subclass.
     */
    public static final class ZeroFloatN extends FloatSpec<Float> {
        public static final int defaultIndex;

        static {
            defaultIndex = 0;
            new ZeroFloatN();
        }
    }
}
