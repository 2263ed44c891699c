package app.util;

/**
 * Pairs a name with an integer where zero counts as no value, so hasValue is false both before set
 * and after set with 0.
 */
public class ValueHolder {
    String name = "";
    int value = 0;

    public ValueHolder() {
    }

    public int getValue() {
        return value;
    }

    public boolean hasValue() {
        return (value != 0);
    }

    public void set(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
