/*
 * Bottom-sheet dialog for picking a year, month and day with three NumberPickers, with text labels
 * mirroring the choice. The constructor shows the dialog at once, which runs onCreate: it inflates
 * the layout, seeds the pickers from an SpDateTimeUtils built from an optional date string, and
 * wires change listeners. Year and month changes rebuild SpDateTimeUtils for day 1 of the chosen
 * month and reset the day picker's maximum to that month's length. Fluent setters adjust colors,
 * fonts, title and labels, and confirm or cancel dismisses the dialog and reports to the
 * registered listener.
 */
package tormelia.ir.splibrary.customDatePiker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tormelia.ir.splibrary.R;
import tormelia.ir.splibrary.customUtils.SpDateTimeUtils;
import tormelia.ir.splibrary.numberPiker.NumberPicker;

public class DatePiker extends Dialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout btn_confirm, btn_cancel;
    private NumberPicker np_month, np_day, np_year;
    private TextView txt_year, txt_month, txt_day,txt_title;
    private LinearLayout background;
    private Typeface typeface;
    private SpDatePikerConfirmkListener OnConfirmClickListener;
    private SpDatePikerCancelListener OnCancelClickListener;
    /**
     * Date string handed to SpDateTimeUtils with the flag true; null or empty makes onCreate use
     * the no-argument SpDateTimeUtils instead.
     */
    private String ExistDate;

    /**
     * Receives the picker values read after the dialog has been dismissed by the confirm button.
     */
    public interface SpDatePikerConfirmkListener {
        void onConfirm(DatePiker datePiker, int year, int month, int day);
    }

    public interface SpDatePikerCancelListener {
        void onCancel(DatePiker datePiker);
    }

    private SpDateTimeUtils spDateTimeUtils;


    /**
     * Shows the dialog inside the constructor through init, so callers chain setters onto a dialog
     * that is already visible.
     */
    public DatePiker(Context context) {
        super(context, R.style.dialog_bottom_sheet_style);
        this.context = context;
        init();
    }

    /**
     * existDate must be stored before init, because init shows the dialog and onCreate reads
     * ExistDate during that call.
     */
    public DatePiker(Context context, String existDate) {
        super(context, R.style.dialog_bottom_sheet_style);
        this.context = context;
        this.ExistDate = existDate;
        init();
    }

    /**
     * requestWindowFeature has to come before any content is set. show() is last because the first
     * show of a Dialog runs onCreate, which is what fills the view fields the setters rely on.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.date_piker_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set again here, and every findViewById below reads from this second
        // inflation.
        setContentView(R.layout.date_piker_dialog);
        // The font is loaded from the app assets on each onCreate; createFromAsset throws if the
        // file is absent.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "yekanNumber.ttf");

        btn_confirm = findViewById(R.id.btn_confirm);
        btn_cancel = findViewById(R.id.btn_cancel);
        background = findViewById(R.id.background);

        txt_year = findViewById(R.id.txt_year);
        txt_month = findViewById(R.id.txt_month);
        txt_day = findViewById(R.id.txt_day);
        txt_title=findViewById(R.id.txt_title);


        np_year = findViewById(R.id.np_year);
        np_month = findViewById(R.id.np_month);
        np_day = findViewById(R.id.np_day);

        np_year.setTypeface(typeface);
        np_month.setTypeface(typeface);
        np_day.setTypeface(typeface);


        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // An empty string is treated like null, so both fall back to the no-argument
        // SpDateTimeUtils.
        if (ExistDate == null || ExistDate.isEmpty()) {
            spDateTimeUtils = new SpDateTimeUtils();
        } else {
            spDateTimeUtils = new SpDateTimeUtils(ExistDate, true);
        }

        // Only the day range is set in code; it runs from 1 to the length of the starting month,
        // so a 30-day month stops the picker at 30.
        np_day.setMinValue(1);
        np_day.setMaxValue(spDateTimeUtils.getDaysOfMonth(true));

        // These values are set before any change listener is attached, so they cannot trigger the
        // recalculation below.
        np_year.setValue(spDateTimeUtils.getPersianYear());
        np_month.setValue(spDateTimeUtils.getPersianMonth());
        np_day.setValue(spDateTimeUtils.getPersianday());

        txt_year.setText(spDateTimeUtils.getPersianYear() + "/");
        txt_month.setText(spDateTimeUtils.getPersianMonth() + "/");
        txt_day.setText(spDateTimeUtils.getPersianday() + "");

        np_year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                try {
                    txt_year.setText(newVal + "/");
                    // Day 1 is used so the string names a date that exists in every month,
                    // whatever day is currently selected.
                    SpDateTimeUtils sp = new SpDateTimeUtils(np_year.getValue() + "/" + np_month.getValue() + "/" + 1, true);
                    // Every branch sets the maximum to the new month's length; only when month 12
                    // has 29 days and the previous maximum was 30 or 31 is the day also forced to
                    // 29. Example: day 30 of month 12, then a year whose month 12 has 29 days,
                    // gives maximum 29 and day 29.
                    if (sp.getDaysOfMonth(true) == 29 && np_month.getValue() == 12 && np_day.getMaxValue() == 30) {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                        np_day.setValue(sp.getDaysOfMonth(true));
                    } else if (sp.getDaysOfMonth(true) == 29 && np_month.getValue() == 12 && np_day.getMaxValue() == 31) {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                        np_day.setValue(sp.getDaysOfMonth(true));
                    } else if (sp.getDaysOfMonth(true) == 30 && np_month.getValue() == 12 && np_day.getMaxValue() == 29) {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                    } else {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                    }
                    // txt_day is rewritten from the picker because the branches above may have
                    // changed the day value.
                    txt_day.setText(np_day.getValue() + "");
                } catch (Exception e) {
                }
            }
        });

        np_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                try {
                    txt_month.setText(newVal + "/");
                    // Same recalculation as the year listener, driven here by the month, so
                    // switching from a month whose maximum was 30 to a 29-day month 12 moves the
                    // day to 29.
                    SpDateTimeUtils sp = new SpDateTimeUtils(np_year.getValue() + "/" + np_month.getValue() + "/" + 1, true);
                    if (sp.getDaysOfMonth(true) == 29 && np_month.getValue() == 12 && np_day.getMaxValue() == 30) {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                        np_day.setValue(sp.getDaysOfMonth(true));
                    } else if (sp.getDaysOfMonth(true) == 29 && np_month.getValue() == 12 && np_day.getMaxValue() == 31) {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                        np_day.setValue(sp.getDaysOfMonth(true));
                    } else if (sp.getDaysOfMonth(true) == 30 && np_month.getValue() == 12 && np_day.getMaxValue() == 29) {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                    } else {
                        np_day.setMaxValue(sp.getDaysOfMonth(true));
                    }
                    txt_day.setText(np_day.getValue() + "");
                } catch (Exception e) {
                }
            }
        });

        np_day.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                txt_day.setText(newVal + "");
            }
        });

    }

    public DatePiker setOnConfirmListener(SpDatePikerConfirmkListener OnConfirmClickListener) {
        this.OnConfirmClickListener = OnConfirmClickListener;
        return this;
    }

    public DatePiker setOnCancelListener(SpDatePikerCancelListener OnCancelClickListener) {
        this.OnCancelClickListener = OnCancelClickListener;
        return this;
    }

    /**
     * res is a color resource id applied to the divider of all three pickers; the null checks make
     * this a no-op before onCreate has run.
     */
    public DatePiker setDatePikerColor(int res) {
        if (np_year != null && np_month != null && np_day != null) {
            np_year.setDividerColor(this.context.getResources().getColor(res));
            np_month.setDividerColor(this.context.getResources().getColor(res));
            np_day.setDividerColor(this.context.getResources().getColor(res));
        }
        return this;
    }

    /**
     * Only a GradientDrawable background is recolored; any other drawable leaves the dialog
     * unchanged.
     */
    public DatePiker setBackgroundColor(int res) {
        Drawable drawable = background.getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(ContextCompat.getColor(context, res));
        }
        return this;
    }

    /**
     * A null typeface changes nothing; txt_title is never given this typeface.
     */
    public DatePiker setAllTextTypeface(Typeface typeface) {
        if (np_year != null && np_month != null && np_year != null && txt_year != null && txt_month != null && txt_day != null && typeface != null) {
            np_year.setTypeface(typeface);
            np_month.setTypeface(typeface);
            np_day.setTypeface(typeface);
            txt_year.setTypeface(typeface);
            txt_month.setTypeface(typeface);
            txt_day.setTypeface(typeface);
        }
        return this;
    }

    /**
     * Toggles the three summary labels together; the pickers stay visible either way.
     */
    public DatePiker setShowCompleteTime(boolean status) {
        if (!status) {
            txt_year.setVisibility(View.GONE);
            txt_month.setVisibility(View.GONE);
            txt_day.setVisibility(View.GONE);
        } else {
            txt_year.setVisibility(View.VISIBLE);
            txt_month.setVisibility(View.VISIBLE);
            txt_day.setVisibility(View.VISIBLE);
        }
        return this;
    }
    /**
     * A null title keeps whatever text the layout gave txt_title.
     */
    public DatePiker setTitle(String title) {
        if(txt_title != null && title !=null){
            txt_title.setText(title);
        }

        return this;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The dialog is dismissed before the listener runs, and the picker values are read after
        // that, so the callback sees the final selection.
        if (id == R.id.btn_confirm) {
            this.dismiss();
            if (this.OnConfirmClickListener != null) {
                this.OnConfirmClickListener.onConfirm(this, np_year.getValue(),
                        np_month.getValue(), np_day.getValue());
            }

        } else if (id == R.id.btn_cancel) {
            this.dismiss();
            if (this.OnCancelClickListener != null) {
                this.OnCancelClickListener.onCancel(this);
            }
        }
    }
}
