/*
 * Immutable record built from a SnapshotBuilder, holding a retry count, a size, a type, an elapsed
 * time and four text fields.
 */
package app.core;

public final class Snapshot {
  public final int retryCount;

  public final long elapsedMs;

  public final boolean enabled;

  public final int height;

  public final int width;

  public final int type;

  public final String title;

  public final String artist;

  public final String album;

  public final String genre;

    public Snapshot(SnapshotBuilder builder) {
        this.retryCount = builder.retryCount;
        // Only the elapsed time is derived: start 1000 and end 1750 give 750; the other fields are
        // copied as they are.
        this.elapsedMs = builder.endMs - builder.startMs;
        this.enabled = builder.enabled;
        this.height = builder.height;
        this.width = builder.width;
        this.type = builder.type;
        this.title = builder.title;
        this.artist = builder.artist;
        this.album = builder.album;
        this.genre = builder.genre;
    }
}
