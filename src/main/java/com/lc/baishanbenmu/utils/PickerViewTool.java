/*
 * Shows two AlertDialog pickers: a date picker made of three NumberPicker columns, and a
 * single-column option list. For dates, the bounds and the starting value are parsed from
 * yyyy-MM-dd strings, and the starting date is clamped into the bounds. One shared runnable works
 * out the month and day limits again whenever the year or month changes. The confirm button builds
 * a Date from all three columns, hidden ones included, and reports it both as text and as a Date.
 */
package com.lc.baishanbenmu.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;
import com.lc.baishanbenmu.bean_entity.picker.PickerType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择和单列选项选择弹窗
 */
public class PickerViewTool {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * 日期选择, 可选范围 [startDate, endDate] (yyyy-MM-dd); selectedDate 为空时默认今天.
     * showYear/showMonth/showDay 控制年、月、日三列是否显示.
     */
    public static void onShowDatePickerView(Context context, String startDate, String endDate, String selectedDate,
                                            boolean showYear, boolean showMonth, boolean showDay,
                                            final OnDateSelectListener listener) {
        // A missing or unparseable bound becomes null, which means no limit on that side.
        final Calendar start = parse(startDate, null);
        final Calendar end = parse(endDate, null);
        Calendar selected = parse(selectedDate, Calendar.getInstance());
        // Example: with start 2023-03-15 and a selected date of 2023-01-01, the picker opens on
        // 2023-03-15.
        if (start != null && selected.before(start)) {
            selected = (Calendar) start.clone();
        }
        if (end != null && selected.after(end)) {
            selected = (Calendar) end.clone();
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Hidden columns are still created and keep their values, so a hidden day column still
        // adds the clamped selected day when the user confirms.
        final NumberPicker yearPicker = addPicker(layout, showYear);
        final NumberPicker monthPicker = addPicker(layout, showMonth);
        final NumberPicker dayPicker = addPicker(layout, showDay);

        // Without bounds, years run from 1900 to 2100.
        yearPicker.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        yearPicker.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        yearPicker.setValue(selected.get(Calendar.YEAR));
        // Calendar months start at 0, while the pickers start at 1.
        final int selectedMonth = selected.get(Calendar.MONTH) + 1;
        final int selectedDay = selected.get(Calendar.DAY_OF_MONTH);

        // Example: with start 2023-03-15 and year 2023, months are limited to 3..12; month 3 then
        // limits days to 15..31, while February 2024 allows 1..29.
        final Runnable updateRanges = new Runnable() {
            @Override
            public void run() {
                int year = yearPicker.getValue();
                int minMonth = start != null && year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
                int maxMonth = end != null && year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
                setRange(monthPicker, minMonth, maxMonth);
                int month = monthPicker.getValue();
                Calendar c = Calendar.getInstance();
                // Cleared and set to the 1st, so getActualMaximum measures the chosen month with
                // no leftover time or day rolling over into the next month.
                c.clear();
                c.set(year, month - 1, 1);
                int minDay = start != null && year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
                        ? start.get(Calendar.DAY_OF_MONTH) : 1;
                int maxDay = end != null && year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                        ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
                setRange(dayPicker, minDay, maxDay);
            }
        };
        // The wide ranges go in first, because NumberPicker does not keep a value outside its
        // current range, and the saved month and day would be lost.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(selectedMonth);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(selectedDay);
        // Narrows month and day to their real limits before the dialog is shown.
        updateRanges.run();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges.run();
            }
        };
        // The day column gets no listener, because the day never changes the other limits.
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);

        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        // Clearing leaves the time at midnight, so the Date carries only the
                        // chosen day.
                        c.clear();
                        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                        Date date = c.getTime();
                        if (listener != null) {
                            listener.onDateSelect((Dialog) dialog,
                                    new SimpleDateFormat(PATTERN, Locale.CHINA).format(date), date);
                        }
                    }
                })
                .show();
    }

    /**
     * 单列选项选择; 回调选中的位置、type 的名字和选中的那一项
     */
    public static void showPickerView(Context context, final List<? extends IPickerViewData> list,
                                      final PickerType type, final OnOptionsSelectListener listener) {
        // Null labels are shown as empty strings.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String text = list.get(i).getPickerViewText();
            items[i] = text == null ? "" : text;
        }
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the tapped row index, so it matches the order of list.
                            listener.onOptionsSelect(which, type.toString(), list.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static NumberPicker addPicker(LinearLayout layout, boolean visible) {
        NumberPicker picker = new NumberPicker(layout.getContext());
        // Blocks focus on the picker's inner text field, so values change only by scrolling, not
        // by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Zero width with weight 1 shares the row equally among the visible pickers; GONE ones
        // take no space.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        // The current value is clamped into the new range first, so a day of 31 becomes 30 when
        // the month changes to a 30-day month.
        int value = Math.min(Math.max(picker.getValue(), min), max);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    private static Calendar parse(String date, Calendar fallback) {
        // Empty or unparseable text returns fallback: null for the bounds, and today for the
        // selection.
        if (TextUtil.isNull(date)) {
            return fallback;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date));
            return c;
        } catch (ParseException e) {
            return fallback;
        }
    }

    public interface OnDateSelectListener {
        /**
         * @param text 选中的日期 yyyy-MM-dd
         * @param date 选中的 Date
         */
        void onDateSelect(Dialog dialog, String text, Object date);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, String type, Object item);
    }
}
