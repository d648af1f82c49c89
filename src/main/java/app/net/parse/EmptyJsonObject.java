package app.net.parse;

import kotlin.reflect.KClass;

/**
 * EmptyJsonObject 是一个空 JSON 对象类，继承自 JsonResponseParser 类。它提供一个共享实例，表示空的 JSON 数据。
 *
 * - 它重写了 fromKClass(KClass) 方法，但始终返回 null，因为没有实际的 JSON 数据可供解析。
 * - 它也重写了 toString() 方法，始终返回 "{}"，表示空的 JSON 对象。
 */
public final class EmptyJsonObject extends JsonResponseParser {

    // 共享的空 JSON 对象实例
    public static final EmptyJsonObject EMPTY = new EmptyJsonObject();

    // 解析方法，实现父类中的抽象方法，始终返回 null
    @Override
    public final <T> T fromKClass(KClass<T> kClass) {
        return null;  // 始终返回 null，因为空 JSON 对象没有可解析的数据
    }

    // 有键时返回带键的新对象，否则返回当前实例
    @Override
    public final JsonResponseParser withKey(KClass kClass, String str) {
        // A null key keeps the shared EMPTY instance. Any non-null key, even an empty one, wraps
        // this in a KeyedJsonObject.
        if (str != null) {
            return new KeyedJsonObject<>(kClass, str, this);
        }
        return this;  // 返回当前实例，表示空 JSON 对象
    }

    // toString：返回空 JSON 对象的字符串表示
    @Override
    public final String toString() {
        return "{}";  // 返回空的 JSON 对象字符串
    }
}
