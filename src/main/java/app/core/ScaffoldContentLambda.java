package app.core;

/**
 * Serves as a two-argument composable lambda (super(2)) that takes a composer and a changed-flags
 * int, draws BookmarkPage.Content for the captured state, and returns he6.a.
 */
public final class ScaffoldContentLambda extends ev2 implements e62 {
    public final BookmarkPage $state;

    public ScaffoldContentLambda(BookmarkPage bookmarkPage) {
        super(2);
        this.$state = bookmarkPage;
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        fn0 composer = (fn0) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip when nothing changed and the composer allows skipping.
        if ((intValue & 11) == 2 && composer.s()) {
            composer.w();
        } else {
            vt3 logTag = bo0.a;
            // The captured page state goes with the constant 8 as the flags argument. The state
            // itself is not passed in as a parameter.
            BookmarkPage.Content(this.$state, composer, 8);
        }
        return he6.a;
    }
}
