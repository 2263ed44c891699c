/*
 * Splits guid into a body and its last seven characters. Each part is decoded by undoing a
 * digit-keyed character shift, reversing the result and base64-decoding it. The tail is compared
 * with a fixed marker decoded the same way. If they match, the decoded body goes to the
 * TextBuffer; otherwise the body is decoded again with the reversal done before the shift, and
 * that result is delivered instead.
 */
package app.util;

import app.sprites.TextBuffer;

public abstract class CodeDecoder {
    public static void decodeAndDeliver(String guid, String guid_prime, TextBuffer target) {
        // guid must have at least 7 characters, or substring throws
        // StringIndexOutOfBoundsException.
        String f_prime_bit = guid.substring(guid.length() - 7);
        String f_base_bit = guid.substring(0, guid.length() - 7);
        String f_prime = Base64Decoder.decodeCustomBase64(Md5Util.reverseString(decodeShifted(f_prime_bit)));
        String f_base = Base64Decoder.decodeCustomBase64(Md5Util.reverseString(decodeShifted(f_base_bit)));
        if (f_prime.equals(Base64Decoder.decodeCustomBase64(Md5Util.reverseString(decodeShifted("321WLmT"))))) {
            target.setText(f_base);
        } else {
            String f_base_prime = guid.substring(0, guid.length() - 7);
            // On this path the reversal runs before the shift decode, the opposite of the order
            // used above.
            String f_base_decode_prime = Base64Decoder.decodeCustomBase64(decodeShifted(Md5Util.reverseString(f_base_prime)));
            target.setText(f_base_decode_prime);
        }
    }

    public static String decodeShifted(String input) {
        // The first three characters are the shift key and are not output, so input shorter than 4
        // yields an empty string.
        if (null == input || input.length() < 4) return "";
        int[] shift = new int[3];
        for (int i = 0; i < 3; i++) {
            // Each key character minus '0' gives its shift, 0 to 9 for digits.
            shift[i] = (int) (input.charAt(i) - '0');
        }
        StringBuilder output = new StringBuilder();
        boolean isUpperCase;
        boolean isLowerCase;
        boolean isNumber;
        int ch;
        int shift_idx = 0;
        for (int i = 3; i < input.length(); i++) {
            ch = input.charAt(i);
            isUpperCase = (ch >= 'A' && ch <= 'Z');
            isLowerCase = (ch >= 'a' && ch <= 'z');
            isNumber = (ch >= '0' && ch <= '9');
            if (isUpperCase || isLowerCase) {
                // Letters shift back within their own case and wrap. With a shift of 3, 'B' gives
                // 1-3=-2, then -2+26=24, which is 'Y'.
                ch = (ch - ((isUpperCase) ? 'A' : 'a')) - shift[shift_idx];
                if (ch < 0) ch += 26;
                ch += (isUpperCase) ? 'A' : 'a';
            }
            if (isNumber) {
                ch = ch - '0';
                ch = ch - shift[shift_idx];
                // Digits wrap modulo 10. With a shift of 3, '1' gives -2, then -2+10=8, which is
                // '8'. Characters other than letters and digits are copied unchanged.
                if (ch < 0) ch += 10;
                ch += '0';
            }
            String strChar = Character.toString((char) ch);
            output.append(strChar);
            // The shift index cycles 0,1,2, so output positions reuse the three key values in
            // turn.
            shift_idx++;
            shift_idx = shift_idx % 3;
        }
        String strReturn = output.toString();
        return strReturn;
    }
}
