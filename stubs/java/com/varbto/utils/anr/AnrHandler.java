// Stand-in for a VerbAnr SDK internal (AnrHandler) that MultiplexRunnable names: plain, does nothing.
package com.varbto.utils.anr;

import java.io.File;

public class AnrHandler {
    public void a(File file) {
    }
}
