package com.qualerix.mobile.lib.base.util;

public final class StringUtils {

    private static final String TTS = "tts";

    private StringUtils() {
    }

    /**
     * True for a char outside the ranges of ordinary text: a surrogate (half of an emoji's pair),
     * or a symbol or pictograph of the BMP.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return Character.isSurrogate(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    public static boolean isStartsWithTts(String text) {
        return text != null && text.regionMatches(true, 0, TTS, 0, TTS.length());
    }

    /**
     * Writes the "tts" prefix in lower case, leaving the rest of the text as it is.
     */
    public static String lowerTts(String text) {
        return isStartsWithTts(text) ? TTS + text.substring(TTS.length()) : text;
    }
}
