package com.calvoto.fyardage.util;

/**
 * Tells which script a name is written in, to pick the local or English name of a golf club.
 */
public class LanguageType {
    private static final LanguageType INSTANCE = new LanguageType();

    public static LanguageType getInstance() {
        return INSTANCE;
    }

    /** Whether the text holds Hangul. */
    public boolean hasKor(String text) {
        return text != null && text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HANGUL);
    }

    /** Whether the text holds kana or kanji. */
    public boolean hasJap(String text) {
        return text != null && text.codePoints().anyMatch(c -> {
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            return script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HAN;
        });
    }
}
