/*
 * Parses locale-formatted numbers, falling back to a default when parsing fails.
 */
package app.util;

import java.text.NumberFormat;
import java.text.ParseException;

public abstract class NumberParser {
    public static double parseDoubleOrDefault(String text, double defaultValue) {
        try {
            NumberFormat format = NumberFormat.getInstance();
            // Parsing uses the default locale, so "1,5" reads as 1.5 under German settings.
            // Trailing text is ignored, so "12abc" gives 12.
            Number parsed = format.parse(text);
            return parsed.doubleValue();
        } catch (ParseException e) {
            return defaultValue;
        }
    }
}
