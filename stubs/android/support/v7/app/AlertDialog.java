// Stand-in for the appcompat-v7 AlertDialog, which no registry here serves: its Builder hands
// every call on to the framework's android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {
    /**
     * create() yields a framework dialog, unlike appcompat's.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
