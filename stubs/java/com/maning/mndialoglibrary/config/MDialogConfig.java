/* Stand-in for MNProgressHUD (com.maning.mndialoglibrary): settings of the progress dialog. */
package com.maning.mndialoglibrary.config;

public class MDialogConfig {

    /**
     * Whether the back key or an outside touch closes the dialog.
     */
    public boolean cancelable;

    private MDialogConfig() {
    }

    public static class Builder {
        public MDialogConfig build() {
            return new MDialogConfig();
        }
    }
}
