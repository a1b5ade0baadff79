/*
 * Runnable that performs one of four jobs, chosen by kind and applied to a target and an argument.
 * Kind 0 builds an ad request and loads it through the task's loader. Kind 1 encodes a bitmap as
 * PNG and adds it to an image batch under a lock. Kind 2 prepares an ad controller and passes the
 * network session to its listener. Any other kind validates a bundle of default event parameters,
 * stores it and queues it to the analytics session.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.TreeSet;

public final class TaskRunner4 implements Runnable {

    /**
     * Values 0, 1 and 2 each select one job, and every other value runs the default-parameter
     * update; target and argument must have the types that job casts them to.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner4(int kind, Object instance, Object val) {
        this.kind = kind;
        target = instance;
        argument = val;
    }

    @Override
    public final void run() {
        int taskKind = kind;
        if (taskKind != 0) {
            if (taskKind != 1) {
                if (taskKind != 2) {
                    ServiceState service = (ServiceState) target;
                    Bundle param = (Bundle) argument;
                    // A null bundle replaces the stored defaults with an empty bundle and skips
                    // validation and the session update.
                    if (param == null) {
                        service.app.getSettings().defaults.set(new Bundle());
                    } else {
                        // Otherwise process the parameters and apply them to the session
                        Bundle defaults = service.app.getSettings().defaults.get();
                        // Each entry is checked in order. A value that is not null, String, Long
                        // or Double is rejected with a warning, and also with error 27 when
                        // isUnsupportedType says so. Next an invalid name is skipped; then a null
                        // value removes the key; any other value is stored only if isValidParam,
                        // given 100, accepts it. Example: {a: "x", b: null, c: Integer 5} stores a
                        // if valid, removes b, and rejects c because Integer is not Long.
                        for (String name : param.keySet()) {
                            Object value = param.get(name);
                            if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                                service.app.getEventUtils();
                                if (EventUtils.isUnsupportedType(value)) {
                                    service.app.getEventUtils();
                                    EventUtils.reportError(service.record, null, 27, null, null, 0);
                                }
                                service.app.getLogger().warnings.logInvalidValue(name, value, "Invalid default event parameter type. Name, value");
                                continue;
                            }

                            if (EventUtils.isInvalidName(name)) {
                                service.app.getLogger().warnings.logInvalidName(name, "Invalid default event parameter name. Name");
                                continue;
                            }

                            // Because the type check runs first, a null value with an invalid name
                            // is only warned about and does not remove anything.
                            if (value == null) {
                                defaults.remove(name);
                                continue;
                            }

                            EventUtils eventUtils = service.app.getEventUtils();
                            if (eventUtils.isValidParam("param", name, 100, value)) {
                                service.app.getEventUtils().putParam(defaults, name, value);
                            }
                        }

                        service.app.getEventUtils();
                        int maxParams = service.app.limits.getMaxParams();
                        // Trimming keeps the first maxParams keys in sorted order and reports
                        // error 26 and one warning, only when trimming happened.
                        if (defaults.size() > maxParams) {
                            int count = 0;
                            // The keys are copied into a TreeSet, so removing from defaults does
                            // not disturb this loop. Example: limit 2 with keys c, a, b removes c.
                            for (Iterator<String> iterator = new TreeSet<>(defaults.keySet()).iterator(); iterator.hasNext();) {
                                String name = iterator.next();
                                if (++count > maxParams) {
                                    defaults.remove(name);
                                }
                            }

                            service.app.getEventUtils();
                            EventUtils.reportError(service.record, null, 26, null, null, 0);
                            service.app.getLogger().warnings.log("Too many default event parameters set. Discarding beyond event parameter limit");
                        }

                        // The merged defaults are saved before they are handed to the session.
                        service.app.getSettings().defaults.set(defaults);
                        AnalyticsSession session = service.app.getSession();
                        session.checkInit();
                        session.requireReady();
                        // The payload from createPayload(false) and the defaults go into one
                        // queued task.
                        PayloadRecord conditionRecord = session.createPayload(false);
                        session.enqueue(new PayloadTask(session, conditionRecord, defaults));

                    }
                } else {
                    // Prepares the controller, then passes the provider's network session to the
                    // controller's listener; nothing is passed when either is null.
                    ExecutorBackedTaskProvider provider = (ExecutorBackedTaskProvider) (target);
                    AdController controller = (AdController) (argument);

                    controller.prepare();
                    AdListener listener = controller.getListener();
                    NetworkSession sessionHandle = provider.network.session;
                    if (sessionHandle != null && listener != null) {
                        listener.onAdAttached(sessionHandle);
                    }
                }
            } else {
                // Encodes the bitmap as PNG; the quality argument 0 is ignored because PNG is
                // lossless.
                ImageUploadTask task = (ImageUploadTask) (target);
                Bitmap bitmap = (Bitmap) (argument);
                ByteStringLiteral emptyBytes = ByteStringLike.EMPTY;
                ByteArrayOutput bbStream = new ByteArrayOutput();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bbStream);
                // Building the image and appending it both happen under task.lock, so concurrent
                // runs add to the shared batch one at a time.
                synchronized (task.lock) {
                    BaseDispatcher batch = task.batch;
                    BaseDispatcher builder = ImageProto.newBuilder();
                    ByteStringLike pixels = bbStream.toByteString();
                    // Before each mutation, a dirty builder copies its message and clears the
                    // flag, so later checks skip the copy until the flag is set again.
                    if (builder.dirty) {
                        builder.copyOnWrite();
                        builder.dirty = false;
                    }
                    ImageProto.setPixels((ImageProto) builder.message, pixels);
                    if (builder.dirty) {
                        builder.copyOnWrite();
                        builder.dirty = false;
                    }
                    ImageProto.setFormat((ImageProto) builder.message);
                    if (builder.dirty) {
                        builder.copyOnWrite();
                        builder.dirty = false;
                    }
                    ImageProto.setEncoding((ImageProto) builder.message);
                    ImageProto image = (ImageProto) builder.build();
                    // The batch gets the same dirty check before the image is appended to it.
                    if (batch.dirty) {
                        batch.copyOnWrite();
                        batch.dirty = false;
                    }
                    ImageBatch.addImage((ImageBatch) batch.message, image);
                }
            }
        } else {
            // Builds a request from the task's context and options and sends it through the task's
            // loader. A RemoteException only triggers Logger3.log(6) and is not rethrown.
            AdLoadTask loadTask = (AdLoadTask) (target);
            RequestOptions requestOptions = (RequestOptions) (argument);

            try {
                AdLoader sessionProxy = loadTask.loader;
                Context context = loadTask.context;
                sessionProxy.loadAd(AdRequestBuilder.build(context, requestOptions));
            } catch (RemoteException e) {
                Logger3.log(6);
            }
        }
    }
}
