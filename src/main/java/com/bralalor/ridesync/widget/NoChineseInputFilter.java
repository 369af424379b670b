/*
 * filter walks the inserted range and builds a copy only once it meets the first character to
 * drop. The copy starts with the characters before that point, and later characters are appended
 * unless they are dropped too. isChinese decides each character by its Unicode block.
 */
package com.bralalor.ridesync.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops Chinese (CJK) characters from typed or pasted text, e.g. in account and password fields.
 */
public class NoChineseInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isChinese(c)) {
                // For "ab中c", the builder starts at index 2 with "ab" and then gets 'c', giving
                // "abc". If every character is dropped, an empty builder comes back and nothing is
                // inserted. The result is a plain StringBuilder, so spans on pasted text are not
                // kept.
                if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input unchanged.
        return kept;
    }

    private static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Full-width forms, which include full-width Latin letters, and CJK punctuation are
        // dropped too. The && binds tighter than ||, so the range limits only General Punctuation,
        // to the curly quotes U+2018 to U+201D. Single chars are tested, so characters outside the
        // BMP, which are surrogate pairs, match none of these blocks.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION && c >= '\u2018' && c <= '\u201D';
    }
}
