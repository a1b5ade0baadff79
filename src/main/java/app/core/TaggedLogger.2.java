package app.core;

public interface TaggedLogger<TAG> extends MediaFormat2<TAG> {
    LoaderBase getLogger();
}
