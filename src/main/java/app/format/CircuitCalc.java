package app.format;

import app.util.ResistorSeriesSettings.ResistorSeries;

/**
 * Standard values of the E series (IEC 60063) in every decade, and the steps between them.
 * Components are stepped within 1 pF to 1 F; an empty input reads as 0 and stays 0.
 */
public class CircuitCalc {
    static final double MIN_COMPONENT = 1e-12;
    static final double MAX_COMPONENT = 1.0;
    /** Relative difference under which a value counts as already standard. */
    static final double ROUNDING = 1e-6;

    static final double[] E24 = {1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0,
            3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1};
    static final double[] E12 = every(E24, 2);
    static final double[] E6 = every(E24, 4);
    static final double[] E192 = e192();
    static final double[] E96 = every(E192, 2);
    static final double[] E48 = every(E192, 4);

    /** The values of one decade, from 1 up to below 10. */
    static double[] decade(ResistorSeries series) {
        switch (series) {
            case e6:
                return E6;
            case e12:
                return E12;
            case e24:
                return E24;
            case e48:
                return E48;
            case e96:
                return E96;
            default:
                return E192;
        }
    }

    /** E192, E96 and E48 are 10^(i/192) to three figures; IEC 60063 sets 9.20 where that gives 9.19. */
    static double[] e192() {
        double[] values = new double[192];
        for (int i = 0; i < 192; i++) {
            values[i] = Math.round(100 * Math.pow(10, i / 192.0)) / 100.0;
        }
        values[185] = 9.20;
        return values;
    }

    static double[] every(double[] values, int step) {
        double[] picked = new double[values.length / step];
        for (int i = 0; i < picked.length; i++) {
            picked[i] = values[i * step];
        }
        return picked;
    }

    /** The series value just above x. */
    public double nextStandardValue(ResistorSeries series, double x) {
        if (!(x > 0)) return 0;
        int exponent = (int) Math.floor(Math.log10(x));
        for (int e = exponent - 1; ; e++) {
            for (double m : decade(series)) {
                double value = m * Math.pow(10, e);
                if (value > x * (1 + ROUNDING)) return value;
            }
        }
    }

    /** The series value just below x. */
    public double previousStandardValue(ResistorSeries series, double x) {
        if (!(x > 0)) return 0;
        int exponent = (int) Math.floor(Math.log10(x));
        double below = 0;
        for (int e = exponent - 1; e <= exponent; e++) {
            for (double m : decade(series)) {
                double value = m * Math.pow(10, e);
                if (value < x * (1 - ROUNDING)) below = value;
            }
        }
        return below;
    }

    /** The next value up; c itself at the top of the range. */
    public double stepUp(ResistorSeries series, double c) {
        if (c >= MAX_COMPONENT * (1 - ROUNDING)) return c;
        return nextStandardValue(series, c);
    }

    /** The next value down; c itself at the bottom of the range. */
    public double stepDown(ResistorSeries series, double c) {
        if (c <= MIN_COMPONENT * (1 + ROUNDING)) return c;
        return previousStandardValue(series, c);
    }
}
