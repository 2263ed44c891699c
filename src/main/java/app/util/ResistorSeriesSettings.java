package app.util;

/**
 * This is a single shared instance holding three series choices. Nothing here persists them, so
 * they return to the defaults below when the process restarts.
 */
public class ResistorSeriesSettings {
    public enum ResistorSeries {e192, e96, e48, e24, e12, e6}

    private static ResistorSeriesSettings instance = new ResistorSeriesSettings();
    String label = "";
    /**
     * The defaults are e24 for current and second, and e96 for first.
     */
    private ResistorSeries currentSeries = ResistorSeries.e24;
    private ResistorSeries secondSeries = ResistorSeries.e24;
    private ResistorSeries firstSeries = ResistorSeries.e96;

    private ResistorSeriesSettings() {

    }

    public static ResistorSeriesSettings getInstance() {
        return instance;
    }

    public ResistorSeries getCurrent() {
        return this.currentSeries;
    }

    public ResistorSeries getSecond() {
        return this.secondSeries;
    }   // idx: 0=E192 , 1=E96, 2=E48, 3=E24, 4=E12, 5=E6

    public ResistorSeries getFirst() {
        return firstSeries;
    }

    public void setCurrent(ResistorSeries series) {
        this.currentSeries = series;
    }


    /**
     * An out-of-range idx such as -1 or 6 leaves the series unchanged and gives no error. The
     * index order matches the declaration order of ResistorSeries.
     */
    public void setCurrentIndex(int idx) {
        if (idx < 0 || idx >= 6) return;
        if (idx == 0) this.currentSeries = ResistorSeries.e192;
        else if (idx == 1) this.currentSeries = ResistorSeries.e96;
        else if (idx == 2) this.currentSeries = ResistorSeries.e48;
        else if (idx == 3) this.currentSeries = ResistorSeries.e24;
        else if (idx == 4) this.currentSeries = ResistorSeries.e12;
        else if (idx == 5) this.currentSeries = ResistorSeries.e6;

    }

    public void setSecond(ResistorSeries series) {
        this.secondSeries = series;
    }

    /**
     * This follows the same index rules as setCurrentIndex.
     */
    public void setSecondIndex(int idx) {
        if (idx < 0 || idx >= 6) return;
        if (idx == 0) this.secondSeries = ResistorSeries.e192;
        else if (idx == 1) this.secondSeries = ResistorSeries.e96;
        else if (idx == 2) this.secondSeries = ResistorSeries.e48;
        else if (idx == 3) this.secondSeries = ResistorSeries.e24;
        else if (idx == 4) this.secondSeries = ResistorSeries.e12;
        else if (idx == 5) this.secondSeries = ResistorSeries.e6;
    }

    public void setFirst(ResistorSeries series) {
        this.firstSeries = series;
    }

    /**
     * This follows the same index rules as setCurrentIndex.
     */
    public void setFirstIndex(int idx) {
        if (idx < 0 || idx >= 6) return;
        if (idx == 0) this.firstSeries = ResistorSeries.e192;
        else if (idx == 1) this.firstSeries = ResistorSeries.e96;
        else if (idx == 2) this.firstSeries = ResistorSeries.e48;
        else if (idx == 3) this.firstSeries = ResistorSeries.e24;
        else if (idx == 4) this.firstSeries = ResistorSeries.e12;
        else if (idx == 5) this.firstSeries = ResistorSeries.e6;
    }
}
