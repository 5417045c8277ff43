package unnamed;

import com.jalbenex.watermaker.download.TTData;

/** Receives the link API's parsed answer, or null when the request or the parsing failed. */
public interface TTDataCallback {
    void onResult(TTData data);
}
