package app.core;

/**
 * Abstract subclass of AsyncWork that declares no members of its own.
 */
public abstract class BaseTask extends AsyncWork {
}
