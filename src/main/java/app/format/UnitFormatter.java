/*
 * Steps and rounds inductance and capacitance values along the standard series chosen in
 * ResistorSeriesSettings. It also turns inductance, capacitance and frequency, given in base SI
 * units, into short strings with an SI prefix. Each stepping call builds a new CircuitCalc and
 * reads the current series setting, so a changed setting applies from the next call. The format
 * methods pick the prefix from the magnitude, and the number of decimals from both the magnitude
 * and the resistor series setting.
 */
package app.format;

import java.util.Locale;

import app.util.ResistorSeriesSettings;

public abstract class UnitFormatter {
    /**
     * The inductance steps take the inductor series, while the capacitance steps take the
     * capacitor series.
     */
    public static double nextInductance(double d) {
        return new CircuitCalc().nextStandardValue(ResistorSeriesSettings.getInstance().getInductorSeries(), d);
    }

    /**
     * Uses the same inductor series as nextInductance but steps down.
     */
    public static double previousInductance(double d) {
        return new CircuitCalc().previousStandardValue(ResistorSeriesSettings.getInstance().getInductorSeries(), d);
    }

    /**
     * Compares previousStandardValue(d) with the nextStandardValue of that result and returns
     * whichever lies closer to d; a tie keeps the first.
     */
    public static double nearestStandardValue(double d) {
        CircuitCalc circuitCalc = new CircuitCalc();
        double f = circuitCalc.previousStandardValue(ResistorSeriesSettings.getInstance().getInductorSeries(), d);
        double b = circuitCalc.nextStandardValue(ResistorSeriesSettings.getInstance().getInductorSeries(), f);
        // The inductor series is used here too. Example: if previousStandardValue gives 10 for d =
        // 11.5 and nextStandardValue of 10 gives 12, then 1.5 > 0.5 and 12 is returned. For d =
        // 11, both distances are 1, so 10 is kept.
        if (Math.abs(d - f) > Math.abs(d - b)) {
            return b;
        }
        return f;
    }

    public static double nextCapacitance(double d) {
        // Capacitance goes through stepUp and stepDown on the capacitor series, not the next and
        // previous calls used for inductance.
        return new CircuitCalc().stepUp(ResistorSeriesSettings.getInstance().getCapacitorSeries(), d);
    }

    public static double previousCapacitance(double d) {
        return new CircuitCalc().stepDown(ResistorSeriesSettings.getInstance().getCapacitorSeries(), d);
    }

