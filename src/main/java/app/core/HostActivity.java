package app.core;

/**
 * Activity that hosts the app's fragments; the app registers each one in {@link ActivityRegistry}
 * while it lives.
 */
public abstract class HostActivity extends FragmentHostActivity {
}
