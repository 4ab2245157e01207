// Stand-in for the game's Text, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal) { this.literal = literal; }

    public static class_2561 method_43470(String literal) { return new class_2561(literal); }

    /** Colours are for the client's drawing, which the stand-in does not do. */
    public class_2561 method_27692(class_124 formatting) { return this; }

    public class_2561 method_10852(class_2561 text) { siblings.add(text); return this; }

    /** The plain text, with the appended texts after it. */
    public String getString() {
        StringBuilder sb = new StringBuilder(literal);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }
}
