/*
 * Writes log records to a single UTF-8 file in the app's files folder through a private anonymous
 * java.util.logging Logger. The logger is created lazily on first use and does not forward to
 * parent handlers. Each record is formatted with SimpleFormatter and appended by opening the file
 * in append mode, under the manager's monitor. clear() holds that same lock while deleting, so a
 * delete never interleaves with a write.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The debug log: while {@link #enabled} is on, the app's warnings and their errors are
 * appended to one file in the app's files folder, which the log screens show, export, share and
 * clear. The application keeps one.
 */
public final class LogManager extends PreferenceStore {
    public final ValueHolder4<Boolean> enabled;

    // Every record is appended to the file as it comes, so a cleared file is simply made again.
    public final Lazy<Logger> lazyLogger = LazyKt.lazy(() -> {
        Logger logger = Logger.getAnonymousLogger();
        // Turning off parent handlers keeps records out of the root logger's handlers, such as its
        // console output.
        logger.setUseParentHandlers(false);
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                String text = getFormatter().format(record);
                synchronized (LogManager.this) {
                    // The stream is opened and closed for each record, so nothing stays buffered
                    // between records.
                    try (OutputStream out = new FileOutputStream(getLogFile(), true)) {
                        out.write(text.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        // A failed write is printed and that record is lost; publish never throws
                        // back to the logger.
                        e.printStackTrace();
                    }
                }
            }

            // flush and close have nothing to do because every write already closes its own
            // stream.
            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        handler.setFormatter(new SimpleFormatter());
        logger.addHandler(handler);
        return logger;
    });

    public LogManager() {
        super(PreferenceSources.DEFAULT);
        this.enabled = PreferenceHolders.booleanPreference(this.preferences, "Logger_Enable", false, null);
    }

    /**
     * Static so the handler can call it; the path is rebuilt from the application context on every
     * call.
     */
    public static File getLogFile() {
        return new File(AppContext.requireApplication().getFilesDir(), "T2S.log");
    }

    public final File logFile() {
        return getLogFile();
    }

    // Removes the recorded log; the next record starts a new file.
    public final synchronized void clear() {
        getLogFile().delete();
    }
}
