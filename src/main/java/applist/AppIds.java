/*
 * Fixed integer ids, one for each listed app, numbered 1 to 27 in declaration order; each is the
 * uid that an AppEntry carries for that app.
 */
package applist;

/**
 * The uid of each listed app.
 */
public abstract class AppIds {
    /**
     * The numbers run in order with no gaps and no repeats, so every constant names a different
     * app; a value added here must not reuse any of them.
     */
    public static final int SPORTS_TRACKER = 1;
    public static final int BOWLING = 2;
    public static final int DUCKPIN = 3;
    public static final int ARCHERY = 4;
    public static final int EASY_EXPENSE = 5;
    public static final int RPI_WORKSHOP = 6;
    public static final int ARDUINO_WORKSHOP = 7;
    public static final int MAKER_PROJECTS = 8;
    public static final int TUTORIAL_8051 = 9;
    public static final int STUDIO_8051 = 10;
    public static final int AVR_TUTORIAL = 11;
    public static final int TIMER_555 = 12;
    public static final int EE_CALCULATOR = 13;
    public static final int REGULATOR = 14;
    public static final int RC_CIRCUIT = 15;
    public static final int LC_CIRCUIT = 16;
    public static final int OCTO_EXPENSE = 17;
    public static final int HKID_VERIFIER = 18;
    public static final int GPS_LOGGER = 19;
    public static final int NMEA_TOOLS = 20;
    public static final int G_SENSOR_LOGGER = 21;
    public static final int SECURE_DELETE = 22;
    public static final int NUMBER_65536 = 23;
    public static final int CUBE_TIMER = 24;
    public static final int SD_REFRESH = 25;
    public static final int LINEAR_EQUATIONS = 26;
    public static final int QUADRATIC_EQUATIONS = 27;
}
