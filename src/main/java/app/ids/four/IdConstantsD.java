/*
 * Exposes one int constant, assigned in the static block when the class is first initialized.
 */
package app.ids.four;

public abstract class IdConstantsD {
    public static final int id;

    static {
        id = 2131886188;
    }
}
