// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.nbt;

/** Reads SNBT text, the form CompoundTag.toString writes. */
public final class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) { this.s = s; }

    /** parseTag(text): throws IllegalArgumentException on bad text. */
    public static CompoundTag m_129359_(String text) {
        // Throws IllegalArgumentException on bad text; the game's parseTag throws the checked
        // CommandSyntaxException.
        TagParser p = new TagParser(text);
        if (!(p.value() instanceof CompoundTag c)) throw p.error("Expected a compound");
        p.skip();
        if (p.i < text.length()) throw p.error("Trailing data");
        return c;
    }

    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException(what + " at position " + i + ": " + s);
    }

    private void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private void expect(char c) {
        skip();
        if (i >= s.length() || s.charAt(i) != c) throw error("Expected '" + c + "'");
        i++;
    }

    private boolean peek(char c) { skip(); return i < s.length() && s.charAt(i) == c; }

    private Object value() {
        skip();
        if (peek('{')) {
            i++;
            CompoundTag c = new CompoundTag();
            while (!peek('}')) {
                String key = peek('"') || peek('\'') ? quoted() : token();
                expect(':');
                c.values.put(key, value());
                if (!peek(',')) break;
                i++;
            }
            expect('}');
            return c;
        }
        // Typed arrays like [I;1,2] end in an error here and mixed element types are accepted,
        // whereas the game reads the former and rejects the latter.
        if (peek('[')) {
            i++;
            ListTag l = new ListTag();
            while (!peek(']')) {
                Object v = value();
                l.add(v instanceof Tag t ? t : new ListTag.Value(v));
                if (!peek(',')) break;
                i++;
            }
            expect(']');
            return l;
        }
        if (peek('"') || peek('\'')) return quoted();
        String t = token();
        if (t.equals("true") || t.equals("false")) return (byte) (t.equals("true") ? 1 : 0);
        try {
            if (t.matches("[-+]?\\d+[bB]")) return Byte.parseByte(t.substring(0, t.length() - 1));
            if (t.matches("[-+]?\\d+[sS]")) return Short.parseShort(t.substring(0, t.length() - 1));
            if (t.matches("[-+]?\\d+[lL]")) return Long.parseLong(t.substring(0, t.length() - 1));
            if (t.matches("[-+]?\\d+")) return Integer.parseInt(t);
            if (t.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[fF]")) return Float.parseFloat(t);
            if (t.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[dD]?")) return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            // Out-of-range numbers such as 300b throw here; the game's parser keeps them as
            // strings.
            throw error("Bad number");
        }
        return t;
    }

    private String token() {
        skip();
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "._+-".indexOf(s.charAt(i)) >= 0)) i++;
        if (start == i) throw error("Expected a value");
        return s.substring(start, i);
    }

    private String quoted() {
        char q = s.charAt(i++);
        StringBuilder b = new StringBuilder();
        while (i < s.length() && s.charAt(i) != q) {
            char c = s.charAt(i++);
            if (c == '\\' && i < s.length()) c = s.charAt(i++);
            b.append(c);
        }
        if (i >= s.length()) throw error("Unclosed string");
        i++;
        return b.toString();
    }
}
