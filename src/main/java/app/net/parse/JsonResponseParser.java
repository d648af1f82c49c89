/*
 * Reads an HTTP or HTTPS response and sends status codes outside 200–299 to onError. It reads the
 * body bytes, decodes them as UTF-8 and hands the text to the subclass's handleText. Any exception
 * on that path also lands in onError, including a read failure that readAllBytes rethrows, and the
 * input stream is closed in finally. Static helpers convert between JSON text and objects through
 * JsonDeserializer and JsonSerializer. decodeBitmap asks the subclass's decodeSampled for an
 * RGB_565 bitmap.
 */
package app.net.parse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Typeface;

import config.ParserConfig;
import converter.JsonDeserializer;
import converter.JsonSerializer;
import dialog.WaitingDialogDismissListener;
import types.TypeChecker;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import kotlin.reflect.KClass;

/**
 * JsonResponseParser 是一个用于解析与处理网络和 JSON 数据的抽象类。
 * 该类提供了多种方法来处理 HTTP 和 HTTPS 请求的响应，以及 JSON 数据的解析。
 */
public abstract class JsonResponseParser {
    /**
     * Shared by all instances; volatile so a value written on one thread is visible to reads on
     * other threads.
     */
    public static volatile ParserConfig parserConfig;

    public JsonResponseParser() {}

    /**
     * The int argument is ignored; this constructor behaves exactly like the no-argument one.
     */
    public JsonResponseParser(int i) {}

    // 按 KClass 获取对应的对象
    public abstract <T> T fromKClass(KClass<T> kClass);

    // 按 KClass 和键生成新的对象
    public abstract JsonResponseParser withKey(KClass kClass, String str);

    // 处理解码后的响应文本
    public abstract void handleText(String str);

    // 错误回调
    public abstract void onError(String str, String str2);

    // 将 JSON 字符串解析为指定类型的对象
    public static final Object fromJson(String json, Type clazz) {
        // Null or empty input returns null before any trimming, so whitespace-only text such as "
        // " is trimmed to an empty string and goes down the raw-string deserialize path.
        if (json == null || json.length() == 0) {
            return null;
        } else {
            json = json.trim();
            Object s;
            // Both ends must match after trimming: " [1,2] " becomes "[1,2]" and is wrapped in
            // a_2, while "[1}" matches neither branch and is deserialized as plain text.
            if (json.startsWith("[") && json.endsWith("]")) {
                s = new org.json.alipay.a_2(json);
            } else if (json.startsWith("{") && json.endsWith("}")) {
                s = new org.json.alipay.b_2(json);
            } else {
                // Text that is not bracketed, such as a bare number, is passed to the deserializer
                // as the trimmed string itself.
                return JsonDeserializer.deserialize(json, clazz);
            }
            return JsonDeserializer.deserialize(s, clazz);
        }
    }

    // 将对象转换为 JSON 字符串
    public static String toJsonString(Object value) {
        if (value == null) {
            return null;
        } else {
            // The type checks below run on the serialized result, not on the caller's object, so
            // the branch taken depends on what serialize returns.
            value = JsonSerializer.serialize(value);
            Class valueClass = value.getClass();
            if (TypeChecker.isSimpleType(valueClass)) {
                return org.json.alipay.b_2.d(value.toString());
            }
            if (Collection.class.isAssignableFrom(value.getClass())) {
                // The cast requires the collection to be a List; another Collection type throws
                // ClassCastException here.
                return new org.json.alipay.a_2((List)value).toString();
            }
            if (Map.class.isAssignableFrom(value.getClass())) {
                return new org.json.alipay.b_2((Map)value).toString();
            }
            throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
        }
    }

