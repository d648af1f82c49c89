/*
 * Keeps a fixed list of value-like classes and a helper that tells field-aware adapters which
 * class and field they are serving. ReflectiveBoundField calls applyFieldContext before every
 * write, read and write check. Each call overwrites the ownerType and fieldName of the adapter, so
 * these always describe the most recent field.
 */
package app.json;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import bind.CollectionFieldAdapter;
import bind.MapFieldAdapter;
import bind.TypedMapFieldAdapter;
import com.google.gson.reflect.TypeToken;

public final class ReflectiveTypes {
    /**
     * This is a public, mutable ArrayList filled once in the static block. It holds boxed
     * primitives, atomics, string builders, big numbers, network and id types, date and time
     * types, and Class. Primitive classes such as int.class are not in it, and contains checks on
     * it are linear.
     */
    public static final ArrayList<Class<?>> SIMPLE_TYPES = new ArrayList<>();
    static {
        SIMPLE_TYPES.add(String.class);
        SIMPLE_TYPES.add(Integer.class);
        SIMPLE_TYPES.add(Boolean.class);
        SIMPLE_TYPES.add(Byte.class);
        SIMPLE_TYPES.add(Short.class);
        SIMPLE_TYPES.add(Long.class);
        SIMPLE_TYPES.add(Double.class);
        SIMPLE_TYPES.add(Float.class);
        SIMPLE_TYPES.add(Number.class);
        SIMPLE_TYPES.add(AtomicInteger.class);
        SIMPLE_TYPES.add(AtomicBoolean.class);
        SIMPLE_TYPES.add(AtomicLong.class);
        SIMPLE_TYPES.add(AtomicLongArray.class);
        SIMPLE_TYPES.add(AtomicIntegerArray.class);
        SIMPLE_TYPES.add(Character.class);
        SIMPLE_TYPES.add(StringBuilder.class);
        SIMPLE_TYPES.add(StringBuffer.class);
        SIMPLE_TYPES.add(BigDecimal.class);
        SIMPLE_TYPES.add(BigInteger.class);
        SIMPLE_TYPES.add(URL.class);
        SIMPLE_TYPES.add(URI.class);
        SIMPLE_TYPES.add(UUID.class);
        SIMPLE_TYPES.add(Currency.class);
        SIMPLE_TYPES.add(Locale.class);
        SIMPLE_TYPES.add(InetAddress.class);
        SIMPLE_TYPES.add(BitSet.class);
        SIMPLE_TYPES.add(Date.class);
        SIMPLE_TYPES.add(GregorianCalendar.class);
        SIMPLE_TYPES.add(Calendar.class);
        SIMPLE_TYPES.add(Time.class);
        SIMPLE_TYPES.add(java.sql.Date.class);
        SIMPLE_TYPES.add(Timestamp.class);
        SIMPLE_TYPES.add(Class.class);
    }

    // Hands the declaring type and the field name to adapters that keep them
    public static void applyFieldContext(
            final TypeAdapter<?> typeAdapter, final Field field, final String fieldName
    ) {
        // The three checks are separate ifs, not else-if, so an adapter matching more than one
        // type has its fields set by each matching block.
        if (typeAdapter instanceof CollectionFieldAdapter) {
            final CollectionFieldAdapter listAdapter = (CollectionFieldAdapter) typeAdapter;
            // getDeclaringClass gives the class that declares the field, so for an inherited field
            // it is the superclass, not the runtime class of the object.
            listAdapter.ownerType = TypeToken.get(field.getDeclaringClass());
            listAdapter.fieldName = fieldName;
        }
        if (typeAdapter instanceof MapFieldAdapter) {
            final MapFieldAdapter mapAdapter = (MapFieldAdapter) typeAdapter;
            mapAdapter.ownerType = TypeToken.get(field.getDeclaringClass());
            mapAdapter.fieldName = fieldName;
        }
        if (typeAdapter instanceof TypedMapFieldAdapter) {
            final TypedMapFieldAdapter mapAdapter = (TypedMapFieldAdapter) typeAdapter;
            mapAdapter.ownerType = TypeToken.get(field.getDeclaringClass());
            mapAdapter.fieldName = fieldName;
        }
    }
}
