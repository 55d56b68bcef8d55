/*
 * Text helpers: trimming by both Java whitespace and Unicode space characters, and literal
 * replacement of every occurrence.
 */
package textutil;

public final class Strings {
    private Strings() {
    }

    /**
     * Returns the text without leading and trailing whitespace.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        // The guards start < end and end > start keep an all-blank text from crossing over, so "
        // " gives start 2, end 2 and an empty sequence.
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /**
     * Replaces every occurrence of oldValue with newValue.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    private static boolean isBlank(char c) {
        // isSpaceChar also catches no-break spaces, which isWhitespace leaves out.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
