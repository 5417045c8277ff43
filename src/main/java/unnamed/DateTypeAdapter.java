/*
 * Reads JSON strings as date values, with behaviour chosen by a kind fixed at construction. The
 * constructor builds the format state that read later relies on: one SimpleDateFormat for kinds 0
 * and 1, where kind 0 falls to the "MMM d, yyyy" pattern, or an ordered DateFormat list for kind
 * 2. read yields a java.sql.Date for kind 0, a java.sql.Time for kind 1, and otherwise the first
 * successful parse from the list.
 */
package unnamed;

import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {
    public static final DateTypeFactory DATE_FACTORY = new DateTypeFactory(3);
    public static final DateTypeFactory DATE_FACTORY_ALT = new DateTypeFactory(4);
    public static final DateTypeFactory TIME_FACTORY = new DateTypeFactory(1);
    /**
     * Holds either a SimpleDateFormat or, for kind 2 only, an ArrayList of DateFormat; read casts
     * it by kind, so kind and format must stay matched.
     */
    public final Object format;
    public final int kind;

    public DateTypeAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.format = new SimpleDateFormat("");
                return;
            case 2:
                ArrayList<DateFormat> formats = new ArrayList<>();
                this.format = formats;
                Locale locale = Locale.US;
                formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
                // Formats are tried in insertion order, and the default-locale form is added only
                // when it differs from US, so no entry is duplicated.
                if (!Locale.getDefault().equals(locale)) {
                    formats.add(DateFormat.getDateTimeInstance(2, 2));
                }
                if (AndroidVersion.sdkInt >= 9) {
                    formats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", locale));
                }
                return;
            default:
                this.format = new SimpleDateFormat("MMM d, yyyy");
                return;
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        switch (this.kind) {
            case 0:
                // The lock guards the shared SimpleDateFormat, which is not safe for concurrent
                // use; when peek reports token code 9, the value is skipped and null is returned.
                synchronized (this) {
                    if (jsonReader.peek() == 9) {
                        jsonReader.skipValue();
                    } else {
                        try {
                            // Example: under "MMM d, yyyy", "Jan 5, 2020" parses to midnight of
                            // that day in the default time zone and is wrapped with the same
                            // milliseconds; unparseable text becomes a JsonParseException.
                            return new Date(((SimpleDateFormat) this.format).parse(jsonReader.nextString()).getTime());
                        } catch (ParseException e) {
                            throw new JsonParseException(e);
                        }
                    }
                }
                return null;
            case 1:
                synchronized (this) {
                    if (jsonReader.peek() == 9) {
                        jsonReader.skipValue();
                    } else {
                        try {
                            return new Time(((SimpleDateFormat) this.format).parse(jsonReader.nextString()).getTime());
                        } catch (ParseException e2) {
                            throw new JsonParseException(e2);
                        }
                    }
                }
                return null;
            default:
                if (jsonReader.peek() != 9) {
                    String nextString = jsonReader.nextString();
                    synchronized (this) {
                        ArrayList<DateFormat> formats = (ArrayList<DateFormat>) this.format;
                        int size = formats.size();
                        for (int i = 0; i < size; i++) {
                            try {
                                // Each ParseException is swallowed so the next format gets a try;
                                // the first success returns at once.
                                return formats.get(i).parse(nextString);
                            } catch (ParseException e3) {
                                // try the next format
                            }
                        }
                        try {
                            // If no listed format matches, DateParser parses the whole string from
                            // position 0, and its failure is rethrown with the text attached.
                            return DateParser.parse(nextString, new ParsePosition(0));
                        } catch (ParseException e4) {
                            throw new JsonParseException(nextString, e4);
                        }
                    }
                }
                jsonReader.skipValue();
                return null;
        }
    }
}
