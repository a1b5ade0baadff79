/*
 * Writes a parcelable into a parcel as a file descriptor, so the payload travels through a pipe
 * instead of inside the parcel itself. If no descriptor exists yet, the pending parcelable is
 * marshalled to bytes, a background task writes them into a new pipe, and the pipe's read end is
 * stored and written as field 2.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.IOException;

public final class LargeParcelable extends BaseParcelable {
    public static final Parcelable.Creator<LargeParcelable> CREATOR = new LargeParcelableCreator();
    public ParcelFileDescriptor fileDescriptor;
    public boolean forceNewDescriptor;
    public Parcelable pendingParcelable;

    public LargeParcelable(ParcelFileDescriptor descriptor) {
        this.fileDescriptor = descriptor;
        this.pendingParcelable = null;
        this.forceNewDescriptor = true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        if (this.fileDescriptor == null) {
            Parcel obtain = Parcel.obtain();
            byte[] marshall;
            try {
                this.pendingParcelable.writeToParcel(obtain, 0);
                marshall = obtain.marshall();
            } finally {
                // Recycled in finally so the pooled parcel goes back even if writeToParcel throws.
                obtain.recycle();
            }
            ParcelFileDescriptor readSide = null;
            ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream = null;
            try {
                ParcelFileDescriptor[] createPipe = ParcelFileDescriptor.createPipe();
                ParcelFileDescriptor writeSide = createPipe[1];
                autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(writeSide);
                // Pipe writes can block once the buffer fills, so the bytes are pushed from an
                // executor thread while the receiver reads the other end.
                Tags.executor.execute(new PipeWriter(autoCloseOutputStream, marshall));
                readSide = createPipe[0];
            } catch (IOException e) {
                Logger3.logAtLevel(6);
                AppContainer.INSTANCE.errorReporter.report("LargeParcelTeleporter.pipeData.2", e);
                // On failure readSide stays null, so a null descriptor is recorded and written.
                StreamUtils.closeQuietly(autoCloseOutputStream);
            }
            this.fileDescriptor = readSide;
        }
        int header = PlatformUtils.writeHeaderStart(parcel, 20293);
        PlatformUtils.writeParcelableField(parcel, 2, this.fileDescriptor, i);
        PlatformUtils.finishSizedBlock(parcel, header);
    }
}
