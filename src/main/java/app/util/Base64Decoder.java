/*
 * Decodes a base64-style string whose 64-symbol alphabet is a fixed table, packing six bits per
 * symbol into bytes and reading the bytes as UTF-8. reverseString is shared with CodeDecoder
 * through Md5Util's equivalent.
 */
package app.util;

import java.nio.charset.StandardCharsets;

public abstract class Base64Decoder {
    public static String decodeCustomBase64(String str) {
        String s_table = "/+9876543210zyxwvutsrqponmlkjihgfedcbaZYXWVUTSRQPONMLKJIHGFEDCBA";
        // The symbol values come from the reversed table: a character's value is its index there.
        String reverse_str = reverseString(s_table);

        str = str.replace("=", "");     //Remove '=' padding
        int len = str.length();
        // Six bits per symbol, rounded down to whole bytes. For example, 8 symbols give 48 bits,
        // which is 6 bytes.
        byte[] result = new byte[len * 6 / 8];

        int tempLen = 0;
        int temp = 0;
        int index = 0;
        for (int a = 0; a < len; a++) {
            temp <<= 6;  //Shift to make room for 6 more bits

            temp |= reverse_str.indexOf(str.charAt(a));
            tempLen += 6;

            // Whenever 8 or more bits are pending, the top 8 are emitted and the rest stay in
            // temp. For example, 4 symbols give 24 bits and so 3 bytes. Higher bits of temp are
            // discarded by the 0xFF mask.
            if (tempLen >= 8) {
                tempLen -= 8;   //Emit one full byte
                result[index] = (byte) ((temp >> tempLen) & 0xFF);
                index++;    //increase length of filled bytes
            }
        }
        String outStr = new String(result, StandardCharsets.UTF_8);
        return outStr;
    }

    public static String reverseString(String s) {
        char[] chars = new char[s.length()];
        for (int i = 0; i < s.length(); i++) {
            chars[s.length() - 1 - i] = s.charAt(i);
        }
        return new String(chars);
    }
}
