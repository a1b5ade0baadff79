/*
 * Work request holding an id, a work definition and a tag set. Its builder starts with a random
 * id, a definition that names the worker class, and that class name as a tag. build creates the
 * request from the builder's current state, rejects expedited work that has constraints other than
 * network and storage, and then gives the builder a new random id and a new definition carrying
 * that id. As a result, a later build never repeats the id of a request already returned.
 */
package app.core;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequestBase {
    public UUID id;
    public WorkDefinition workSpec;
    public Set<String> tags;

    public WorkRequestBase(UUID id, WorkDefinition workSpec, HashSet hashSet) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = hashSet;
    }

    public abstract static class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequestBase> {
        public HashSet tags = new HashSet();
        public UUID id = UUID.randomUUID();
        public WorkDefinition workSpec;

        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            workSpec = new WorkDefinition(id.toString(), workerClass.getName());
            String name = workerClass.getName();
            tags.add(name);
        }

        public final SingleWorkRequest build() {
            // Only a SingleWorkRequest.Builder can call build; any other subclass fails this cast.
            SingleWorkRequest.Builder builder = (SingleWorkRequest.Builder) this;
            SingleWorkRequest request = new SingleWorkRequest(builder);
            WorkConstraints constraints = workSpec.constraints;
            // Expedited work may only use network and storage constraints
            boolean hasUnsupportedConstraints = (Build.VERSION.SDK_INT >= 24 && constraints.triggers.uris.size() > 0)
                    || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle;
            if (workSpec.expedited && hasUnsupportedConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            // The new id and definition are set after the request has been created, so they affect
            // only later builds.
            id = UUID.randomUUID();
            workSpec = new WorkDefinition(workSpec);
            workSpec.id = id.toString();
            return request;
        }
    }
}
