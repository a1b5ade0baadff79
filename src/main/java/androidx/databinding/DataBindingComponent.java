package androidx.databinding;

/**
 * The app's generated binding component: the app has no instance binding adapters, so it holds no
 * getters.
 */
public interface DataBindingComponent {
}
