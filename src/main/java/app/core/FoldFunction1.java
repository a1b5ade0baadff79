package app.core;

// Joins the element descriptions with ", " for CombinedContext.toString
public final class FoldFunction1 extends Lambda implements Function2 {
    public static final FoldFunction1 INSTANCE = new FoldFunction1();

    public FoldFunction1() {
        super(2);
    }

    @Override
    public final Object invoke(Object acc, Object item) {
        String s = (String) acc;
        Context2.Element element = (Context2.Element) item;
        // Example: "a" then element b gives "a, b".
        return s.length() == 0 ? element.toString() : s + ", " + element;
    }
}
