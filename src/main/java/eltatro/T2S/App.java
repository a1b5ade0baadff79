package eltatro.T2S;

import app.core.ComponentApplication;

/**
 * The application: the component manager of {@link ComponentApplication} injects it on create.
 */
public final class App extends ComponentApplication {
}
