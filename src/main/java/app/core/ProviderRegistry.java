/*
 * Looks up a TaskSource by type and name. A name found in providersByName is returned for any
 * type. For type 4, the name is looked up in the legacy list providers and then in the mirror
 * providers, and the match is wrapped in a MappedTaskSource that builds a TaskResult. For type 1,
 * the parent factory is asked the same question and its answer is wrapped the same way. Any other
 * type, or a miss, returns null.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class ProviderRegistry implements TaskFactory {
    public final Map legacyProviders;
    public final Map mirrorProviders;
    public final Map providersByName;
    public final Provider3 parentSupplier;
    public final RegistrySettings config;

    public ProviderRegistry(Map providersByName, Map mirrorProviders, Map legacyProviders, Provider3 parentSupplier, RegistrySettings config) {
        this.providersByName = providersByName;
        this.mirrorProviders = mirrorProviders;
        this.legacyProviders = legacyProviders;
        this.parentSupplier = parentSupplier;
        this.config = config;
    }

    @Override
    public final TaskSource createTask(int type, String name) {
        TaskSource direct = (TaskSource) this.providersByName.get(name);
        if (direct != null) {
            return direct;
        }
        MappedTaskSource mapped = null;
        if (type != 1) {
            if (type != 4) {
                return null;
            }
            // Legacy providers are checked first, so a name present in both maps resolves to the
            // legacy list provider.
            ListTaskSource provider = (ListTaskSource) this.legacyProviders.get(name);
            if (provider != null) {
                mapped = new MappedTaskSource(provider, (Mapper<List, TaskResult>) TaskResult::new);
            } else {
                TaskSource mirror = (TaskSource) this.mirrorProviders.get(name);
                if (mirror != null) {
                    return new MappedTaskSource(mirror, (Mapper<TaskItem, TaskResult>) TaskResult::new);
                }
            }
            return mapped;
        }
        // The parent supplier is called only when config.parent is set, so without a parent a type
        // 1 lookup ends here with null.
        if (this.config.parent != null) {
            TaskSource parentSource = ((TaskFactory) this.parentSupplier.get()).createTask(type, name);
            if (parentSource != null) {
                return new MappedTaskSource(parentSource, (Mapper<TaskItem, TaskResult>) TaskResult::new);
            }
        }
        return null;
    }
}
