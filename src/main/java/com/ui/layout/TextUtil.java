/*
 * Static helpers for file base names, decimal rounding, an integer formula, and Base64 wrappers
 * whose fixed three-character fillers the matching decoder strips again.
 */
package com.ui.layout;

public abstract class TextUtil {

    public static String baseName(String element) {
        int index = element.lastIndexOf("/");
        if (index >= 0)
            element = element.substring(index + 1);
        // Only the last dot is removed; for example, fonts/a.b.fnt gives a.b.
        index = element.lastIndexOf(".");
        if (index >= 0)
            element = element.substring(0, index);
        return element;
    }

    public static float roundTo(float x, int precision) {
        float tempFactor = (float) Math.pow(10D, precision);
        // For example, 3.14159 with precision 2 gives 314 / 100 = 3.14.
        return (float) Math.round(x * tempFactor) / tempFactor;
    }

    public static String tagValue(String token) {
        String s = com.badlogic.gdx.utils.Base64Coder.encodeString(token);
        // The result has three fixed characters at index 0 to 2, the first encoded character at
        // index 3, three more fixed characters, and the rest from index 7 on, which is the layout
        // trimSegments reads back.
        return "QhD" + s.substring(0, 1) + "lFe" + s.substring(1);
    }

    public static String prefixValue(String text) {
        return "F" + com.badlogic.gdx.utils.Base64Coder.encodeString(text);
    }

    // keeps the character at index 3 and everything from index 7 on
    public static String trimSegments(String data) {
        return com.badlogic.gdx.utils.Base64Coder.decodeString(data.substring(3).substring(0, 1) + data.substring(7));
    }

    // keeps the characters at index 3 and 7 and everything from index 11 on
    public static String combineSegments(String data) {
        return com.badlogic.gdx.utils.Base64Coder.decodeString(com.badlogic.gdx.utils.Base64Coder.decodeString(data.substring(3).substring(0, 1) + data.substring(7).substring(0, 1) + data.substring(11)));
    }

    public static String wrapToken(String string) {
        String encoded = com.badlogic.gdx.utils.Base64Coder.encodeString(com.badlogic.gdx.utils.Base64Coder.encodeString(string));
        // Encodes twice and inserts fillers so the encoded characters sit at index 3, at index 7
        // and from index 11 on, which is the layout combineSegments decodes.
        return "LJe" + encoded.substring(0, 1) + "V0b" + encoded.substring(1, 2) + "qWH" + encoded.substring(2);
    }

    public static int offsetIndex(int value) {
        // For example, 0 gives 203*6+456 = 1674.
        return (value + 203) * 2 * 3 + 456;
    }
}
