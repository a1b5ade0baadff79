/*
 * Rewrites a publication resource as it is read. decode first looks up the link for the path and
 * returns the stream untouched when there is none. If the link's encryption names a known
 * algorithm, the leading bytes are XORed with a key built from the publication identifier.
 * Resources typed as neither XHTML nor HTML are returned at that point. HTML is decoded to text,
 * trimmed and stripped of iframes and, unless allowScripts is set, of scripts. Non-reflowable
 * layouts stop there, while reflowable ones also get head tags, a merged style attribute on html
 * and, for the rtl style, a body direction.
 */
package app.core;

import android.util.ArrayMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StyledHtmlFilter
implements StreamDecoder {

    /**
     * Keyed by reader setting; when null, no style attribute is added to the html tag.
     */
    public final Map<ReaderSetting, String> styleOverrides;

    /**
     * Extra stylesheets and scripts placed before the closing head tag on the reflowable path;
     * null adds none.
     */
    public InjectedResources injectedResources;

    public final boolean allowScripts;
    public final Pattern scriptPattern;
    public final Pattern iframePattern;

    public StyledHtmlFilter(
            final Map<ReaderSetting, String> styleOverrides,
            final InjectedResources injectedResources,
            final boolean allowScripts
    ) {
        this.styleOverrides = styleOverrides;
        this.injectedResources = injectedResources;
        this.allowScripts = allowScripts;

        // Both patterns match an opening tag with quoted or plain attributes. That is followed by
        // either a self-closing end or the shortest text up to the closing tag, which may have
        // spaces before the final angle bracket. (.|\r|\n) is used because a dot alone does not
        // match line breaks.
        this.scriptPattern = Pattern.compile(
                "<script(\"[^\"]*\"|'[^']*'|[^'\"/>])*(/>|>(.|\\r|\\n)*?</script *>)"
        );
        this.iframePattern = Pattern.compile(
                "<iframe(\"[^\"]*\"|'[^']*'|[^'\"/>])*(/>|>(.|\\r|\\n)*?</iframe *>)"
        );
    }

    /**
     * Builds a stylesheet link element around href, followed by a newline; for example
     * "/styles/a.css" becomes a link tag whose href is that path.
     */
    public static String cssLink(String href) {
        return StringConcat.concat("<link rel=\"stylesheet\" type=\"text/css\" href=\"", href, "\"/>\n");
    }

    /**
     * The same charset, TextCharsets.DEFAULT, is used to decode and re-encode text. Every path
     * after the link lookup that changes content reads the whole resource into memory.
     */
    @Override
    public final InputStream decode(
            InputStream original,
            PublicationManifest publication,
            PublicationResource resource,
            String path
    ) throws IOException {
        InputStream stream = original;
        HrefPredicate search = new HrefPredicate(
                publication,
                path
        );
        // Without a matching link no type, layout or encryption is known, so the original stream
        // is returned as is.
        NavDestination link = publication.findLink(search);
        if (link == null) {
            return original;
        }

        OffsetMath offsets = new OffsetMath();
        resource.prepare();

        Encryption properties = link.properties.encryption;
        Deobfuscator obfuscator = new Deobfuscator();
        String packageHref = publication.metadata.identifier;
        HrefPredicate query = new HrefPredicate(
                publication,
                path
        );
        // A link without an encryption record or algorithm leaves the bytes as read.
        NavDestination saveFile = publication.findLink(query);
        Encryption collectionFile;
        if (saveFile != null) {
            collectionFile = saveFile.properties.encryption;
        } else {
            collectionFile = null;
        }
        if (collectionFile != null) {
            String algorithm = collectionFile.algorithm;
            if (algorithm != null) {
                // lengthByAlgorithm gives how many leading bytes to process. The algorithm must
                // also appear among the algorithmNames values, otherwise nothing is changed.
                Integer entryPathInteger = (Integer) ((Map) obfuscator.lengthByAlgorithm).get(algorithm);
                if (entryPathInteger != null) {
                    int encryptionType = entryPathInteger;
                    if (((Map) obfuscator.algorithmNames).values().contains(algorithm)) {
                        // XOR the leading bytes with a key derived from the publication identifier
                        byte[] bookBytes;
                        byte[] encryptionKey;
                        // When that count equals uuidKeyLength, the key is the identifier's hex
                        // digits, with "urn:uuid:" and dashes removed, so "urn:uuid:12ab-34cd"
                        // becomes "12ab34cd". Otherwise the key comes from the SHA-1 digest of the
                        // identifier's bytes.
                        if (encryptionType == obfuscator.uuidKeyLength) {
                            String identifier = StringUtils.replace(
                                    StringUtils.replace(packageHref, "urn:uuid:", ""),
                                    "-",
                                    ""
                            );
                            encryptionKey = Deobfuscator.hexToBytes(identifier);
                        } else {
                            String identifier = packageHref;
                            byte[] bb = identifier.getBytes(TextCharsets.DEFAULT);
                            MessageDigest digest;
                            try {
                                digest = MessageDigest.getInstance("SHA-1");
                            } catch (NoSuchAlgorithmException e) {
                                // Java platforms are required to provide SHA-1, so this unchecked
                                // wrap is not expected to fire.
                                throw new IllegalArgumentException(e);
                            }
                            byte[] hash = digest.digest(bb);
                            char[] hexChars = HexDigits.CHARS;
                            int hashLength = hash.length;
                            // Each byte yields two hex characters, high nibble then low. Masking
                            // with 0xf0 and 0xf keeps the indexes in 0..15 even for negative
                            // bytes, so byte 0xA7 picks entries 10 and 7.
                            char[] hex = new char[hashLength << 1];
                            int hexIndex = 0;
                            for (int hashIndex = 0; hashIndex < hashLength; hashIndex++) {
                                byte value = hash[hashIndex];
                                hex[hexIndex++] = hexChars[(value & 0xf0) >>> 4];
                                hex[hexIndex++] = hexChars[value & 0xf];
                            }
                            encryptionKey = Deobfuscator.hexToBytes(new String(hex));
                        }
                        bookBytes = LifecycleUtils.readBytes(stream);
                        int keyLength = encryptionType;
                        int keyIndex = 0;
                        int bytesLength = bookBytes.length;
                        // Clamping keeps short files in range: with a count of 100 and a 60-byte
                        // file, only the 60 bytes are changed.
                        if (keyLength > bytesLength) {
                            keyLength = bytesLength;
                        }
                        while (keyIndex < keyLength) {
                            // The key repeats through the modulo: with a 20-byte key, byte 25 uses
                            // key[5].
                            bookBytes[keyIndex] ^= encryptionKey[keyIndex % encryptionKey.length];
                            keyIndex++;
                        }
                        InputStream input = new ByteArrayInputStream(bookBytes);
                        stream = input;
                    }
                }
            }
        }

        // A null type matches neither string, so such resources also leave here, possibly after
        // the XOR step.
        if (!ErrorUtils.equalsNullSafe(link.type, "application/xhtml+xml") &&
                !ErrorUtils.equalsNullSafe(link.type, "text/html")) {
            return stream;
        }

        // The full rewrite below runs only when the publication is reflowable and the link sets no
        // layout, or when the link's layout is "reflowable". Every other HTML case only has tags
        // stripped here.
        if (!(publication.metadata.rendition.layout == RenditionLayout.Reflowable &&
                link.properties.layout == null ||
                ErrorUtils.equalsNullSafe(link.properties.layout, "reflowable"))) {

            byte[] dataBuffer;
            Charset charset = TextCharsets.DEFAULT;
            dataBuffer = LifecycleUtils.readBytes(stream);
            String source = new String(dataBuffer, charset);
            source = TextSearchKt.trim(source).toString();

            StringBuilder output = new StringBuilder(source);
            ArrayList serialized = new ArrayList<>();
            TagStripper helper = new TagStripper(
                    output,
                    serialized
            );

            Pattern script;
            // Scripts are kept only when allowScripts is set; iframes are always removed.
            if (!this.allowScripts) {
                script = this.scriptPattern;
                helper.strip(script);
            }

            helper.strip(this.iframePattern);
            byte[] resultBuffer;
            String html = output.toString();
            byte[] afterProcess;
            afterProcess = html.getBytes(charset);
            resultBuffer = afterProcess;

            stream = new ByteArrayInputStream(resultBuffer);

            return stream;
        }

        byte[] dataBuffer;
        Charset charset = TextCharsets.DEFAULT;
        dataBuffer = LifecycleUtils.readBytes(stream);
        String source = new String(dataBuffer, charset);
        source = TextSearchKt.trim(source).toString();

        StringBuilder output = new StringBuilder(source);
        ArrayList resources = new ArrayList<>();
        TagStripper helper = new TagStripper(output, resources);

        Pattern script;
        if (!this.allowScripts) {
            script = this.scriptPattern;
            helper.strip(script);
        }

        helper.strip(this.iframePattern);

        // start points just after the opening head tag and end at the closing one. All head
        // additions go in front of end, and each direct insert moves end by the inserted length so
        // the tags keep their order.
        IntHolder start = new IntHolder();
        int offset = "<head>".length();
        int index = TextSearchKt.indexOfString(0, output, "<head>", false);
        int insertionIndex = offset + index;
        start.value = insertionIndex;

        IntHolder end = new IntHolder();
        String htmlEndSelectorString = "</head>";
        int htmlEndSelectorIndex = TextSearchKt.indexOfString(0, output, htmlEndSelectorString, false);
        end.value = htmlEndSelectorIndex;

        // Without a closing head tag none of the head tags are added, while the style and
        // direction steps below still run.
        if (end.value != -1) {
            AppendStringLambda injectionTool = new AppendStringLambda(output, start, end);
            String style = publication.cssStyle;
            injectionTool.append("<meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" />");

            String CSSPath;
            // Example: a cssStyle of "rtl" yields "/styles/rtl-before.css", followed by the
            // -default and -after files.
            CSSPath = "/styles/" + style + "-before.css";
            String link2 = cssLink(CSSPath);
            injectionTool.append(link2);

            CSSPath = "/styles/" + style + "-default.css";
            link2 = cssLink(CSSPath);
            injectionTool.append(link2);

            CSSPath = "/styles/" + style + "-after.css";
            link2 = cssLink(CSSPath);
            // The -after link, the utils.js script and the injected resources are inserted
            // directly at end, each one advancing end so the next follows it.
            int beforeLink = end.value;
            output.insert(beforeLink, link2);
            beforeLink = end.value;
            end.value = link2.length() + beforeLink;

            String scriptTag = "<script type=\"text/javascript\" src=\"/scripts/utils.js\"></script>\n";
            output.insert(end.value, scriptTag);
            end.value += scriptTag.length();

            InjectedResources injected = this.injectedResources;
            if (injected != null) {
                // Entries whose value is not a TwoValuePair are skipped. The pair's second value
                // names the resource directory, and the key is the file name.
                for (Object item : injected.entries.entrySet()) {
                    Map.Entry resourceEntry = (Map.Entry) item;
                    String fileName = (String) resourceEntry.getKey();
                    Object resourceValue = resourceEntry.getValue();
                    if (resourceValue instanceof TwoValuePair) {
                        TwoValuePair pair = (TwoValuePair) resourceValue;
                        String dirName = (String) pair.second;
                        // Looks for the type code whose directory name equals the pair's; if none
                        // matches, the code stays 0.
                        int[] dirTypes = MathUtils.enumValues(3);
                        int dirType = 0;
                        for (int typeIndex = 0; typeIndex < dirTypes.length; ++typeIndex) {
                            int candidate = dirTypes[typeIndex];
                            String fileExtension = AssetUtils.getResourceDirName(candidate);
                            if (ErrorUtils.equalsNullSafe(fileExtension, dirName)) {
                                dirType = candidate;
                                break;
                            }
                        }

                        String tag;
                        // Type 1 adds a script tag under /scripts/. Otherwise the lookup is
                        // repeated and only type 3 adds a stylesheet link under /styles/, so any
                        // other type, including an unmatched 0, adds nothing.
                        if (dirType != 1) {
                            dirName = (String) pair.second;
                            dirTypes = MathUtils.enumValues(3);
                            int checkedType = 0;
                            for (int typeIndex = 0; typeIndex < dirTypes.length; ++typeIndex) {
                                int nextDirTypeToCheck = dirTypes[typeIndex];
                                String currentDirNameCheck = AssetUtils.getResourceDirName(nextDirTypeToCheck);
                                if (ErrorUtils.equalsNullSafe(currentDirNameCheck, dirName)) {
                                    checkedType = nextDirTypeToCheck;
                                    break;
                                }
                            }

                            if (checkedType == 3) {
                                tag = cssLink("/styles/" + fileName);
                                output.insert(end.value, tag);

                                int position = end.value;
                                end.value = tag.length() + position;
                            }
                        } else {
                            tag = StringConcat.concat("<script type=\"text/javascript\" src=\"", "/scripts/" + fileName,
                                    "\"></script>\n");
                            output.insert(end.value, tag);
                            int position = end.value;
                            end.value = tag.length() + position;
                        }
                    }
                }
            }
        }

        // Stays null when styleOverrides is null, which skips the whole html style step.
        ArrayMap<String, String> userSettings = null;

        Map<ReaderSetting, Boolean> settingFlags = publication.settingFlags;

        Map<ReaderSetting, String> overrides = this.styleOverrides;
        if (overrides != null) {
            userSettings = new ArrayMap<>();
            for (Map.Entry<ReaderSetting, String> overrideEntry : overrides.entrySet()) {
                ReaderSetting setting = overrideEntry.getKey();
                String overrideValue = overrideEntry.getValue();
                // When publication.settingFlags contains the setting, the fixed default for its
                // ordinal is written in place of the override; otherwise the override value is
                // used. Either way the key is the setting's property name, so ordinal 0 present in
                // the flags maps to "100%".
                if (settingFlags.containsKey(setting)) {
                    String propUrl = setting.property;
                    String defaultValue;
                    switch (setting.ordinal()) {
                        case 0:
                            defaultValue = "100%";
                            break;
                        case 1:
                            defaultValue = "Original";
                            break;
                        case 2:
                            defaultValue = "readium-font-off";
                            break;
                        case 3:
                            defaultValue = "readium-default-on";
                            break;
                        case 4:
                            defaultValue = "readium-scroll-on";
                            break;
                        case 6:
                            defaultValue = "justify";
                            break;
                        case 7:
                            defaultValue = "auto";
                            break;
                        case 8:
                            defaultValue = "0.0rem";
                            break;
                        case 9:
                            defaultValue = "0.0em";
                            break;
                        case 10:
                            defaultValue = "0.5";
                            break;
                        case 11:
                            defaultValue = "1.0";
                            break;
                        // Ordinals 5 and 12 to 14 map to an empty string; any ordinal above 14
                        // falls to default and throws.
                        case 5:
                        case 12:
                        case 13:
                        case 14:
                            defaultValue = "";
                            break;
                        default:
                            throw new IllegalStateCheck();
                    }

                    userSettings.put(propUrl, defaultValue);
                } else {
                    userSettings.put(setting.property, overrideValue);
                }
            }
        }

        if (userSettings != null) {
            String styleBlock = null;
            // An existing style attribute inside the first html tag is cut out and kept. Example:
            // <html lang="en" style="color:red"> yields styleBlock color:red and leaves <html
            // lang="en" >, with a single space in the attribute's place.
            int htmlTagIndex = output.indexOf("<html");
            if (htmlTagIndex != -1) {
                char htmlTagEndChar = '>';
                int index1 = TextSearchKt.indexOfChar(output, htmlTagEndChar, htmlTagIndex, false, 4);
                if (index1 != -1) {
                    int styleTagIndex = htmlTagIndex;
                    int endIndex = index1;
                    Matcher findInnerStyleBlock;
                    String regexText = "\\s+style\\s*=\\s*\"[^\"]*\"";
                    Pattern pattern = Pattern.compile(regexText);
                    CharSequence text = output;
                    // The region limits the search to the html tag itself, so style attributes on
                    // later elements are untouched.
                    findInnerStyleBlock = pattern.matcher(text).region(styleTagIndex, endIndex);
                    if (findInnerStyleBlock.find()) {
                        char quote = '"';
                        index1 = TextSearchKt.indexOfChar(output, quote, findInnerStyleBlock.start(), false, 4);
                        int closingQuote = TextSearchKt.lastIndexOfChar(output, quote, findInnerStyleBlock.end(), 4);
                        // The value is taken between the first quote after the match start and the
                        // last quote before its end. Equal positions give no usable value, and the
                        // tag is left as it is.
                        if (index1 != -1 && closingQuote != -1 && index1 != closingQuote) {
                            String foundInnerStyleBlock = output.substring(index1 + 1, closingQuote);
                            output.replace(findInnerStyleBlock.start(), findInnerStyleBlock.end(), " ");
                            styleBlock = foundInnerStyleBlock;
                        }
                    }
                }
            }

            int htmlTagInsertionIndex = output.indexOf("<html");
            if (htmlTagInsertionIndex != -1) {
                // Offset 5 is the length of "<html", so the new attribute goes right after the tag
                // name. Example: setting a=1 with the old block color:red inserts
                // style="a:1;color:red" there, the user settings first and the page's own style
                // after.
                int insertionStartIndex = htmlTagInsertionIndex + 5;
                StringBuilder newStyle = StringBuilderFactory.create(" style=\"");

                for (Map.Entry<String, String> entry : userSettings.entrySet()) {
                    String key = entry.getKey();
                    newStyle.append(key);
                    newStyle.append(":");
                    String value = entry.getValue();
                    newStyle.append(value);
                    newStyle.append(";");
                }

                if (styleBlock != null) {
                    newStyle.append(styleBlock);
                }

                newStyle.append("\" ");

                UnitValue unit = UnitValue.INSTANCE;
                String styleSnippet = newStyle.toString();
                output.insert(insertionStartIndex, styleSnippet);
            }
        }

        // Only the rtl style adds a direction, and only to the first body tag that does not
        // already contain "dir=".
        if (ErrorUtils.equalsNullSafe(publication.cssStyle, "rtl")) {
            MatcherHolder tagMatcher = null;
            String bodyRegex = "<body[^>]*>";
            Matcher findBody = Pattern
                    .compile(bodyRegex)
                    .matcher(output);
            if (findBody.find(0)) {
                tagMatcher = new MatcherHolder(findBody, output);
            }

            if (tagMatcher != null && !TextSearchKt.containsString(tagMatcher.matcher.group(), "dir=", false)) {
                String substringWithDir = " dir=\"rtl\" ";
                Matcher safeFindBody = tagMatcher.matcher;
                // The +5 skips "<body", counted from the range's first value, so dir="rtl" follows
                // the tag name.
                output.insert(AppUtils3.createRangeUntil(safeFindBody.start(), safeFindBody.end()).first + 5,
                        substringWithDir);
            }
        }

        byte[] outputBytes;
        // Every path that reaches here re-encodes the edited text into a fresh in-memory stream.
        String fileContent = output.toString();
        outputBytes = fileContent.getBytes(TextCharsets.DEFAULT);
        return new ByteArrayInputStream(outputBytes);
    }

    /**
     * A plain immutable pair of start and end positions.
     */
    public static final class Range {

        public final int start;
        public final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
