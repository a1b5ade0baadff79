/*
 * Type description that gives access to a class's properties, format and value property. One
 * constructor binds it to a PropertyCollector, resolving identity info up front and loading
 * properties lazily. The other, also used by create, takes the members list directly and has no
 * collector. Accessors that need the collector run its collect step first when it has not yet run,
 * then read its results.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public final class ResolverBuilder extends TypeDescription {
    public List<PropertyDefinition> members;
    public final PropertyCollector owner;
    public final ClassInfo context;
    public final MapperSettings<?> type;
    public final AnnotationInspector annotations;
    public StatsSnapshotWriter valueProperty;

    public ResolverBuilder(PropertyCollector collector) {
        super(collector.descriptor);
        this.owner = collector;
        this.type = collector.settings;
        // Identity info stays null without a collector inspector or when none is found; a found
        // value is then refined by the same inspector for the same class.
        StatsSnapshotWriter idInfo = null;
        AnnotationInspector inspector;
        if (this.type == null) {
            inspector = null;
        } else {
            inspector = this.type.getInspector();
        }

        this.annotations = inspector;
        this.context = collector.classInfo;
        AnnotationInspector collectorInspector = collector.inspector;
        if (collectorInspector != null) {
            idInfo = collectorInspector.findIdentityInfo(collector.classInfo);
            if (idInfo != null) {
                idInfo = collector.inspector.refineIdentityInfo(collector.classInfo, idInfo);
            }
        }

        this.valueProperty = idInfo;
    }

    public ResolverBuilder(MapperSettings<?> settings, TypeDescriptor descriptor, ClassInfo classInfo, List<PropertyDefinition> members) {
        super(descriptor);
        this.owner = null;
        this.type = settings;
        AnnotationInspector inspector;
        if (settings == null) {
            inspector = null;
        } else {
            inspector = settings.getInspector();
        }

        this.annotations = inspector;
        this.context = classInfo;
        // Members set here are returned as they are by getMembers, so the collector is never
        // needed; create passes an empty list.
        this.members = members;
    }

    public static ResolverBuilder create(TypeDescriptor descriptor, MapperSettings settings, ClassInfo classInfo) {
        return new ResolverBuilder(settings, descriptor, classInfo, Collections.emptyList());
    }

    @Override
    public final FormatAnnotation.Value findFormat() {
        AnnotationInspector inspector = this.annotations;
        FormatAnnotation.Value format;
        // A null inspector and a class with no format both leave format null before defaults
        // apply.
        if (inspector == null || (format = inspector.findFormat(this.context)) == null) {
            format = null;
        }

        MapperSettings<?> settings = this.type;
        Class<?> rawClass = this.context.rawClass;
        ((MapperSettingsImpl) settings).overrides.getClass();
        FormatAnnotation.Value defaults = MapperSettings.DEFAULT_FORMAT;
        // With defaults present, a missing format becomes the defaults and an existing one is
        // merged through withOverrides.
        if (defaults != null) {
            if (format == null) {
                format = defaults;
            } else {
                format = format.withOverrides(defaults);
            }
        }

        return format;
    }

    public final List<PropertyDefinition> getMembers() {
        // The list is built once from the collected properties in their insertion order and
        // cached; later calls return the same list.
        if (this.members == null) {
            PropertyCollector collector = this.owner;
            if (!collector.collected) {
                collector.collect();
            }

            LinkedHashMap properties = collector.properties;
            this.members = new ArrayList<>(properties.values());
        }

        return this.members;
    }

    public final MemberInfo getValueProperty() {
        PropertyCollector collector = this.owner;
        MemberInfo member = null;
        if (collector != null) {
            if (!collector.collected) {
                collector.collect();
            }

            LinkedList<MemberInfo> valueMembers = collector.valueMembers;
            if (valueMembers != null) {
                // More than one value property is reported through reportProblem, naming the first
                // two; exactly one is returned, and none leaves the result null.
                if (valueMembers.size() > 1) {
                    collector.reportProblem(StringHelpers.builder("Multiple value properties defined (").append(collector.valueMembers.get(0)).append(" vs ")
                            .append(collector.valueMembers.get(1)).append(")").toString());
                    throw null;
                }

                member = collector.valueMembers.get(0);
            }
        }

        return member;
    }
}
