// Stand-in for Fetch2 (com.tonyodev.fetch2core.Extras): a string map carried with a download.
package com.tonyodev.fetch2core;

import java.util.HashMap;
import java.util.Map;

public class Extras {
    public final Map<String, String> map;

    public Extras(Map<String, String> data) {
        this.map = data == null ? new HashMap<>() : data;
    }
}
