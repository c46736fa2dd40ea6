/*
 * Mutable holder pairing a name with a raw, untyped map of values.
 */
package app.measurement;

import java.util.Map;

public final class ParamHolder {
    public String name;
    public Map values;

    public ParamHolder(String paramName) {
        this.name = paramName;
    }

    public ParamHolder() {}
}
