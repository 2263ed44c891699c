/*
 * Holds the preferred E-series for capacitors, inductors and resistors in one eagerly created
 * instance for the whole process. Each kind can be set directly with an enum value or with an
 * index from 0 to 5, which maps in order from e192 down to e6. Values live only in memory; nothing
 * here saves or restores them.
 */
package app.util;

public class ResistorSeriesSettings {
    /**
     * The declaration order gives ordinals 0 to 5, the same numbers the index setters accept. So
     * e24 has ordinal 3 and index 3.
     */
    public enum ResistorSeries {e192, e96, e48, e24, e12, e6}

    /**
     * The instance is created when the class loads, and the private constructor keeps it the only
     * one.
     */
    private static ResistorSeriesSettings instance = new ResistorSeriesSettings();
    String label = "";
    /**
     * The defaults are e24 for capacitors and inductors, and e96 for resistors.
     */
    private ResistorSeries capacitorSeries = ResistorSeries.e24;
    private ResistorSeries inductorSeries = ResistorSeries.e24;
    /**
     * Resistors default to e96 (index 1), while the other two kinds default to e24 (index 3).
     */
    private ResistorSeries resistorSeries = ResistorSeries.e96;

    private ResistorSeriesSettings() {

    }

    public static ResistorSeriesSettings getInstance() {
        return instance;
    }

    public ResistorSeries getCapacitorSeries() {
        return this.capacitorSeries;
    }

    public ResistorSeries getInductorSeries() {
        return this.inductorSeries;
    }   // idx: 0=E192 , 1=E96, 2=E48, 3=E24, 4=E12, 5=E6

    public ResistorSeries getResistorSeries() {
        return resistorSeries;
    }

    /**
     * Any value is stored as given, null included, and the getter then returns it unchanged.
     */
    public void setCapacitorSeries(ResistorSeries series) {
        this.capacitorSeries = series;
    }


    public void setCapacitorSeriesIndex(int idx) {
        // Indexes outside 0 to 5 are ignored and the current series is kept. For example, 3 sets
        // e24, while 6 or -1 change nothing.
        if (idx < 0 || idx >= 6) return;
        if (idx == 0) this.capacitorSeries = ResistorSeries.e192;
        else if (idx == 1) this.capacitorSeries = ResistorSeries.e96;
        else if (idx == 2) this.capacitorSeries = ResistorSeries.e48;
        else if (idx == 3) this.capacitorSeries = ResistorSeries.e24;
        else if (idx == 4) this.capacitorSeries = ResistorSeries.e12;
        else if (idx == 5) this.capacitorSeries = ResistorSeries.e6;

    }

    public void setInductorSeries(ResistorSeries series) {
        this.inductorSeries = series;
    }

    /**
     * This follows the same index rules as setCapacitorSeriesIndex.
     */
    public void setInductorSeriesIndex(int idx) {
        if (idx < 0 || idx >= 6) return;
        if (idx == 0) this.inductorSeries = ResistorSeries.e192;
        else if (idx == 1) this.inductorSeries = ResistorSeries.e96;
        else if (idx == 2) this.inductorSeries = ResistorSeries.e48;
        else if (idx == 3) this.inductorSeries = ResistorSeries.e24;
        else if (idx == 4) this.inductorSeries = ResistorSeries.e12;
        else if (idx == 5) this.inductorSeries = ResistorSeries.e6;
    }

    public void setResistorSeries(ResistorSeries series) {
        this.resistorSeries = series;
    }

    /**
     * This follows the same index rules as setCapacitorSeriesIndex.
     */
    public void setResistorSeriesIndex(int idx) {
        if (idx < 0 || idx >= 6) return;
        // For example, index 1 puts resistors back to their default of e96.
        if (idx == 0) this.resistorSeries = ResistorSeries.e192;
        else if (idx == 1) this.resistorSeries = ResistorSeries.e96;
        else if (idx == 2) this.resistorSeries = ResistorSeries.e48;
        else if (idx == 3) this.resistorSeries = ResistorSeries.e24;
        else if (idx == 4) this.resistorSeries = ResistorSeries.e12;
        else if (idx == 5) this.resistorSeries = ResistorSeries.e6;
    }
}
