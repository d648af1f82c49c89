// Stand-in for GsonFactory's (com.hjq.gson.factory, not served) field-aware TypedMap type adapter:
// app/json hands it the declaring type and field name of the field being bound.
package bind;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public abstract class TypedMapFieldAdapter<T> extends TypeAdapter<T> {
    public TypeToken<?> ownerType;
    public String fieldName;
}
