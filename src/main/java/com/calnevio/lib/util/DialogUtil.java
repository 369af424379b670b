package com.calnevio.lib.util;

import android.content.DialogInterface;

public class DialogUtil {

    /**
     * Button callbacks of the bases' alert dialog.
     */
    public interface DialogButtonClickListener {
        void onPositiveButtonClick(DialogInterface dialog);

        void onNegativeButtonClick(DialogInterface dialog);
    }
}
