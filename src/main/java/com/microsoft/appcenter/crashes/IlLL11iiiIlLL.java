/*
 * Installs itself as the default uncaught exception handler, keeping the previous handler unless
 * the flag is set. Each uncaught exception is first passed to the Crashes instance, then to the
 * kept handler, or the process exits with status 10 when there is none.
 */
package com.microsoft.appcenter.crashes;

import unnamed.ProcessExit;

class IlLL11iiiIlLL implements Thread.UncaughtExceptionHandler {

    private boolean iilLiILi = false;

    private Thread.UncaughtExceptionHandler II1IlLi1iL;

    void i1iL1ILlll1lL() {
        // Puts back the handler kept at install time, which is null when the flag was set.
        Thread.setDefaultUncaughtExceptionHandler(II1IlLi1iL);
    }

    void i1lLLiILI() {
        if (!iilLiILi) {
            II1IlLi1iL = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            II1IlLi1iL = null;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Crashes.getInstance().II1LlIll1lL(thread, exception);

        Thread.UncaughtExceptionHandler handler = II1IlLi1iL;
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        } else {
            ProcessExit.exit(10);
        }
    }
}
