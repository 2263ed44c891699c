/*
 * Holds three fixed integer identifiers as public static constants.
 */
package app.resources;

public abstract class IdConstants
{
    public static final int firstId = 2131296463;
    public static final int secondId = 2131296714;
    public static final int thirdId = 2131296826;
}
