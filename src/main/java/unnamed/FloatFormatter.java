package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Formats a float with a fixed number of decimals and a dot, whatever the locale (callers parse it back). */
public final class FloatFormatter {
    private FloatFormatter() {
    }

    public static String format(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
