/*
 * Configuration that adds five int bit masks on top of ConfigBase. The first constructor derives a
 * config from a base with explicit masks. The second starts from settings and tables, with only
 * the type mask set to the ConfigFeature defaults and every other mask zero. It chooses its
 * annotation handler by a feature option and hands type inspection to the settings' inspector.
 */
package app.core;

public final class MapperFeatureConfig extends ConfigBase<ConfigFeature, MapperFeatureConfig> {
    public final int typeMask;
    public final int configMask;
    public final int overrideMask;
    public final int featureMask;
    public final int extraMask;

    /**
     * Arguments map in order: i goes to the superclass, then i2 to typeMask, i3 to configMask, i4
     * to overrideMask, i5 to featureMask and i6 to extraMask.
     */
    public MapperFeatureConfig(MapperFeatureConfig base, int i, int i2, int i3, int i4, int i5, int i6) {
        super(base, i);
        this.typeMask = i2;
        this.configMask = i3;
        this.overrideMask = i4;
        this.featureMask = i5;
        this.extraMask = i6;
    }

    public MapperFeatureConfig(ConfigSettings settings, TypeRegistry typeRegistry, MixInTable mixInTable, NameTable nameTable, OverrideTable overrideTable) {
        super(settings, typeRegistry, mixInTable, nameTable, overrideTable);
        this.typeMask = FeatureFlags.defaultMask(ConfigFeature.class);
        this.configMask = 0;
        this.extraMask = 0;
        this.featureMask = 0;
        this.overrideMask = 0;
    }

    @Override
    public final AnnotationHandler annotationHandler() {
        // When USE_ANNOTATIONS is disabled, EmptyBase.EMPTY is returned instead of the configured
        // handler.
        return isEnabled(ConfigOption.USE_ANNOTATIONS) ? this.settings.annotationHandler : EmptyBase.EMPTY;
    }

    @Override
    public final ResolverBuilder inspectType(TypeRef typeRef) {
        // This config is passed as both arguments after the type reference.
        return this.settings.inspector.inspect(typeRef, this, this);
    }
}
