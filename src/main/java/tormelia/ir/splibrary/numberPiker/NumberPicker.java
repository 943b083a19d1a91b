package tormelia.ir.splibrary.numberPiker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number picker of DatePiker. The drawing, typeface, divider and min/max/value work is done by
 * com.shawnlin.numberpicker.NumberPicker; this class shows values without a thousands separator
 * and hands its listener this picker.
 */
public class NumberPicker extends com.shawnlin.numberpicker.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker numberPicker, int oldVal, int newVal);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Plain digits: the library's default number format groups thousands (a year as "1,408").
        setFormatter("%d");
    }

    public void setOnValueChangedListener(final OnValueChangeListener onValueChangeListener) {
        super.setOnValueChangedListener(new com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) {
                onValueChangeListener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
