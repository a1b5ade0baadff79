/*
 * Per-service injector: Builder creates one component for each service, and injecting a speak
 * service only sets its engine to the app-wide EngineRegistry.delegate.
 */
package app.core;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.components.ServiceComponent;

import eltatro.T2S.tts.service.SpeakService;

/**
 * Service-scoped component: injects the app's services with the application's singletons.
 */
public final class ServiceComponentImpl implements ServiceComponent, SpeakServiceInjector {
    /**
     * Service here is the platform's android.app.Service, as imported, not the app's main-screen
     * base class of the same name.
     */
    public final Service service;

    public ServiceComponentImpl(Service service) {
        this.service = service;
    }

    @Override
    public final void injectSpeakService(SpeakService speakService) {
        // Every speak service gets the same shared delegate, so all of them drive one engine.
        speakService.ttsEngine = EngineRegistry.delegate;
    }

    public static final class Builder implements ServiceComponentBuilder {
        public Service service;

        @Override
        public final ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public final ServiceComponent build() {
            // A builder that was never given a service builds a component whose service is null.
            return new ServiceComponentImpl(this.service);
        }
    }
}
