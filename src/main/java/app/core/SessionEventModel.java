/*
 * Abstract model of a report: identifiers, platform, a set of files, and a session tree of app,
 * device, operating system, user and events. Each event can carry a log with threads, signals and
 * an application section of processes, a frame, a thread and stacks. Most members are abstract
 * getters or nested abstract types. The one concrete method copies the report through its builder,
 * with a new session timestamp, crash flag and optional user.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class SessionEventModel {
    /**
     * Shared UTF-8 Charset, looked up once when the class loads.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Groups an id, importance, process name, start time, version code and name, and total and
     * used memory, all supplied by subclasses.
     */
    public static abstract class AppInfo {

        /**
         * Declares no members; it serves only as a nested type name, like the other empty Options,
         * Extras and Marker classes.
         */
        public static abstract class Options {
        }

        public abstract int getAppId();

        public abstract int getImportance();

        public abstract String getProcessName();

        public abstract long getStartedAt();

        public abstract int getVersionCode();

        public abstract long getTotalMemory();

        public abstract long getUsedMemory();

        public abstract String getVersionName();
    }

    public static abstract class Extra {
    }

    /**
     * Pairs a code with a name; Log uses this type for both its threads list and its signals list.
     */
    public static abstract class Signal {
        public abstract String getCode();

        public abstract String getName();
    }

    public abstract String getBuildId();

    public abstract String getDisplayName();

    public abstract String getGenerator();

    public abstract String getIdentifier();

    /**
     * Attached files, each giving raw bytes and a file name.
     */
    public abstract FileSet getFileSet();

    public abstract int getPlatform();

    public abstract String getSessionId();

    /**
     * Root of the nested session tree; withTimestampAndLog rebuilds it through toBuilder.
     */
    public abstract Session getSession();

    public static abstract class FileSet {

        public static abstract class File {
            public abstract byte[] getContents();

            public abstract String getFilename();
        }

        public abstract ReadOnlyList<File> getFiles();

        public abstract String getFilename();
    }

    /**
     * Session-level data. The started-at value is a boxed Long, so it can be null, while the
     * generated-at value is a primitive long.
     */
    public static abstract class Session {

        public static abstract class Extras {
        }

        public abstract App getApp();

        public abstract Device getDevice();

        public abstract Long getStartedAt();

        public abstract ReadOnlyList<Event> getEvents();

        public abstract String getGenerator();

        public abstract int getGeneratorType();

        public abstract String getIdentifier();

        public abstract Os getOs();

        public abstract long getGeneratedAt();

        public abstract User getUser();

        public abstract boolean isCrashed();

        /**
         * Returns the builder that withTimestampAndLog edits and then builds into a replacement
         * session.
         */
        public abstract SessionImpl.Builder toBuilder();

        /**
         * Operating-system details: a codename, a numeric version, a name and a rooted flag.
         */
        public static abstract class Os {

            public static abstract class Options {
            }

            public abstract String getCodename();

            public abstract int getVersion();

            public abstract String getName();

            public abstract boolean isRooted();
        }

        public static abstract class User {
            public abstract String getIdentifier();
        }

        /**
         * App identity, with several version strings, an installation UUID and a Developer.
         */
        public static abstract class App {

            /**
             * Its one member, execute, takes no arguments and returns nothing.
             */
            public static abstract class Developer {
                public abstract void execute();
            }

            public abstract String getBuildVersion();

            public abstract String getDisplayVersion();

            public abstract String getIdentifier();

            public abstract String getInstallationUuid();

            public abstract String getPlatformVersion();

            public abstract Developer getDeveloper();

            public abstract String getVersion();
        }

        /**
         * Device figures: architecture and state codes, core count, disk space, RAM, maker, model,
         * product and an emulator flag.
         */
        public static abstract class Device {

            public static abstract class Options {
            }

            public abstract int getArch();

            public abstract int getCores();

            public abstract long getDiskSpace();

            public abstract String getManufacturer();

            public abstract String getModel();

            public abstract String getProduct();

            public abstract long getRam();

            public abstract int getState();

            public abstract boolean isEmulator();
        }

        /**
         * One entry in the session's event list, with a timestamp, a title, a type name, metrics
         * and a log.
         */
        public static abstract class Event {

            public static abstract class Marker {
            }

            public abstract Log getLog();

            public abstract Metrics getMetrics();

            public abstract Named getType();

            public abstract long getTimestamp();

            public abstract String getTitle();

            /**
             * Battery level is a boxed Double and may be null; the other figures are primitives.
             */
            public static abstract class Metrics {

                public static abstract class Options {
                }

                public abstract Double getBatteryLevel();

                public abstract int getBatteryVelocity();

                public abstract long getUsedBytes();

                public abstract int getOrientation();

                public abstract long getDiskUsed();

                public abstract boolean isProxyEnabled();
            }

            /**
             * Holds only a name; an event's getType returns it.
             */
            public static abstract class Named {
                public abstract String getName();
            }

            /**
             * Log section; its crash flag is a boxed Boolean that may be null, unlike Session's
             * primitive isCrashed.
             */
            public static abstract class Log {
                public abstract Boolean isCrashed();

                public abstract ReadOnlyList<Signal> getThreads();

                public abstract Application getApplication();

                public abstract ReadOnlyList<Signal> getSignals();

                public abstract int getImportance();

                /**
                 * Returns a LogImpl builder rather than a finished value.
                 */
                public abstract LogImpl.Builder getCustomAttributes();

                public static abstract class Options {
                }

                /**
                 * Application part of a log: app info, lists of processes and stacks, a frame and
                 * a thread.
                 */
                public static abstract class Application {
                    public abstract AppInfo getAppInfo();

                    public abstract ReadOnlyList<Process> getProcesses();

                    public abstract Frame getFrame();

                    public abstract Thread getThread();

                    public abstract ReadOnlyList<Stack> getStacks();

                    public static abstract class Process {

                        public static abstract class Options {
                        }

                        public abstract long getPid();

                        public abstract String getName();

                        public abstract long getImportance();

                        public abstract String getSymbol();
                    }

                    public static abstract class Thread {

                        public static abstract class Options {
                        }

                        public abstract long getId();

                        public abstract String getName();

                        public abstract String getState();
                    }

                    /**
                     * getNext returns another Frame, so frames can form a chain; the symbols reuse
                     * the Stack.Symbol type.
                     */
                    public static abstract class Frame {

                        public static abstract class Options {
                        }

                        public abstract Frame getNext();

                        public abstract ReadOnlyList<Stack.Symbol> getSymbols();

                        public abstract int getImportance();

                        public abstract String getName();

                        public abstract String getFile();
                    }

                    /**
                     * A list of symbols, an overflow count and a reason string.
                     */
                    public static abstract class Stack {

                        public static abstract class Options {
                        }

                        public abstract ReadOnlyList<Symbol> getFrames();

                        public abstract int getOverflow();

                        public abstract String getReason();

                        public static abstract class Symbol {

                            public static abstract class Options {
                            }

                            public abstract String getFile();

                            public abstract int getImportance();

                            public abstract long getAddress();

                            public abstract long getLength();

                            public abstract String getName();
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires this object to be a SessionEventModelImpl; any other subclass makes the cast throw
     * ClassCastException. Example: calling it with 1000, "u1" and true gives a copy whose session
     * has timestamp 1000, crashed true and user u1.
     */
    public final SessionEventModelImpl withTimestampAndLog(long timestamp, String userIdentifier, boolean crashed) {
        SessionEventModelImpl model = (SessionEventModelImpl) this;
        SessionEventModelImpl.Builder reportBuilder = new SessionEventModelImpl.Builder(model);
        Session session = model.session;
        // Without a session, the copy is built unchanged and all three arguments are ignored.
        if (session != null) {
            SessionImpl.Builder sessionBuilder = session.toBuilder();
            sessionBuilder.timestamp = timestamp;
            sessionBuilder.crashed = crashed;
            // A null identifier keeps whatever user the session builder already holds; otherwise a
            // new UserImpl replaces it.
            if (userIdentifier != null) {
                sessionBuilder.user = new UserImpl(userIdentifier);
            }
            reportBuilder.session = sessionBuilder.build();
        }
        return reportBuilder.build();
    }
}
