package app.core;

import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class UrlUtils {
    /**
     * Matches text that starts with a scheme of 1 to 24 letters or digits followed by ://; used to
     * reject schemes other than http and https.
     */
    public static final Pattern SCHEME_PATTERN = Pattern.compile("[a-zA-Z0-9]{1,24}://.+");

    public static URL parseHttpUrl(String text, boolean httpOnly) {
        String sb;
        if (text == null) {
            return null;
        }
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Trim leading and trailing characters up to and including space
        while (start <= end) {
            // Characters with code 32 or below (space and control characters) count as trimmable;
            // once the first kept character is found, scanning moves to the end.
            boolean isWhitespace = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (isWhitespace) {
                    start++;
                } else {
                    startFound = true;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        String trimmed = text.subSequence(start, end + 1).toString();
        // Empty text or any inner space fails; other inner whitespace such as tabs is not checked
        // here.
        boolean invalid = trimmed.length() == 0 || StringsKt.contains(trimmed, ' ', false);
        if (invalid) {
            return null;
        }
        boolean hasHttpScheme = trimmed.startsWith("http://") || trimmed.startsWith("https://");
        if (hasHttpScheme) {
            sb = trimmed;
        } else {
            if (httpOnly) {
                return null;
            }
            boolean matches = SCHEME_PATTERN.matcher(trimmed).matches();
            if (matches) {
                return null;
            }
            sb = "http://" + trimmed;
        }
        URL url;
        try {
            url = new URL(sb);
        } catch (MalformedURLException e) {
            return null;
        }
        String host = url.getHost();
        // a.b (length 3) fails and ab.c passes; localhost fails for lacking a dot, and
        // example.com. fails for its trailing dot.
        boolean validHost = host.length() > 3 && host.length() <= 253;
        if (validHost) {
            validHost = StringsKt.contains(host, '.', false);
        }
        if (validHost) {
            int leadingDot = 0;
            if (host.length() > 0 && CharsKt.equals(host.charAt(0), '.', false)) {
                leadingDot = 1;
            }
            if (leadingDot == 0 && !StringsKt.endsWith(host, '.', false)) {
                return url;
            }
        }
        return null;
    }

    /**
     * Characters above 126 and those in `^|{ } are grouped into runs, and each run goes through
     * URLEncoder as UTF-8. Everything else, including % and ?, is copied unchanged, and spaces
     * become %20 rather than URLEncoder's plus sign; e.g. /a b/é becomes /a%20b/%C3%A9.
     */
    public static URL encodeUrl(URL url) {
        try {
            String ascii = IDN.toASCII(url.getHost(), 1);
            StringBuilder sb = new StringBuilder();
            String file = url.getFile();
            String ref = url.getRef();
            if (ref != null) {
                file = file + '#' + ref;
            }
            int length = file.length();
            // Start of the current run of characters that need encoding, or -1
            int runStart = -1;
            for (int index = 0; index < length; index++) {
                char ch = file.charAt(index);
                if (Intrinsics.compare(ch, 126) <= 0 ? StringsKt.contains("`^|{ }", ch, false) : true) {
                    if (ch == ' ') {
                        if (runStart != -1) {
                            sb.append(URLEncoder.encode(file.substring(runStart, index), "UTF-8"));
                            runStart = -1;
                        }
                        sb.append("%20");
                    } else if (runStart == -1) {
                        runStart = index;
                    }
                } else {
                    if (runStart != -1) {
                        sb.append(URLEncoder.encode(file.substring(runStart, index), "UTF-8"));
                        runStart = -1;
                    }
                    sb.append(ch);
                }
            }
            // Flushes a run that reaches the end of the string.
            if (runStart != -1) {
                sb.append(URLEncoder.encode(file.substring(runStart, file.length()), "UTF-8"));
            }
            String encoded = sb.toString();
            // Keeps the protocol and port, with the host in the ASCII form from IDN.toASCII.
            return new URL(url.getProtocol(), ascii, url.getPort(), encoded);
        } catch (Throwable throwable) {
            // Any failure, such as an IDN conversion error or a malformed result, is rethrown
            // unchanged without a throws clause; the outer throw only ends the branch for the
            // compiler.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Applies the same rules as parseHttpUrl, including null text giving false.
     */
    public static boolean isValidUrl(String str, boolean httpOnly) {
        return parseHttpUrl(str, httpOnly) != null;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original object is thrown as is, while T is inferred as an
        // unchecked type at the call site.
        throw (T) thrown;
    }
}
