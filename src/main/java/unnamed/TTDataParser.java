package unnamed;

import com.google.gson.Gson;
import com.jalbenex.watermaker.download.TTData;

/** Parses the link API's JSON answer; TTData's snake_case field names are the JSON keys. */
public final class TTDataParser {
    public Object parse(String json) {
        return new Gson().fromJson(json, TTData.class);
    }
}
