/*
 * make assembles the PDF as a string: the body objects in numbered order, recording each one's
 * offset, then an xref table built from those offsets and a trailer. With a user password it first
 * derives the O and U entries and the 5-byte file key. An instance holding that key then encrypts
 * every string and stream with a per-object key, so objects must be added in the order their
 * numbers imply. A null key leaves everything in plain text.
 */
package eltatro.T2S;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes a small PDF by hand: two pages ("First page text", "Second page text"), an outline
 * entry "Chapter two" that goes to page 2, the title "Two pages"; with a user password it is
 * encrypted with the standard 40-bit RC4 handler (revision 2).
 */
public final class PdfFixture {

    public static final String PAGE1 = "First page text";
    public static final String PAGE2 = "Second page text";
    public static final String BOOKMARK = "Chapter two";
    public static final String TITLE = "Two pages";

    /**
     * 32 bytes used to fill short passwords in pad and encrypted under the file key to make U.
     */
    private static final byte[] PAD = hex("28BF4E5E4E758A4164004E56FFFA01082E2E00B6D0683E802F0CA9FE6453697A");
    /**
     * A fixed file ID, written twice in the trailer and hashed into the key, so the output is the
     * same on every run.
     */
    private static final byte[] ID = hex("0123456789ABCDEF0123456789ABCDEF");

    /**
     * Null for an unencrypted file, where encrypt returns the plain bytes.
     */
    private final byte[] key;

    private PdfFixture(byte[] key) {
        this.key = key;
    }

    public static byte[] make(String userPassword) throws Exception {
        byte[] o = null, u = null, key = null;
        if (userPassword != null) {
            // O is the padded user password, encrypted under the first 5 bytes of MD5 of the
            // padded owner password "owner".
            o = rc4(md5(pad("owner")), 5, pad(userPassword));
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pad(userPassword));
            md.update(o);
            // The little-endian bytes of the permissions integer.
            md.update(new byte[] {(byte) 0xFC, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}); // P = -4
            md.update(ID);
            // Revision 2 uses the first 5 bytes of the digest, a 40-bit key.
            key = java.util.Arrays.copyOf(md.digest(), 5);
            // U is PAD encrypted under the file key; a reader tries a password by repeating this.
            u = rc4(key, 5, PAD);
        }
        PdfFixture f = new PdfFixture(key);
        List<String> objects = new ArrayList<>();
        // Entry i of the list becomes object i + 1, so this catalog is object 1 and every "N 0 R"
        // below depends on the order of adds.
        objects.add("<< /Type /Catalog /Pages 2 0 R /Outlines 7 0 R /PageMode /UseOutlines >>");
        objects.add("<< /Type /Pages /Kids [3 0 R 5 0 R] /Count 2 >>");
        // Pages are objects 3 and 5, and their content streams are objects 4 and 6.
        objects.add(page(4));
        objects.add(f.stream(4, "BT /F1 24 Tf 30 120 Td (" + PAGE1 + ") Tj ET"));
        objects.add(page(6));
        objects.add(f.stream(6, "BT /F1 24 Tf 30 120 Td (" + PAGE2 + ") Tj ET"));
        objects.add("<< /Type /Outlines /First 8 0 R /Last 8 0 R /Count 1 >>");
        // The outline item is object 8, so its title is encrypted with object number 8.
        objects.add("<< /Title " + f.string(8, BOOKMARK) + " /Parent 7 0 R /Dest [5 0 R /Fit] >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Title " + f.string(10, TITLE) + " >>");
        if (key != null) {
            // The Encrypt dictionary becomes object 11, as the trailer's /Encrypt 11 0 R expects;
            // it exists only with a key.
            objects.add("<< /Filter /Standard /V 1 /R 2 /O <" + toHex(o) + "> /U <" + toHex(u) + "> /P -4 >>");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            // Each character is one byte in ISO-8859-1, so a character count is a byte offset for
            // the xref.
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // The subsection starts at object 0, the free-list head, so the count is the number of
        // objects plus 1.
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a 5-digit generation, then "n", a
            // space and a newline.
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 10 0 R /ID [<")
                .append(toHex(ID)).append("> <").append(toHex(ID)).append(">]")
                .append(key != null ? " /Encrypt 11 0 R" : "").append(" >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String page(int contents) {
        return "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents " + contents
                + " 0 R /Resources << /Font << /F1 9 0 R >> >> >>";
    }

    /**
     * /Length counts characters, which equal bytes once the data is read back as ISO-8859-1.
     */
    private String stream(int object, String content) throws Exception {
        String data = new String(encrypt(object, content), StandardCharsets.ISO_8859_1);
        return "<< /Length " + data.length() + " >>\nstream\n" + data + "\nendstream";
    }

    private String string(int object, String text) throws Exception {
        return "<" + toHex(encrypt(object, text)) + ">";
    }

    /**
     * The per-object key is MD5 of the file key, the 3 low bytes of the object number and 2 zero
     * generation bytes. Only the first 10 bytes are used, the 5-byte key plus 5; object 4 adds the
     * bytes 04 00 00 00 00.
     */
    private byte[] encrypt(int object, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
        if (key == null) {
            return data;
        }
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(key);
        md.update(new byte[] {(byte) object, (byte) (object >> 8), (byte) (object >> 16), 0, 0});
        return rc4(md.digest(), 10, data);
    }

    /**
     * Longer passwords are cut to 32 bytes and shorter ones are filled from PAD; "secret" takes
     * its 6 bytes plus the first 26 of PAD.
     */
    private static byte[] pad(String password) {
        byte[] p = password.getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[32];
        int n = Math.min(p.length, 32);
        System.arraycopy(p, 0, out, 0, n);
        System.arraycopy(PAD, 0, out, n, 32 - n);
        return out;
    }

    private static byte[] md5(byte[] data) throws Exception {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    /**
     * Only the first length bytes of key form the RC4 key.
     */
    private static byte[] rc4(byte[] key, int length, byte[] data) throws Exception {
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, length, "ARCFOUR"));
        return rc4.doFinal(data);
    }

    /**
     * Reads two hex digits at a time; the string must have an even length.
     */
    private static byte[] hex(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i += 2) {
            out.write(Integer.parseInt(s.substring(i, i + 2), 16));
        }
        return out.toByteArray();
    }

    /**
     * Two uppercase hex digits per byte, with b & 255 keeping negative bytes in the range 0 to
     * 255.
     */
    private static String toHex(byte[] data) {
        StringBuilder s = new StringBuilder();
        for (byte b : data) {
            s.append(String.format("%02X", b & 255));
        }
        return s.toString();
    }
}
