/*
 * Message info built from a pattern string whose leading chars encode an int of flags. getSyntax
 * reads bit 0 of that int and isProto2 reads bit 1; the descriptor and the args array are stored
 * and returned as given.
 */
package app.core;

public final class ProtoMessageInfo implements StateSource {
    public final MessageValue info;

    public final String pattern;

    public final Object[] args;

    public final int flags;

    public ProtoMessageInfo(MessageValueImpl descriptor, String pattern, Object[] args) {
        this.info = descriptor;
        this.pattern = pattern;
        this.args = args;
        // The flags are packed into the leading chars, 13 bits per char while the char is >= 0xD800.
        int first = pattern.charAt(0);
        // A first char below 0xD800 is the whole flags value, so a first char of 5 gives flags 5.
        if (first < 55296) {
            this.flags = first;
        } else {
            int result = first & 8191;
            int shift = 13;
            int i = 1;
            while (true) {
                int ch = pattern.charAt(i);
                if (ch >= 55296) {
                    result |= (ch & 8191) << shift;
                    shift += 13;
                    i++;
                } else {
                    // The first char below 0xD800 ends the run and supplies the top bits unmasked:
                    // 0xE001 then 0x0002 gives 1 | (2 << 13) = 16385.
                    this.flags = result | (ch << shift);
                    return;
                }
            }
        }
    }

    @Override 
    public int getSyntax() {
        int i = this.flags;
        // Bit 0 set returns 1 and clear returns 2; flags 16385 returns 1, flags 2 returns 2.
        return (i & 1) == 1 ? 1 : 2;
    }

    @Override 
    public boolean isProto2() {
        return (this.flags & 2) == 2;
    }

    public Object[] getObjects() {
        return this.args;
    }

    public String getPattern() {
        return this.pattern;
    }

    @Override 
    public MessageValue getMessageInfo() {
        return this.info;
    }
}
