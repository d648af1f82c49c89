/*
 * Tests ReflectiveBoundField over fields of Model, built by bind, and the NumberAdapter number
 * strategy. A read goes through the field's @JsonAdapter and keeps the old value on JSON null. A
 * write uses the value's runtime type, and writeField answers false for a field that holds its own
 * owner. Untyped numbers come back as Integer, Long or Double.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

public class ReflectiveBoundFieldTest {
    public static final class Upper extends TypeAdapter<String> {
        @Override public void write(JsonWriter out, String value) throws IOException { out.value(value.toUpperCase()); }
        @Override public String read(JsonReader in) throws IOException { return in.nextString().toUpperCase(); }
    }

    static final class Model {
        String nickname = "keep";
        @JsonAdapter(Upper.class) String level;
        Object self;
        Object extra;
    }

    private final Gson gson = new Gson();
    private final ConstructorConstructor constructors =
            new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());

    private ReflectiveBoundField bind(String name) throws Exception {
        Field field = Model.class.getDeclaredField(name);
        field.setAccessible(true);
        return new ReflectiveBoundField(name, true, true, gson, constructors, field,
                TypeToken.get(field.getGenericType()), name);
    }

    @Test
    public void readsThroughFieldAdapterAndKeepsValueOnNull() throws Exception {
        Model m = new Model();
        // The Upper adapter named by @JsonAdapter upper-cases the string it reads, so "vip" is
        // stored as VIP.
        bind("level").read(new JsonReader(new StringReader("\"vip\"")), m);
        assertEquals("VIP", m.level);
        // A JSON null leaves the field as it was.
        bind("nickname").read(new JsonReader(new StringReader("null")), m);
        assertEquals("keep", m.nickname);
    }

    @Test
    public void writesRuntimeTypeAndSkipsSelfReference() throws Exception {
        Model m = new Model();
        m.extra = Collections.singletonMap("n", 1);
        StringWriter out = new StringWriter();
        // extra is declared Object, yet the map inside it is written as a JSON object, so the
        // runtime type's adapter is chosen.
        bind("extra").write(new JsonWriter(out), m);
        assertEquals("{\"n\":1}", out.toString());
        // With m.self pointing at m itself, writeField turns down self but still accepts extra.
        m.self = m;
        assertFalse(bind("self").writeField(m));
        assertTrue(bind("extra").writeField(m));
    }

    @Test
    public void numbersReadAsIntLongOrDouble() {
        Gson numbers = new GsonBuilder().setObjectToNumberStrategy(new NumberAdapter()).create();
        // b exceeds the int range, so it comes back as a Long. c has a fraction, so it is a
        // Double. d's exponent yields the whole number 1500, so it is an Integer.
        Map<?, ?> map = numbers.fromJson("{\"a\":7,\"b\":3000000000,\"c\":1.50,\"d\":1.5E3}", Map.class);
        assertEquals(7, map.get("a"));
        assertEquals(3000000000L, map.get("b"));
        assertEquals(1.5, map.get("c"));
        assertEquals(1500, map.get("d"));
    }
}
