/*
 * Plain JVM tests of CircuitCalc's standard-value lookup. They check the neighbours of values that
 * lie between series values, values that differ from a standard value only by floating-point
 * error, the clamps at the 1 pF and 1 F ends of the range, and that zero input gives zero.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.util.ResistorSeriesSettings.ResistorSeries;

public class CircuitCalcTest {
    final CircuitCalc calc = new CircuitCalc();

    static void assertClose(double expected, double actual) {
        // The tolerance is relative, one part in a billion of the expected value, so the same
        // check works from picofarads up to one.
        assertEquals(expected, actual, expected * 1e-9);
    }

    @Test
    public void aValueBetweenTwoStandardValuesGivesItsNeighbours() {
        assertClose(4.7e-6, calc.nextStandardValue(ResistorSeries.e12, 4.0e-6));
        assertClose(3.9e-6, calc.previousStandardValue(ResistorSeries.e12, 4.0e-6));
        assertClose(1.0e-3, calc.nextStandardValue(ResistorSeries.e24, 9.5e-4));
        assertClose(9.1e-4, calc.previousStandardValue(ResistorSeries.e24, 9.5e-4));
        assertClose(1.02e-9, calc.nextStandardValue(ResistorSeries.e96, 1.01e-9));
        // 9.25 lies just above the corrected 9.20 entry of E192, so this checks that the
        // correction is in the table.
        assertClose(9.20, calc.previousStandardValue(ResistorSeries.e192, 9.25));
        assertClose(6.8e-12, calc.previousStandardValue(ResistorSeries.e6, 9.9e-12));
        assertClose(5.11e-6, calc.nextStandardValue(ResistorSeries.e48, 5.0e-6));
    }

    @Test
    public void aValueStandardUpToRoundingStepsToItsNeighbour() {
        // 11.00e-6 is not exactly 1.1e-5 in binary, yet it lies within ROUNDING of it, so it
        // counts as standard and steps to 12e-6 and 10e-6 rather than to 11e-6.
        double entered = 11.00 * 1e-6;
        assertClose(1.2e-5, calc.nextStandardValue(ResistorSeries.e24, entered));
        assertClose(1.0e-5, calc.previousStandardValue(ResistorSeries.e24, entered));
        assertClose(1.0e-2, calc.nextStandardValue(ResistorSeries.e24, 0.1 * 0.091));
        // 1e-3 * 10.0000001 is about 1.00000001e-2, within ROUNDING of 1e-2, so the value below it
        // is 9.1e-3 and not 1e-2.
        assertClose(9.1e-3, calc.previousStandardValue(ResistorSeries.e24, 1e-3 * 10.0000001));
    }

    @Test
    public void stepsStopAtTheTopAndTheBottomOfTheRange() {
        assertClose(1.0, calc.stepUp(ResistorSeries.e24, 0.91));
        // At exactly 1.0, stepUp returns its input unchanged, so an exact comparison is used.
        assertEquals(1.0, calc.stepUp(ResistorSeries.e24, 1.0), 0);
        assertClose(1.0e-12, calc.stepDown(ResistorSeries.e24, 1.1e-12));
        assertEquals(1.0e-12, calc.stepDown(ResistorSeries.e24, 1.0e-12), 0);
    }

    @Test
    public void anEmptyInputReadsAsZero() {
        assertEquals(0, calc.nextStandardValue(ResistorSeries.e24, 0), 0);
        assertEquals(0, calc.previousStandardValue(ResistorSeries.e24, 0), 0);
        assertEquals(0, calc.stepUp(ResistorSeries.e24, 0), 0);
        assertEquals(0, calc.stepDown(ResistorSeries.e24, 0), 0);
    }
}
