/*
 * Returns a new, empty raw ArrayList on each call.
 */
package app.billing;

import java.util.ArrayList;

public abstract class ListUtils {

    public static ArrayList newArrayList() { return new ArrayList<>(); }
}
