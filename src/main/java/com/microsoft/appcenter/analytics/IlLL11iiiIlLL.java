/*
 * Fills app id, name, version and build into event logs before they are sent, and can add a device
 * id built from the Android ID. Only event logs whose owner is this appender's owner are touched,
 * and only while a check on the owner returns true. A value set on this appender wins; a null one
 * is taken from the chain of ancestors reached through the owner's i1iL1ILlll1lL link. Values
 * found nowhere leave the log's fields untouched.
 */
package com.microsoft.appcenter.analytics;

import android.provider.Settings;

import unnamed.AppInfo;
import unnamed.DeviceInfo;
import unnamed.EventLog;
import unnamed.Log;
import unnamed.LogAppender;
import unnamed.LogExtras;

public class IlLL11iiiIlLL extends LogAppender {
    private final i1lLLiILI II1IlLi1iL;

    private String i1lLLiILI;
    private String i1iL1ILlll1lL;
    private String IIILLlIi1IilI;
    private String IlLL11iiiIlLL;

    private boolean iilLiILi;

    IlLL11iiiIlLL(i1lLLiILI parent) {
        new IIILLlIi1IilI();
        II1IlLi1iL = parent;
    }

    /**
     * All three conditions must hold; other log types or logs from other owners pass through
     * unchanged.
     */
    private boolean iILLIILii(Log log) {
        return log instanceof EventLog && log.getOwner() == II1IlLi1iL && II1IlLi1iL.iLIIIIilI1ilI();
    }

    @Override
    public void applyAppInfo(Log log, String context) {
        if (iILLIILii(log)) {
            EventLog eventLog = (EventLog) log;
            DeviceInfo deviceInfo = eventLog.getCommon().getDeviceInfo();
            AppInfo appInfo = eventLog.getCommon().getAppInfo();
            LogExtras logExtras = eventLog.getCommon().getExtras();

            // Unset values are taken from the nearest parent that has them.
            if (i1lLLiILI == null) {
                String appId;
                // The walk starts at the owner's parent, not the owner, and stops at the first
                // ancestor whose appender has a value; with owner → A (null) → B ("x") the log
                // gets "x".
                for (i1lLLiILI appenderOwner = II1IlLi1iL.i1iL1ILlll1lL; appenderOwner != null; appenderOwner = appenderOwner.i1iL1ILlll1lL) {
                    appId = appenderOwner.II1IlLi1iL().iLIIIIilI1ilI();
                    if (appId != null) {
                        deviceInfo.setAppId(appId);
                        break;
                    }
                }
            } else {
                deviceInfo.setAppId(iLIIIIilI1ilI());
            }

            if (i1iL1ILlll1lL == null) {
                String appName;
                for (i1lLLiILI appenderOwner = II1IlLi1iL.i1iL1ILlll1lL; appenderOwner != null; appenderOwner = appenderOwner.i1iL1ILlll1lL) {
                    appName = appenderOwner.II1IlLi1iL().iLIIL1IiL1i();
                    if (appName != null) {
                        deviceInfo.setAppName(appName);
                        break;
                    }
                }
            } else {
                deviceInfo.setAppName(iLIIL1IiL1i());
            }

            if (IIILLlIi1IilI == null) {
                String version;
                for (i1lLLiILI appenderOwner = II1IlLi1iL.i1iL1ILlll1lL; appenderOwner != null; appenderOwner = appenderOwner.i1iL1ILlll1lL) {
                    version = appenderOwner.II1IlLi1iL().iLlll1lIIL();
                    if (version != null) {
                        deviceInfo.setAppVersion(version);
                        break;
                    }
                }
            } else {
                deviceInfo.setAppVersion(iLlll1lIIL());
            }

            if (IlLL11iiiIlLL == null) {
                String build;
                for (i1lLLiILI appenderOwner = II1IlLi1iL.i1iL1ILlll1lL; appenderOwner != null; appenderOwner = appenderOwner.i1iL1ILlll1lL) {
                    build = appenderOwner.II1IlLi1iL().IIiLLLI1IIi11();
                    if (build != null) {
                        // The build goes into the app info section, while the other three values
                        // go into device info.
                        appInfo.setAppBuild(build);
                        break;
                    }
                }
            } else {
                appInfo.setAppBuild(IIiLLLI1IIi11());
            }

            // When the flag is set the Android ID is prefixed with "a:", so "abc" becomes "a:abc",
            // and is stored in the log extras.
            if (iilLiILi) {
                // The content resolver comes from the owner's IlLL11iiiIlLL field.
                String androidID = Settings.Secure.getString(II1IlLi1iL.IlLL11iiiIlLL.getContentResolver(), Settings.Secure.ANDROID_ID);
                logExtras.setDeviceId("a:" + androidID);
            }
        }
    }

    private String iLIIIIilI1ilI() {
        return i1lLLiILI;
    }

    private String iLIIL1IiL1i() {
        return i1iL1ILlll1lL;
    }

    private String iLlll1lIIL() {
        return IIILLlIi1IilI;
    }

    private String IIiLLLI1IIi11() {
        return IlLL11iiiIlLL;
    }
}
