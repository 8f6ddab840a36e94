// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which no registry here serves: a
// progress dialog with a label and details.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final ProgressDialog dialog;
    private String label = "", details = "";

    private KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * Style, animation speed and dim amount are ignored here, unlike KProgressHUD, because this
     * stub shows a plain platform ProgressDialog.
     */
    public KProgressHUD setStyle(Style style) { return this; }
    public KProgressHUD setLabel(String label) { this.label = label; return this; }
    public KProgressHUD setDetailsLabel(String details) { this.details = details; return this; }
    public KProgressHUD setCancellable(boolean cancellable) { dialog.setCancelable(cancellable); return this; }
    public KProgressHUD setAnimationSpeed(int speed) { return this; }
    public KProgressHUD setDimAmount(float dim) { return this; }

    public KProgressHUD show() {
        dialog.setMessage(details.isEmpty() ? label : label + "\n" + details);
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
