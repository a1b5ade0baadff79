/*
 * Value object pairing a session event report with its session id and report file. equals and
 * hashCode use all three fields, and equals accepts any ReportWithSessionId by comparing through
 * its getters.
 */
package app.core;

import java.io.File;

public final class SessionReportWithFile extends ReportWithSessionId {
    public final File reportFile;
    public final SessionEventModel report;
    public final String sessionId;

    public SessionReportWithFile(SessionEventModelImpl model, String str, File file) {
        this.report = model;
        // Only sessionId is checked for null in the constructor.
        if (str == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = str;
        this.reportFile = file;
    }

    @Override
    public final SessionEventModel getReport() {
        return this.report;
    }

    @Override
    public final File getReportFile() {
        return this.reportFile;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportWithSessionId)) {
            return false;
        }
        ReportWithSessionId other = (ReportWithSessionId) obj;
        // Comparing through getters means another implementation holding equal values is equal to
        // this one.
        if (this.report.equals(other.getReport()) && this.sessionId.equals(other.getSessionId()) && this.reportFile.equals(other.getReportFile())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is mixed in with XOR and then multiplied by 1000003, in the order
        // report, sessionId, file. Changing that order or the constant changes every hash.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.of("CrashlyticsReportWithSessionId{report=").append(this.report).append(", sessionId=").append(this.sessionId)
                .append(", reportFile=").append(this.reportFile).append("}").toString();
    }
}
