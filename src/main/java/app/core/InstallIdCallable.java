/*
 * Builds an IdWriter message from the advertising-id info of the provider's context. A
 * UUID-formatted id is compacted before it is stored. When an id exists, the builder also records
 * the limit-ad-tracking flag and finalizes the id; with no id, the message is built without these
 * fields.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class InstallIdCallable implements Callable {
    public final InstallIdProvider provider;

    public InstallIdCallable(InstallIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() throws IOException, ServicesUnavailableException {
        Context context = this.provider.context;
        IdWriterBuilder builder = IdWriter.newBuilder();
        AdIdClient.Info info = AdIdClient.getInfo(context);
        String string = info.id;
        // A UUID-shaped id is packed into 16 bytes and Base64-encoded
        if (string != null && string.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
            UUID uuid = UUID.fromString(string);
            byte[] bArr = new byte[16];
            ByteBuffer.wrap(bArr).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
            // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, so the 16 bytes become 22
            // characters instead of 24.
            string = Base64.encodeToString(bArr, 11);
        }
        if (string != null) {
            builder.setId(string);
            boolean z = info.limitAdTracking;
            // If the builder has already built, it is copied before each change so that an already
            // built message is not altered.
            if (builder.built) {
                builder.copyOnWrite();
                builder.built = false;
            }
            IdWriter.setLimitAdTracking((IdWriter) builder.message, z);
            if (builder.built) {
                builder.copyOnWrite();
                builder.built = false;
            }
            IdWriter.finalizeId((IdWriter) builder.message);
        }
        IdWriter l = (IdWriter) builder.build();
        return l;
    }
}
