/*
 * Binds one reflected field to JSON through a chosen TypeAdapter. The constructor resolves the
 * adapter once. Each of write, read and writeField first stamps the field's owner type and name
 * onto that adapter, then reads or sets the field reflectively.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Field;

import com.google.gson.annotations.JsonAdapter;
import bind.RuntimeTypeWrapper;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

public final class ReflectiveBoundField extends BoundField {
    public final String fieldName;
    public final Field field;
    public final TypeToken<?> fieldType;
    public final Gson gson;
    public final TypeAdapter<?> typeAdapter;

    public ReflectiveBoundField(
            final String name, final boolean serialized, final boolean deserialized,
            final Gson gson, final ConstructorConstructor constructorConstructor, final Field field,
            final TypeToken<?> fieldType, final String fieldName) {
        super(name, serialized, deserialized);
        this.gson = gson;
        this.field = field;
        this.fieldType = fieldType;
        this.fieldName = fieldName;
        // An @JsonAdapter on the field overrides the Gson adapter, and its class is instantiated
        // through constructorConstructor.
        final JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter<?> typeAdapter;
        if (annotation != null) {
            final Class<?> value = annotation.value();
            if (TypeAdapter.class.isAssignableFrom(value)) {
                final TypeToken<?> type = TypeToken.get(value);
                typeAdapter = (TypeAdapter<?>) constructorConstructor.get(type).construct();
            } else if (TypeAdapterFactory.class.isAssignableFrom(value)) {
                final TypeToken<?> type = TypeToken.get(value);
                final TypeAdapterFactory factory =
                        (TypeAdapterFactory) constructorConstructor.get(type).construct();
                // A factory may return null for this type, and then the Gson adapter for fieldType
                // is used instead.
                typeAdapter = factory.create(gson, fieldType);
            } else {
                // Any @JsonAdapter class that is neither a TypeAdapter nor a TypeAdapterFactory
                // makes construction fail.
                throw new IllegalArgumentException(
                        "@JsonAdapter value must be TypeAdapter or TypeAdapterFactory reference."
                );
            }
            // With nullSafe, a JSON null is handled without calling the annotated adapter.
            if ((typeAdapter != null)) typeAdapter = typeAdapter.nullSafe();
        } else typeAdapter = null;
        this.typeAdapter = (typeAdapter != null) ? typeAdapter : gson.getAdapter(fieldType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void write(final JsonWriter writer, final Object o) throws IOException, IllegalAccessException {
        final TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) this.typeAdapter;
        // Context is re-applied on every call because one adapter instance, such as one cached by
        // Gson per type, can serve several fields.
        ReflectiveTypes.applyFieldContext(typeAdapter, field, fieldName);
        final Object value = field.get(o);
        // The value goes out through RuntimeTypeWrapper, given the declared field type.
        new RuntimeTypeWrapper<>(
                gson, typeAdapter, fieldType.getType()
        ).write(writer, value);
    }

    @Override
    public final void read(final JsonReader reader, final Object o) throws IOException, IllegalAccessException {
        final TypeAdapter<?> typeAdapter = this.typeAdapter;
        ReflectiveTypes.applyFieldContext(typeAdapter, field, fieldName);
        final Object value = typeAdapter.read(reader);
        // A null result leaves the field's current value, such as its initialiser, untouched.
        if ((value == null)) return;
        field.set(o, value);
    }

    @Override
    public final boolean writeField(final Object o) throws IOException, IllegalAccessException {
        // Context is set here too, although this method never calls the adapter.
        ReflectiveTypes.applyFieldContext(this.typeAdapter, field, fieldName);
        // A field that refers to its own object is not written
        return serialized && field.get(o) != o;
    }
}
