/*
 * Exposes one int constant, assigned in the static block when the class is first initialized.
 */
package app.ids.three;

public abstract class IdConstantsC {
    public static final int id;

    static {
        id = 2131296824;
    }
}
