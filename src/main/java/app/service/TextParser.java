/*
 * Holds a Moshi instance and offers a static scanner that collects, from left to right, every
 * piece of text lying between a start delimiter and the next end delimiter.
 */
package app.service;

import kotlin.collections.EmptyList;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

public final class TextParser {
    public final Moshi service;

    public TextParser(Moshi service) {
        this.service = service;
    }

    public static List substringsBetween(String input, String delim1, String delim2) {
        String text = input;
        // The search is case-sensitive. Input without delim1 returns the shared empty list.
        int startIndex = StringsKt.indexOf(text, delim1, 0, false);
        if (startIndex == -1) {
            return EmptyList.INSTANCE;
        }
        int startIndex2 = startIndex + delim1.length();
        ArrayList result = new ArrayList();
        // Traced case: "[a] x [b]" with "[" and "]" finds "[" at 0, then "]" at 2, and adds "a".
        // It finds "[" again at 6 and "]" at 8, adds "b", and gives ["a","b"].
        int endIndex = StringsKt.indexOf(text, delim2, startIndex2, false);
        // A start delimiter with no later end delimiter ends the loop, so "[a][b" gives only
        // ["a"]. Adjacent delimiters "[]" add an empty string.
        while (endIndex != -1) {
            String substring = text.substring(startIndex2, endIndex);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            result.add(substring);
            // Searching resumes after the end delimiter, so text between one pair and the next
            // start delimiter is skipped, and pairs never overlap.
            int startIndex3 = StringsKt.indexOf(text, delim1, endIndex + delim2.length(), false);
            if (startIndex3 == -1) {
                break;
            }
            startIndex2 = startIndex3 + delim1.length();
            endIndex = StringsKt.indexOf(text, delim2, startIndex2, false);
        }
        return result;
    }
}
