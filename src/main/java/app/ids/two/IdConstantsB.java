/*
 * Exposes three int constants, all assigned together in the static block when the class is first
 * initialized.
 */
package app.ids.two;

public abstract class IdConstantsB {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131099708;
        secondId = 2131099713;
        thirdId = 2131099718;
    }
}
