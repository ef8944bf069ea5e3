package com.mivilin.viewrecoveredmessages.constant;

/**
 * Letter styles for the font changer: each maps A-Z and a-z to one Unicode letter style and leaves
 * other characters as they are.
 */
public class AllStyle {

    /**
     * charAt needs exactly 26 entries, one UTF-16 unit each, in a to z order.
     */
    public static final String UPSIDE_DOWN = "ɐqɔpǝɟƃɥᴉɾʞlɯuodbɹsʇnʌʍxʎz";

    /** Upside down; the caller reverses the text first, so it reads turned around. */
    public static String Style1(String text) {
        StringBuilder out = new StringBuilder();
        // Lowercased first, so capitals come out as the same upside-down forms as small letters.
        for (char c : text.toLowerCase().toCharArray()) {
            out.append(c >= 'a' && c <= 'z' ? UPSIDE_DOWN.charAt(c - 'a') : c);
        }
        return out.toString();
    }

    /**
     * Maps each letter to the code point upper + (c - 'A') or lower + (c - 'a').
     */
    public static String map(String text, int upper, int lower) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                out.appendCodePoint(upper + c - 'A');
            } else if (c >= 'a' && c <= 'z') {
                out.appendCodePoint(lower + c - 'a');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Bold. */
    public static String Style3(String text) {
        return map(text, 0x1D400, 0x1D41A);
    }

    /** Bold italic. */
    public static String Style4(String text) {
        return map(text, 0x1D468, 0x1D482);
    }

    /** Bold script. */
    public static String Style5(String text) {
        return map(text, 0x1D4D0, 0x1D4EA);
    }

    /** Bold fraktur. */
    public static String Style6(String text) {
        return map(text, 0x1D56C, 0x1D586);
    }

    /** Sans-serif. */
    public static String Style7(String text) {
        return map(text, 0x1D5A0, 0x1D5BA);
    }

    /** Sans-serif bold. */
    public static String Style8(String text) {
        return map(text, 0x1D5D4, 0x1D5EE);
    }

    /** Sans-serif italic. */
    public static String Style9(String text) {
        return map(text, 0x1D608, 0x1D622);
    }

    /** Sans-serif bold italic. */
    public static String Style10(String text) {
        return map(text, 0x1D63C, 0x1D656);
    }

    /** Monospace. */
    public static String Style11(String text) {
        return map(text, 0x1D670, 0x1D68A);
    }

    /** Circled. */
    public static String Style12(String text) {
        return map(text, 0x24B6, 0x24D0);
    }

    /** Fullwidth. */
    public static String Style13(String text) {
        return map(text, 0xFF21, 0xFF41);
    }

    /** Squared capitals, for both cases. */
    public static String Style14(String text) {
        // Both cases start at the same code point, so 'a' and 'A' both give 0x1F130.
        return map(text, 0x1F130, 0x1F130);
    }

    /** Negative circled capitals, for both cases. */
    public static String Style15(String text) {
        return map(text, 0x1F150, 0x1F150);
    }
}
