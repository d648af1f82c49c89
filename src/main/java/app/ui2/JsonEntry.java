/*
 * Immutable pair of a name and a JSONObject, stored as given.
 */
package app.ui2;

import org.json.JSONObject;

@SuppressWarnings("ClassCanBeRecord")
public final class JsonEntry {
    public final String name;
    public final JSONObject json;
    public JsonEntry(final String name, final JSONObject json) {
        this.name = name;
        this.json = json;
    }
}
