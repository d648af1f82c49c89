/*
 * Gson number strategy that picks the narrowest fitting Number type from the token's exact decimal
 * text.
 */
package app.json;

import com.google.gson.ToNumberStrategy;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;

public final class NumberAdapter implements ToNumberStrategy {
    public NumberAdapter() {}

    @Override
    public final Number readNumber(final JsonReader in) throws IOException {
        final String raw = in.nextString();
        final BigDecimal bd = new BigDecimal(raw);
        // "1.5" and "1.0" have a positive scale and become Double, "2147483648" exceeds the int
        // range and becomes Long, and "42" becomes Integer.
        if (bd.scale() > 0) return bd.doubleValue();
        else {
            if (bd.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0
                    || bd.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) < 0) return bd.longValue();
            else return bd.intValue();
        }
    }
}
