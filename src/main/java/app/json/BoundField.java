/*
 * Base for binding one object field to JSON. It holds the JSON name and flags for whether the
 * field takes part in writing and reading. Subclasses supply the write, read and write-decision
 * steps.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class BoundField {
    public final String name;
    public final boolean serialized;
    public final boolean deserialized;

    public BoundField(final String name, final boolean serialized, final boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }
    public abstract void write(final JsonWriter writer, final Object o) throws IOException, IllegalAccessException;
    public abstract void read(final JsonReader reader, final Object o) throws IOException, IllegalAccessException;
    /**
     * Tells the caller whether write should run for this field of o.
     */
    public abstract boolean writeField(final Object o) throws IOException, IllegalAccessException;
}