    public static String formatInductance(double d) {
        // The branch is chosen by the resistor series setting, not the inductor series. At or past
        // e24 in enum order, each prefix range prints one decimal below 10 and none above.
        // Otherwise it prints two decimals below 10, one below 100 and none above. Example: 4.7e-6
        // H becomes 4.7 in the uH range and prints "4.7 uH" here, or "4.70 uH" in the other
        // branch.
        if (ResistorSeriesSettings.getInstance().getResistorSeries().ordinal() >= ResistorSeriesSettings.ResistorSeries.e24.ordinal()) {
            // Ranges are half-open, so exactly 1e-9 H goes to the nH range as 1.0 nH. Zero and
            // negative values land in the pH range. Rounding can pass the limit: 9.96e-6 H scales
            // to 9.96, passes the < 10 test and prints "10.0 uH".
            if (d < 1.0E-9d) {
                d *= 1.0E12d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f pH", d);
                }
                return String.format(Locale.getDefault(), "%.0f pH", d);
            } else if (d < 1.0E-6d) {
                d *= 1.0E9d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f nH", d);
                }
                return String.format(Locale.getDefault(), "%.0f nH", d);
            } else if (d < 0.001d) {
                d *= 1000000.0d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f uH", d);
                }
                return String.format(Locale.getDefault(), "%.0f uH", d);
            } else if (d < 1.0d) {
                d *= 1000.0d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f mH", d);
                }
                return String.format(Locale.getDefault(), "%.0f mH", d);
            } else if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.1f H", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f H", d);
            }
        } else if (d < 1.0E-9d) {
            d *= 1.0E12d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f pH", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f pH", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f pH", d);
            }
        } else if (d < 1.0E-6d) {
            d *= 1.0E9d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f nH", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f nH", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f nH", d);
            }
        } else if (d < 0.001d) {
            d *= 1000000.0d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f uH", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f uH", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f uH", d);
            }
        } else if (d < 1.0d) {
            d *= 1000.0d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f mH", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f mH", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f mH", d);
            }
        } else if (d < 10.0d) {
            return String.format(Locale.getDefault(), "%.2f H", d);
        } else if (d < 100.0d) {
            return String.format(Locale.getDefault(), "%.1f H", d);
        } else {
            return String.format(Locale.getDefault(), "%.0f H", d);
        }
    }

    /**
     * Follows formatInductance range for range, with farad units and the same series check, limits
     * and decimal rules. Example: 2.2e-9 F scales to 2.2 in the nF range and prints "2.2 nF" for
     * ordinals at or past e24, or "2.20 nF" below e24.
     */
    public static String formatCapacitance(double d) {
        if (ResistorSeriesSettings.getInstance().getResistorSeries().ordinal() >= ResistorSeriesSettings.ResistorSeries.e24.ordinal()) {
            if (d < 1.0E-9d) {
                d *= 1.0E12d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f pF", d);
                }
                return String.format(Locale.getDefault(), "%.0f pF", d);
            } else if (d < 1.0E-6d) {
                d *= 1.0E9d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f nF", d);
                }
                return String.format(Locale.getDefault(), "%.0f nF", d);
            } else if (d < 0.001d) {
                d *= 1000000.0d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f uF", d);
                }
                return String.format(Locale.getDefault(), "%.0f uF", d);
            } else if (d < 1.0d) {
                d *= 1000.0d;
                if (d < 10.0d) {
                    return String.format(Locale.getDefault(), "%.1f mF", d);
                }
                return String.format(Locale.getDefault(), "%.0f mF", d);
            } else if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.1f F", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f F", d);
            }
        } else if (d < 1.0E-9d) {
            d *= 1.0E12d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f pF", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f pF", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f pF", d);
            }
        } else if (d < 1.0E-6d) {
            d *= 1.0E9d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f nF", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f nF", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f nF", d);
            }
        } else if (d < 0.001d) {
            d *= 1000000.0d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f uF", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f uF", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f uF", d);
            }
        } else if (d < 1.0d) {
            d *= 1000.0d;
            if (d < 10.0d) {
                return String.format(Locale.getDefault(), "%.2f mF", d);
            } else if (d < 100.0d) {
                return String.format(Locale.getDefault(), "%.1f mF", d);
            } else {
                return String.format(Locale.getDefault(), "%.0f mF", d);
            }
        } else if (d < 10.0d) {
            return String.format(Locale.getDefault(), "%.2f F", d);
        } else if (d < 100.0d) {
            return String.format(Locale.getDefault(), "%.1f F", d);
        } else {
            return String.format(Locale.getDefault(), "%.0f F", d);
        }
    }

    /**
     * Zero is special-cased. Every other value is scaled into its prefix range and printed with
     * three decimals. Negative values are below 0.001, so they print in uHz. NaN fails every
     * comparison and prints in THz. Example: 10730 Hz lies between 1000 and 1e6 and prints "10.730
     * kHz".
     */
    public static String formatFrequency(double d) {
        if (d == 0.0d) {
            return "0 Hz";
        } else if (d < 0.001d) {
            return String.format(Locale.getDefault(), "%.3f uHz", d * 1000000.0d);
        } else if (d < 1.0d) {
            return String.format(Locale.getDefault(), "%.3f mHz", d * 1000.0d);
        } else if (d < 1000.0d) {
            return String.format(Locale.getDefault(), "%.3f Hz", d);
        } else if (d < 1000000.0d) {
            return String.format(Locale.getDefault(), "%.3f kHz", d / 1000.0d);
        } else if (d < 1.0E9d) {
            return String.format(Locale.getDefault(), "%.3f MHz", d / 1000000.0d);
        } else if (d < 1.0E12d) {
            return String.format(Locale.getDefault(), "%.3f GHz", d / 1.0E9d);
        } else {
            return String.format(Locale.getDefault(), "%.3f THz", d / 1.0E12d);
        }
    }
}
