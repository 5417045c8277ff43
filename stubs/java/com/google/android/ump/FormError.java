// Stand-in for Google UMP (com.google.android.ump.FormError): plain; the stand-in never reports one.
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
