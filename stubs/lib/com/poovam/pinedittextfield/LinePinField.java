// Stand-in for PinEditTextField (com.poovam.pinedittextfield), which no registry serves; written for this app.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

/** The pin field the confirmation-code screen declares in its layout (see PinField). */
public class LinePinField extends PinField {
    public LinePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
