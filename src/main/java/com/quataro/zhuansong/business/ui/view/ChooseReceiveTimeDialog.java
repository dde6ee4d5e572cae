/*
 * Lets the user pick a pickup time from three linked wheels: day (today, tomorrow, the day after),
 * hour, and minute in ten-minute steps. The chosen positions live in currentDayIndex,
 * currentHourIndex and currentMinIndex. Each wheel's listener updates its own index, resets the
 * indices below it and rebuilds the dependent wheels, because the hour list depends on the day and
 * the minute list on both. After every change, setReceiveTime turns the indices into a button
 * label and a timestamp string, which onClickConfirm passes to IChooseReceiveTimeListener together
 * with whether the choice is a reservation. Today's first hour entry means immediate pickup, which
 * is also the state when the dialog opens.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.utils.StringsUtils;
import com.module.modulebase.view.BaseDialog;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.wheel.DayWheelAdapter;
import com.quataro.zhuansong.business.external.wheel.HourWheelAdapter;
import com.quataro.zhuansong.business.external.wheel.MinuteWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ChooseReceiveTimeDialog extends BaseDialog {

    private Typeface customType;

    @BindView(R.id.wheel_day)
    WheelView wheel_day;
    @BindView(R.id.wheel_hour)
    WheelView wheel_hour;
    @BindView(R.id.wheel_minutes)
    WheelView wheel_minutes;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private View mPopView;

    /**
     * timeLable is the text shown on the confirm button and timeValue is the year-month-day
     * hour:minute string sent on confirm; initData or setReceiveTime always sets both together.
     */
    private String timeLable;
    private String timeValue;

    /**
     * Position chosen on each wheel; day 0 with hour 0 is the immediate-pickup state, and
     * getHourtList and getMinuteList read these to decide what to list.
     */
    private int currentDayIndex;
    private int currentHourIndex;
    private int currentMinIndex;

    private IChooseReceiveTimeListener iChooseReceiveTimeListener;

    public ChooseReceiveTimeDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    public ChooseReceiveTimeDialog(Context context, int themeResId) {
        super(context, false, null);
    }

    protected ChooseReceiveTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Styles the three wheels alike apart from their horizontal text offsets, fills them with
     * non-cyclic lists, wires the cascade of listeners, then starts in immediate-pickup mode. The
     * indices still hold 0 when the first lists are built, so the hour wheel opens on today's
     * list.
     */
    @Override
    public void initViews() {
        wheel_day.setTextSize(18);
        wheel_day.setTypeface(customType);
        wheel_day.setLineSpacingMultiplier(2.2f);
        wheel_day.setTextXOffset(40);

        wheel_hour.setTextSize(18);
        wheel_hour.setTypeface(customType);
        wheel_hour.setLineSpacingMultiplier(2.2f);
        wheel_hour.setTextXOffset(0);


        wheel_minutes.setTextSize(18);
        wheel_minutes.setTypeface(customType);
        wheel_minutes.setLineSpacingMultiplier(2.2f);
        wheel_minutes.setTextXOffset(-40);

        //======================================
        wheel_day.setCyclic(false);//设置WheelView列表是否循环
        wheel_day.setAdapter(new DayWheelAdapter(getDaytList()));

        wheel_hour.setCyclic(false);//设置WheelView列表是否循环
        wheel_hour.setAdapter(new HourWheelAdapter(getHourtList()));

        wheel_minutes.setCyclic(false);//设置WheelView列表是否循环
        wheel_minutes.setAdapter(new MinuteWheelAdapter(getMinuteList()));

        wheel_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index must change before the lists are rebuilt, because getHourtList and
                // getMinuteList read it; hour and minute return to their first entry, which for
                // today is immediate pickup.
                currentDayIndex = index;
                currentHourIndex = 0;
                currentMinIndex = 0;

                wheel_hour.setAdapter(new HourWheelAdapter(getHourtList()));
                wheel_hour.setCurrentItem(0);
                wheel_minutes.setAdapter(new MinuteWheelAdapter(getMinuteList()));
                wheel_minutes.setCurrentItem(0);

                //设置取件时间
                setReceiveTime();
            }
        });

        wheel_hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the minutes depend on the hour, so only they are rebuilt.
                currentHourIndex = index;
                currentMinIndex = 0;

                wheel_minutes.setAdapter(new MinuteWheelAdapter(getMinuteList()));
                wheel_minutes.setCurrentItem(0);
                //设置取件时间
                setReceiveTime();
            }
        });

        wheel_minutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentMinIndex = index;
                //设置取件时间
                setReceiveTime();
            }
        });

        //打开时为立即取件
        initData();
    }

    /**
     * Immediate pickup uses the current clock time, zero-padded to yyyy-MM-dd HH:mm, as its value.
     */
    private void initData() {
        this.timeLable = "立即取件";
        btn_confirm.setText("立即取件");
        this.timeValue = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Fixed three-day window whose order matches the day offsets of 0, 1 and 2 used in
     * setReceiveTime.
     */
    private List<String> getDaytList() {
        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("明天");
        list.add("后天");
        return list;
    }

    /**
     * Reads the clock on each call, so the list can shift between calls. For later days it is 0
     * through 23. For today it starts with the immediate entry, then runs from the current hour to
     * 23, skipping the current hour once minute 50 has passed because it has no ten-minute slot
     * left. For example, at 14:55 it gives immediate then 15..23, and at 23:55 only the immediate
     * entry remains.
     */
    private List<String> getHourtList() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        List<String> list = new ArrayList<>();
        if (currentDayIndex != 0) {
            for (int i = 0; i <= 23; i++) {
                list.add(String.valueOf(i));
            }
        } else {
            list.add("立即取件");
            if (minute >= 50) {
                hour += 1;
            }
            for (int i = hour; i <= 23; i++) {
                list.add(String.valueOf(i));
            }
        }
        return list;
    }

    /**
     * Empty for today's immediate entry. Otherwise it lists 0, 10, ..., 50, except for today's
     * current hour, where it starts at the next ten-minute mark strictly after now: at 14:23 or at
     * 14:20 it gives 30, 40, 50. Past minute 50 that case yields an empty list.
     */
    private List<String> getMinuteList() {
        List<String> list = new ArrayList<>();
        if (currentDayIndex == 0 && currentHourIndex == 0) {
            return list;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Today's index-0 case has already returned, so any entry parsed here is numeric.
        int currentHour = Integer.parseInt(getHourtList().get(currentHourIndex));
        int minStart = 0;
        // only today's current hour is limited to the remaining minutes
        if (currentDayIndex == 0 && currentHour == hour) {
            if (minute < 10) {
                minStart = 10;
            } else if (minute < 20) {
                minStart = 20;
            } else if (minute < 30) {
                minStart = 30;
            } else if (minute < 40) {
                minStart = 40;
            } else if (minute < 50) {
                minStart = 50;
            } else {
                minStart = -1;
            }
        }

        if (minStart == -1) {
            return list;
        }

        for (int i = minStart; i <= 50; i += 10) {
            list.add(String.valueOf(i));
        }

        return list;
    }


    /**
     * Returns to the immediate state for today's first hour entry. Otherwise it rebuilds the lists
     * to look up the chosen strings, so they follow the same clock as the wheels. The label joins
     * the day name, zero-padded hour, a colon, zero-padded minute and the pickup suffix; for
     * example, day 1 with hour "9" and minute "0" gives the tomorrow text, then 09:00, then the
     * suffix.
     */
    private void setReceiveTime() {
        String month = "";
        String day = "";

        Calendar calendar = Calendar.getInstance();

        if (currentDayIndex == 0 && currentHourIndex == 0) {
            initData();
            return;
        }

        String dayValue = getDaytList().get(currentDayIndex);
        String hourValue = getHourtList().get(currentHourIndex);
        String minValue = getMinuteList().get(currentMinIndex);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(dayValue);
        try {
            // Values under 10 get a leading zero; the catch keeps a non-numeric entry as it is
            // instead of failing.
            int value = Integer.parseInt(hourValue);
            if (value < 10) {
                stringBuffer.append("0" + String.valueOf(value));
            } else {
                stringBuffer.append(String.valueOf(value));
            }
        } catch (Exception e) {
            stringBuffer.append(hourValue);
        }
        stringBuffer.append(":");
        try {
            int value = Integer.parseInt(minValue);
            if (value < 10) {
                stringBuffer.append("0" + String.valueOf(value));
            } else {
                stringBuffer.append(String.valueOf(value));
            }
        } catch (Exception e) {
            stringBuffer.append(minValue);
        }
        stringBuffer.append("取件");

        btn_confirm.setText(stringBuffer.toString());
        this.timeLable = stringBuffer.toString();
        String year = "";
        // The date is today plus the day offset through Calendar.add, so month and year roll over
        // at month and year ends. Calendar months are zero-based, hence the +1. Month and day are
        // not padded, so March gives "3".
        switch (currentDayIndex) {
            case 0:
                year = String.valueOf(calendar.get(Calendar.YEAR));
                month = String.valueOf((calendar.get(Calendar.MONTH) + 1));//月份信息获得月份的实际值要多加1
                day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));//获得天数
                break;
            case 1:
                Calendar cal = new GregorianCalendar();
                cal.setTime(new Date());
                cal.add(Calendar.DATE, 1);
                year = String.valueOf(cal.get(Calendar.YEAR));
                month = String.valueOf((cal.get(Calendar.MONTH) + 1));//获得月份
                day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));//获得天数
                break;
            case 2:
                Calendar cal2 = new GregorianCalendar();
                cal2.setTime(new Date());
                cal2.add(Calendar.DATE, 2);
                year = String.valueOf(cal2.get(Calendar.YEAR));
                month = String.valueOf((cal2.get(Calendar.MONTH) + 1));//获得月份
                day = String.valueOf(cal2.get(Calendar.DAY_OF_MONTH));//获得天数
                break;
        }

        // Hour and minute here go through StringsUtils.parseTimeZero rather than the padding used
        // for the label.
        this.timeValue = year + "-" + month + "-" + day + " " + StringsUtils.parseTimeZero(hourValue) + ":" + StringsUtils.parseTimeZero(minValue);
        SWLog.d("timeLable:" + timeLable + ".....timeValue:" + timeValue);
    }


    @Override
    public int getView() {
        return R.layout.dialog_choose_receive_time;
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        if (iChooseReceiveTimeListener != null) {
            iChooseReceiveTimeListener.onConfirmReceiveTime(timeLable, timeValue);
            if(currentDayIndex==0&&currentHourIndex==0){
                iChooseReceiveTimeListener.setIsReservation(false);
            }else {
                iChooseReceiveTimeListener.setIsReservation(true);
            }
        }
        dismiss();
    }

    public void setiChooseReceiveTimeListener(IChooseReceiveTimeListener iChooseReceiveTimeListener) {
        this.iChooseReceiveTimeListener = iChooseReceiveTimeListener;
    }

    /**
     * onConfirmReceiveTime gets the display text and the timestamp string; setIsReservation
     * follows it on each confirm.
     */
    public interface IChooseReceiveTimeListener {
        void onConfirmReceiveTime(String receiveTimeLable, String receiveTimeValue);
        void setIsReservation(boolean isReservation);//是否预约
    }

}
