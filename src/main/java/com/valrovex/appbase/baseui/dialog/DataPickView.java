/*
 * A full-width bottom sheet with two wheels for choosing an hour (00–23) and a minute (00–59). The
 * wheels start at the current device time unless both a starting hour and a starting minute were
 * passed to the second constructor. The right button dismisses the sheet and hands the two
 * zero-padded labels to TimeSelectClick.confirm, while the left button only dismisses. onCreate
 * must call initView before initData, because initData fills the wheels that initView looks up.
 */
package com.valrovex.appbase.baseui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.contrarywind.view.WheelView;
import com.valrovex.appbase.baseui.adapter.PickViewAdapter;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.configuration.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataPickView extends AlertDialog  {
    private final Context mContext;
    private final TimeSelectClick timeSelectClick;
    private  WheelView rvData1;
    private  WheelView rvData2;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * This is the sentinel for "no start time given"; the first constructor leaves both
     * currentHour and currentMinute at it.
     */
    private final int defaultValur=-1;
    //默认 更新时间
    private int currentHour=-1;
    private int currentMinute=-1;
    private List<String> listHour;
    private List<String> listMinute;
    public DataPickView(@NonNull Context context, TimeSelectClick timeSelectClick) {
        super(context);
        this.mContext = context;
        this.timeSelectClick = timeSelectClick;
    }

    /**
     * Both values later become wheel indices, so hour should be in 0–23 and minute in 0–59.
     */
    public DataPickView(@NonNull Context context, TimeSelectClick timeSelectClick,int currentHour,int currentMinute) {
        super(context);
        this.mContext = context;
        this.timeSelectClick = timeSelectClick;
        this.currentHour = currentHour;
        this.currentMinute = currentMinute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_medical_remind);
        initView();
        initData();
        tvLeft.setOnClickListener(view -> dismiss());
        tvRight.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();
                // Each wheel's selected index is mapped back through the same list its adapter
                // shows; for example, index 7 on the hour wheel yields "07". timeSelectClick is
                // called without a null check, so it must be supplied.
                timeSelectClick.confirm(listHour.get(rvData1.getCurrentItem()),listMinute.get(rvData2.getCurrentItem()));
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
    private void initData() {
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        int minute = rightNow.get(Calendar.MINUTE);
        // Both values must differ from -1 to override the clock. Passing only one, for example
        // hour 8 with minute -1, falls back to the current time for both.
        if (currentMinute!=defaultValur&&currentHour!=defaultValur){
            hour =currentHour;
            minute = currentMinute;
         }
        // Index i holds the two-digit label for i, so a list position equals its hour value and
        // setCurrentItem(hour) selects that hour; for example, 9 becomes "09".
        listHour = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                listHour.add("0"+i);
            } else {
                listHour.add(i+"");
            }
        }
        listMinute = new ArrayList<>();
        // The minute list is built the same way: 0–9 get a leading zero, and 10–59 are added as
        // they are.
        for (int i = 0; i <= 59; i++) {
            if (i > 9) {
                listMinute.add(i+"");
            } else {
                listMinute.add("0"+i);
            }
        }
        rvData2.setAdapter(new PickViewAdapter(listMinute));
        rvData2.setOnItemSelectedListener(index -> {

        });
        rvData1.setAdapter(new PickViewAdapter(listHour));
        rvData1.setOnItemSelectedListener(index -> {

        });
        rvData1.setDividerType(WheelView.DividerType.WRAP);
        rvData2.setDividerType(WheelView.DividerType.WRAP);
        // The hour and minute are used directly as positions, which is valid because of the
        // index-equals-value layout of both lists.
        rvData1.setCurrentItem(hour);
        rvData2.setCurrentItem(minute);
    }

    private void initView() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //此处可以获得屏幕宽度，然后按一定比例计算出Dialog宽度。
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The sheet spans the full screen width and is anchored to the bottom edge. Outside
        // touches and the back key do not close it.
        params.width = screenWidth;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        rvData1 = findViewById(R.id.wv_data1);
        rvData2 = findViewById(R.id.wv_data2);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        TextView tvTip = findViewById(R.id.tv_tip);
        // The %s placeholder is filled with a fixed device label to build the tip text.
        String tip = "到了设定时间，%s每天震动提醒";
        String format = String.format(tip, "监护手表");
        tvTip.setText(format);
    }

    public interface TimeSelectClick{
        void  confirm(String currentTimeHour,String currentTimeMinute );
    }
}