    // 处理 HTTPS 请求的响应，读取并解析内容
    public void readHttpsResponse(HttpsURLConnection httpsURLConnection) {
        BufferedInputStream bufferedInputStream = null;
        try {
            int responseCode = httpsURLConnection.getResponseCode();
            // Only 2xx codes pass, so a 3xx redirect is treated as an error. For 404 the first
            // argument reads "Bad Response Code404", with no space, and the second is "404".
            if (responseCode < 200 || responseCode >= 300) {
                onError("Bad Response Code" + responseCode, String.valueOf(responseCode));
                return;
            }
            httpsURLConnection.getContentType();
            httpsURLConnection.getContentLength();
            bufferedInputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
            // readAllBytes leaves the stream open; the finally block below closes it whether
            // reading succeeded or not.
            parseUtf8Body(readAllBytes(bufferedInputStream));
        } catch (Exception e) {
            // Catches everything, including the RuntimeException from readAllBytes, and reports
            // the exception text plus its simple class name.
            onError(e.toString(), e.getClass().getSimpleName());
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    // 处理 HTTP 请求的响应
    public void readHttpResponse(HttpURLConnection httpURLConnection) {
        BufferedInputStream bufInputStream = null;
        try {
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                // Unlike the HTTPS path, both arguments are the bare code, for example "404" and
                // "404".
                onError("" + responseCode, "" + responseCode);
                return;
            }
            httpURLConnection.getContentType();
            httpURLConnection.getContentLength();
            bufInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            parseUtf8Body(readAllBytes(bufInputStream));
        } catch (Exception e) {
            onError(e.toString(), e.getClass().getSimpleName());
        } finally {
            if (bufInputStream != null) {
                try {
                    bufInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    // 解析 UTF-8 编码的字节数据
    public void parseUtf8Body(byte[] bytes) {
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run;
            // invalid byte sequences are replaced in the string rather than thrown.
            String str = new String(bytes, "utf-8");
            handleText(str);
        } catch (UnsupportedEncodingException e) {
            onError(e.toString(), e.getClass().getSimpleName());
        }
    }

    public abstract void notifyStatus(Context context, boolean accountMerging, int status, long delay);

    // 从 BufferedInputStream 读取所有字节并转换为 byte[]
    public static byte[] readAllBytes(BufferedInputStream bufISS) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        // Reads in 2048-byte chunks until read returns -1. A read error is rethrown as an
        // unchecked exception, so partial bytes are never returned.
        int bufferCount = 2048;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferCount];
            int readIndex;
            while (true) {
                // A read may fill less than the buffer, so only readIndex bytes are copied; a
                // 5000-byte body is typically copied as 2048, 2048, then 904.
                readIndex = bufISS.read(buffer, 0, bufferCount);
                if (readIndex == -1) break;
                byteArrayOutputStream.write(buffer, 0, readIndex);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray still
        // returns every byte written.
        return byteArrayOutputStream.toByteArray();
    }

    // 以 RGB_565 格式解码 Bitmap
    public Bitmap decodeBitmap(Serializable inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = decodeSampled(inputStream, options);
        // The flag starts false, so this branch runs only if decodeSampled set inJustDecodeBounds
        // to true. It then resets the sample size to 1, clears the flag and decodes the same
        // source again with RGB_565 still set.
        if (options.inJustDecodeBounds) {
            int h = options.outHeight;
            int w = options.outWidth;
            kotlin.Pair size = new kotlin.Pair<>(h, w);
            int resultHeight = ((Number)size.component1()).intValue();
            int resultWidth = ((Number)size.component2()).intValue();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            return decodeSampled(inputStream, options);
        }
        return bitmap;
    }

    // 抽象方法，子类必须实现，具体解码逻辑由子类定义
    public abstract Bitmap decodeSampled(Object inputStream, BitmapFactory.Options options);

    // 抽象方法，定义路径或类似操作
    public abstract Path createPath(float mHeight, float mWidth, float width, float height);

    /**
     * These four hooks have no caller in this class; each subclass decides their behavior.
     */
    public abstract void setLevel(int level);
    public abstract void applyTypeface(Typeface typeface, boolean accountMerging);
    public abstract float measure(WaitingDialogDismissListener style);
    public abstract void applyValue(WaitingDialogDismissListener tween, float fraction);
}
