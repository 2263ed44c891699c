/*
 * One result row from the component search, with each quantity stored both as its number and as
 * display text; each setter fills one such pair.
 */
package app.welridor.ui;

public class CalcResult {
    public double capacitance;
    public String capacitanceText;
    public double inductance;
    public String inductanceText;
    /**
     * Signed percentage by which this row's resonant frequency differs from the target.
     */
    public double deviation;
    public String deviationText;
    public double frequency;
    public String frequencyText;

    public void setCapacitance(double value, String formatted) {
        capacitance = value;
        capacitanceText = formatted;
    }

    public void setInductance(double value, String formatted) {
        inductance = value;
        inductanceText = formatted;
    }

    public void setDeviation(double value, String formatted) {
        deviation = value;
        deviationText = formatted;
    }

    public void setFrequency(double value, String formatted) {
        frequency = value;
        frequencyText = formatted;
    }
}
