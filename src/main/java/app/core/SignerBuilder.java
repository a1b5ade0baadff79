/*
 * Object fields are shared by two uses. Built from an AppComponent, it is a component builder:
 * eventModule and serverModule fill suffix and signer and return this for chaining. Built from an
 * EC private key, it holds that key with an output prefix, message suffix and AEAD primitive.
 */
package app.core;

import java.security.interfaces.ECPrivateKey;

public final class SignerBuilder implements ComponentBuilder, Buildable {
    public final Object key;
    public Object signer;
    public Object suffix;
    public Object prefix;
    public Object primitive;

    @Override
    public final ComponentBuilder eventModule(EventModule module) {
        this.suffix = module;
        return this;
    }

    @Override
    public final ComponentBuilder serverModule(ServerModule module) {
        this.signer = module;
        return this;
    }

    @Override
    public final Object build() {
        // prefix and primitive must have been set before build. Every call creates fresh default,
        // common, helper and check modules.
        Checks.requireSet((SettingsModule) this.prefix, SettingsModule.class);
        Checks.requireSet((ErrorReport) this.primitive, ErrorReport.class);
        return new BuiltComponent((AppComponent) this.key, new DefaultModule(), new CommonModule(), new Helpers(), new CheckModule(), (SettingsModule) this.prefix, (ErrorReport) this.primitive, (ServerModule) this.signer, (EventModule) this.suffix);
    }

    public SignerBuilder(AppComponent appContext) {
        this.key = appContext;
    }

    public SignerBuilder(ECPrivateKey ecsaPrivateKey, byte[] outputPrefix, String messageSuffix, AeadDemKey primitive) {
        this.key = ecsaPrivateKey;
        this.signer = new IndexedTask(6, ecsaPrivateKey);
        this.prefix = outputPrefix;
        this.suffix = messageSuffix;
        this.primitive = primitive;
    }
}
