// Stand-in for GMS app set (AppSetIdInfo) that MultiModeAdapter names: plain.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
