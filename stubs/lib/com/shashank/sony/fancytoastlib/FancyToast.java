// Stand-in for FancyToast (com.shashank.sony.fancytoastlib), which no registry serves; written for this app.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.widget.Toast;

/** Toast maker with FancyToast's call form; shows a plain Toast with the message. */
public final class FancyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int WARNING = 2;
    public static final int INFO = 4;

    private FancyToast() {
    }

    /** type and androidIcon only styled the original toast; the message and duration are kept. */
    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
        return Toast.makeText(context, message, duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
