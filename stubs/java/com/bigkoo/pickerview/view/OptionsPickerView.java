// Stand-in for Android-PickerView (not served by any registry): only what this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

/**
 * A bottom dialog with three linked columns (each lists the items under the row chosen to its
 * left); the submit button hands the chosen indexes to the builder's listener.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mColumns = new NumberPicker[3];
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mDialog = new Dialog(context);

        LinearLayout bar = new LinearLayout(context);
        bar.addView(barText(context, "取消", builder.subCalSize, builder.cancelColor));
        TextView title = barText(context, builder.titleText, builder.titleSize, builder.titleColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = barText(context, "确定", builder.subCalSize, builder.submitColor);
        bar.addView(submit);
        bar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder.listener.onOptionsSelect(mColumns[0].getValue(), mColumns[1].getValue(),
                        mColumns[2].getValue(), v);
                mDialog.dismiss();
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < mColumns.length; i++) {
            mColumns[i] = new NumberPicker(context);
            mColumns[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.contentTextSize, context.getResources().getDisplayMetrics()));
            mColumns[i].setWrapSelectorWheel(false);
            wheels.addView(mColumns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mColumns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showColumns(0, 0);
            }
        });
        mColumns[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showColumns(newVal, 0);
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        content.addView(wheels);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null options2 or options3 throws here once showColumns reads it, unlike
     * Android-PickerView, which accepts null and leaves that column out.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions2 = options2;
        mOptions3 = options3;
        showColumn(0, options1, mBuilder.option1);
        showColumns(mBuilder.option2, mBuilder.option3);
    }

    public void show() {
        mDialog.show();
    }

    /** Refills the second and third columns for the rows chosen to their left. */
    private void showColumns(int option2, int option3) {
        int option1 = mColumns[0].getValue();
        showColumn(1, mOptions2.get(option1), option2);
        List<List<T>> districts = mOptions3.get(option1);
        showColumn(2, districts.isEmpty() ? Collections.<T>emptyList() : districts.get(mColumns[1].getValue()), option3);
    }

    private void showColumn(int column, List<T> items, int selected) {
        // A NumberPicker needs at least one row.
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        NumberPicker picker = mColumns[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
    }

    private static TextView barText(Context context, String text, int textSize, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
