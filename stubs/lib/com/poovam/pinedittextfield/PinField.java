// Stand-in for PinEditTextField (com.poovam.pinedittextfield), which no registry serves; written for this app.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Pin entry field holding up to noOfFields characters (default 6; the layout may set
 * app:noOfFields). When the text reaches that length the listener gets it; if the listener returns
 * true the keyboard is hidden.
 */
public class PinField extends AppCompatEditText {
    /** Called with the full code; return true to close the keyboard. */
    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }

    private int numberOfFields = 6;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean hasInputType = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("noOfFields".equals(name)) {
                    try {
                        // Only a literal number is read, so a resource reference keeps the default
                        // of 6, whereas the library's styled attributes resolve it.
                        numberOfFields = Math.max(1, Integer.parseInt(attrs.getAttributeValue(i)));
                    } catch (NumberFormatException ignored) {
                        // keep the default
                    }
                } else if ("inputType".equals(name)) {
                    hasInputType = true;
                }
            }
        }
        if (!hasInputType) setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        this.onTextCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the super constructor, before the fields are set; the null check covers it.
        if (onTextCompleteListener != null && text != null && text.length() == numberOfFields
                && onTextCompleteListener.onTextComplete(text.toString())) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
