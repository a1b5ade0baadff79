/*
 * A protobuf-style message whose class registers a shared default instance when it loads. dispatch
 * answers the runtime's requests by code, returning a marker byte, message info built from the
 * default instance, a new instance, a new builder or the default instance. Codes it does not
 * handle return null.
 */
package app.core;

public final class ProtoSettings extends ProtoMessage implements ProtoContract {

	private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();
	private int zze;
	private SettingsEntry zzg;
	private int zzh;
	private int zzi;
	private int zzj;
	private long zzk;
	private int zzf = 1000;

	static {
		// Registration inside the static block puts the default in place before any lookup by
		// class can ask for it.
		ProtoMessage.registerDefault(ProtoSettings.class, ProtoSettings.DEFAULT_INSTANCE);
	}

	public static ProtoSettings getDefaultInstance() {
		return ProtoSettings.DEFAULT_INSTANCE;
	}

	@Override
	public final Object dispatch(final int n, final ProtoMessage message) {
		// Cases are offset by one, so code 1 reaches case 0. Codes 2, 7 and any others fall to the
		// default and return null.
		switch(n - 1) {
			case 0: {
				return (byte) 1;
			}
			case 2: {
				Object[] os = {"", "", Defaults.verifier, "", "", "", "", ""};
				ProtoSettings defaultInstance = ProtoSettings.DEFAULT_INSTANCE;
				return new ProtoMessageInfo(defaultInstance, "", os);
			}
			case 3: {
				return new ProtoSettings();
			}
			case 4: {
				return new DefaultBinder(0);
			}
			case 5: {
				return ProtoSettings.DEFAULT_INSTANCE;
			}
			default: {
				return null;
			}
		}
	}
}
