/*
 * Base type that keeps the C2SService it was built for in a public final field, and leaves
 * resource cleanup to subclasses through release.
 */
package app.core;

import eltatro.T2S.copy2speak.service.C2SService;

/**
 * The part of the copy-to-speak service that reacts to copies; released when the service ends.
 */
public abstract class SpeakEngine {
    public final C2SService service;

    public SpeakEngine(C2SService service) {
        this.service = service;
    }

    public abstract void release();
}
