/*
 * Configures and runs serialization of PathModel values. The constructor binds a content factory
 * to this mapper and builds a writer config and a pretty-writer config from DEFAULT_CONFIG. It
 * then sets their alphabetical-sorting bit to match the factory's sortsProperties flag. writeValue
 * applies the writer config's printer and feature overrides to a generator, serializes through a
 * builder from createWriter, and closes the generator, and also a Closeable value when that
 * feature is on. writeValueAsString drives writeValue into a buffering writer, reads the text,
 * then resets the segmented buffer. writerConfig is read on every write, so replacing it affects
 * later writes.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class DocumentMapper extends ObjectMapperBase implements Serializable {
    static {
        // Static initializers run in textual order, so this runs once at class load, before
        // DEFAULT_CONFIG below is built.
        ClassSupport.initialize(MapperType.class);
    }

    /**
     * Shared base config built with a null first argument; each constructor copies it with its own
     * TypeCache rather than using it directly.
     */
    public static final MapperConfig DEFAULT_CONFIG = new MapperConfig(null, new AnnotationIntrospector(), VisibilityChecker.Std.DEFAULT, null, Defaults.NAMING, null, TimeZoneHolder.UTC, Locale.getDefault(), null, DefaultBase.NONE);
    public final ContentFactory factory;
    public TypeResolver typeResolver;
    public WriterFactory writerFactory;
    public WriterConfig writerConfig;
    public MapperFeatureConfig prettyWriterConfig;
    public PrinterFormat printer;

    public DocumentMapper() {
        this((ContentFactory) null);
    }

    /**
     * A null factory is replaced by a ParentDocument bound to this mapper; a supplied factory is
     * claimed only when it has no owner yet, so an already-owned factory keeps its owner.
     */
    public DocumentMapper(ContentFactory contentFactory) {
        super();
        new ConcurrentHashMap<>(64, 0.6f, 2);
        if (contentFactory == null) {
            contentFactory = new ParentDocument(this);
        } else if (contentFactory.getOwner() == null) {
            contentFactory.setOwner(this);
        }
        this.factory = contentFactory;
        this.typeResolver = new TypeResolver();
        SubtypeResolver subtypeResolver = new SubtypeResolver();
        Serializer[] serializers = Defaults.SERIALIZERS;
        NullClassResolver nullClassResolver = new NullClassResolver();
        MapperConfig mapperConfig = DEFAULT_CONFIG;
        TypeCache typeCache = new TypeCache();
        // A freshly built TypeCache can never be the shared config's cache, so every mapper gets
        // its own copy of DEFAULT_CONFIG that carries the new cache.
        MapperConfig baseConfig = mapperConfig.cache == typeCache ? mapperConfig : new MapperConfig(typeCache, mapperConfig.resolver, mapperConfig.checker, mapperConfig.subtypes, mapperConfig.naming, mapperConfig.formats, mapperConfig.timeZone, mapperConfig.locale, mapperConfig.nullValues, mapperConfig.defaults);
        SerializableStub serializableStub = new SerializableStub();
        WriterConfig writerConfig = new WriterConfig(baseConfig, this.typeResolver, nullClassResolver, subtypeResolver, serializableStub);
        this.prettyWriterConfig = new MapperFeatureConfig(baseConfig, this.typeResolver, nullClassResolver, subtypeResolver, serializableStub);
        boolean sortKeys = this.factory.sortsProperties();
        ConfigFeature featureConfig = writerConfig;
        OrderingFeature feature = OrderingFeature.SORT_PROPERTIES_ALPHABETICALLY;
        // The XOR is true only when the writer config's sort bit disagrees with the factory; e.g.
        // the factory sorts and the bit is off, so the bit is set in both the writer and
        // pretty-writer configs, keeping the two in step.
        if (featureConfig.isEnabled(feature) ^ sortKeys) {
            WriterConfig updatedWriter = writerConfig;
            if (sortKeys) {
                // A new config object is built only when OR or AND-NOT actually changes the
                // feature bits; otherwise the existing one is kept.
                int updated = updatedWriter.features | feature.mask;
                if (updated != updatedWriter.features) {
                    updatedWriter = new WriterConfig(updatedWriter, updated, updatedWriter.writerFeatures, updatedWriter.writerOverrides, updatedWriter.formatFeatures, updatedWriter.formatOverrides, updatedWriter.unsupportedMask);
                }
            } else {
                int updated = updatedWriter.features & ~feature.mask;
                if (updated != updatedWriter.features) {
                    updatedWriter = new WriterConfig(updatedWriter, updated, updatedWriter.writerFeatures, updatedWriter.writerOverrides, updatedWriter.formatFeatures, updatedWriter.formatOverrides, updatedWriter.unsupportedMask);
                }
            }
            writerConfig = updatedWriter;
            MapperFeatureConfig updatedPretty = this.prettyWriterConfig;
            if (sortKeys) {
                int updated = updatedPretty.features | feature.mask;
                if (updated != updatedPretty.features) {
                    updatedPretty = new MapperFeatureConfig(updatedPretty, updated, updatedPretty.typeMask, updatedPretty.featureMask, updatedPretty.overrideMask, updatedPretty.annotationMask, updatedPretty.extraMask);
                }
            } else {
                int updated = ~feature.mask & updatedPretty.features;
                if (updated != updatedPretty.features) {
                    updatedPretty = new MapperFeatureConfig(updatedPretty, updated, updatedPretty.typeMask, updatedPretty.featureMask, updatedPretty.overrideMask, updatedPretty.annotationMask, updatedPretty.extraMask);
                }
            }
            this.prettyWriterConfig = updatedPretty;
        }
        this.writerConfig = writerConfig;
        this.writerFactory = new WriterFactory.Builder();
        new PrinterFactory.Builder(EmptyDefaults.INSTANCE);
        this.printer = PrinterFormat.DEFAULT;
    }

    public final void writeValue(OutputGenerator generator, PathModel value) throws IOException {
        WriterConfig config = this.writerConfig;
        boolean plainBigDecimal = true;
        // A printer is installed only when INDENT_OUTPUT is on and the generator has none, so a
        // printer already on the generator is kept; a PrinterHolder is unwrapped, and a null
        // result leaves the generator unchanged.
        if ((WriterFeature.INDENT_OUTPUT.mask & config.writerFeatures) != 0 && generator.printer == null) {
            PrettyPrinter prettyPrinter = config.printer;
            if (prettyPrinter instanceof PrinterHolder) {
                prettyPrinter = ((PrinterHolder) prettyPrinter).getPrinter();
            }
            if (prettyPrinter != null) {
                generator.printer = prettyPrinter;
            }
        }
        if ((WriterFeature.WRITE_BIGDECIMAL_AS_PLAIN.mask & config.writerFeatures) == 0) {
            plainBigDecimal = false;
        }
        int formatMask = config.formatFeatures;
        // overrideFeatures is called only when format features exist or BigDecimal-as-plain is on;
        // in that case the generator's WRITE_BIGDECIMAL_AS_PLAIN bit is added to both the values
        // and the mask, e.g. formatFeatures 0 with plain on yields a mask of just that bit.
        if (formatMask != 0 || plainBigDecimal) {
            int overrides = config.writerOverrides;
            if (plainBigDecimal) {
                int mask = OutputGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.mask;
                overrides |= mask;
                formatMask |= mask;
            }
            generator.overrideFeatures(overrides, formatMask);
        }
        // Any unsupported format bit aborts before serialization begins, after the generator has
        // already been given the overrides above.
        if (config.unsupportedMask != 0) {
            throw new IllegalArgumentException("No FormatFeatures defined for generator of type " + generator.getClass().getName());
        }
        // With CLOSE_CLOSEABLE on and a Closeable value, the value is closed after a successful
        // write and before the generator; a failure in either step goes to ResourceCloser together
        // with the generator.
        if (config.isEnabled(WriterFeature.CLOSE_CLOSEABLE) && (Object) value instanceof Closeable) {
            Closeable closeable = (Closeable) (Object) value;
            try {
                createWriter(config).serialize(generator, value);
            } catch (Exception e) {
                ResourceCloser.closeWithError(generator, closeable, e);
                throw null;
            }
            try {
                closeable.close();
            } catch (Exception e) {
                ResourceCloser.closeWithError(generator, null, e);
                throw null;
            }
            generator.close();
            return;
        }
        try {
            createWriter(config).serialize(generator, value);
        } catch (Exception e) {
            // On failure the generator is configured with AUTO_CLOSE_JSON_CONTENT before closing,
            // a close failure is kept as suppressed, and IOException or RuntimeException is
            // rethrown as is while other exceptions are wrapped in RuntimeException.
            generator.configure(OutputGenerator.Feature.AUTO_CLOSE_JSON_CONTENT);
            try {
                generator.close();
            } catch (Exception suppressed) {
                e.addSuppressed(suppressed);
            }
            if (e instanceof IOException) {
                throw ((IOException) e);
            } else if (e instanceof RuntimeException) {
                throw ((RuntimeException) e);
            } else {
                throw new RuntimeException(e);
            }
        }
        // The generator is closed on success as well, so it cannot be written again afterwards.
        generator.close();
    }

    /**
     * Each call builds a new builder from the shared writerFactory, the given config and the
     * current printer; the cast relies on writerFactory still holding the WriterFactory.Builder
     * set in the constructor.
     */
    public final WriterFactory.Builder createWriter(WriterConfig config) {
        WriterFactory.Builder builder = (WriterFactory.Builder) this.writerFactory;
        return new WriterFactory.Builder(builder, config, this.printer);
    }

    /**
     * StreamWriteException passes through unchanged, while any other IOException becomes a
     * ValueException that carries its class name and message.
     */
    public final String writeValueAsString(PathModel value) throws StreamWriteException {
        BufferingWriter writer = new BufferingWriter(this.factory.getRecycler());
        try {
            writeValue(this.factory.createGenerator(writer), value);
            SegmentedBuffer segmentedBuffer = writer.buffer;
            // The text is read before any reset below, so clearing the segments cannot lose
            // output.
            String text = segmentedBuffer.getText();
            // Without a recycler the buffer is only cleared; with one, clearing happens only when
            // a pending array exists, and that array is detached from the buffer and handed back
            // to recycler slot 2.
            if (segmentedBuffer.recycler == null) {
                segmentedBuffer.currentSegmentIndex = -1;
                segmentedBuffer.totalLength = 0;
                segmentedBuffer.lastSegment = null;
                segmentedBuffer.lastSegmentLength = null;
                if (segmentedBuffer.hasSegments) {
                    segmentedBuffer.hasSegments = false;
                    segmentedBuffer.segments.clear();
                    segmentedBuffer.segmentOffset = 0;
                    segmentedBuffer.totalLength = 0;
                }
            } else if (segmentedBuffer.pendingBuffer != null) {
                segmentedBuffer.currentSegmentIndex = -1;
                segmentedBuffer.totalLength = 0;
                segmentedBuffer.lastSegment = null;
                segmentedBuffer.lastSegmentLength = null;
                if (segmentedBuffer.hasSegments) {
                    segmentedBuffer.hasSegments = false;
                    segmentedBuffer.segments.clear();
                    segmentedBuffer.segmentOffset = 0;
                    segmentedBuffer.totalLength = 0;
                }
                char[] pending = segmentedBuffer.pendingBuffer;
                segmentedBuffer.pendingBuffer = null;
                segmentedBuffer.recycler.buffers[2] = pending;
            }
            return text;
        } catch (StreamWriteException e) {
            throw e;
        } catch (IOException e) {
            throw new ValueException(null, String.format("Unexpected IOException (of type %s): %s", e.getClass().getName(), e.getMessage()));
        }
    }
}
