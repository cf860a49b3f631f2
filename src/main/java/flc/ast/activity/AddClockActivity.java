/*
 * Creates or edits one alarm. Two wheels pick the hour and minute, and there is a name field. The
 * repeat days and the ringtone come back from RepeatActivity (request code 1005) and RingActivity
 * (request code 1004) through onActivityResult. The static myAlarmBean decides the mode: null
 * means a new alarm, and a bean fills the form after getRing has set the defaults. Saving writes
 * the whole alarm list as JSON under the "AlarmClock" preference key, then registers the alarm
 * with AlarmScheduler and opens HomeActivity.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.bean.MyAlarmBean;
import flc.ast.databinding.ActivityAddClockBinding;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import alarm.AlarmScheduler;

import stark.common.basic.utils.SPUtil;

public class AddClockActivity extends BaseAc<ActivityAddClockBinding> {

    /**
     * The list screen sets this before it starts the activity. When it is null, saving appends a
     * new alarm with a fresh id. Otherwise its id is kept, so the stored entry with that id is
     * replaced instead of a second one being added.
     */
    public static MyAlarmBean myAlarmBean;

    private AlarmScheduler editAlarm;

    /**
     * Ringtone URI string stored with the alarm. It starts as the system default from getRing,
     * then edit-mode data or the ring picker's "Ring_Url" result can overwrite it. It stays empty
     * if no default ringtone could be resolved.
     */
    private String selRing = "";

    @Override
    public int onCreate() {
        return R.layout.activity_add_clock;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivClockSave.setOnClickListener(this);
        mDataBinding.llRepeat.setOnClickListener(this);
        mDataBinding.llRing.setOnClickListener(this);
        // saveAlarm needs this scheduler for both new and edited alarms.
        editAlarm = new AlarmScheduler(mContext);
    }

    @Override
    public void initData() {

        // The wheels get their adapters first, so the setCurrentItem calls in the edit branch
        // below have items to select.
        initDataTime();

        // getRing writes default repeat and ring values. Running it before the edit branch lets
        // the stored values overwrite those defaults.
        getRing();

        if (myAlarmBean != null) {
            // time is the "HH:mm" text built by getSelectedTime. For example "07:05" gives hour 7
            // and minute 5, which are also the wheel indices because item i shows the value i.
            int hour = Integer.parseInt(myAlarmBean.time.split(":")[0]);
            int minute = Integer.parseInt(myAlarmBean.time.split(":")[1]);

            mDataBinding.wvHour.setCurrentItem(hour);
            mDataBinding.wvMinute.setCurrentItem(minute);

            mDataBinding.etClockName.setText(myAlarmBean.name);
            mDataBinding.tvRing.setText(myAlarmBean.ringName);
            selRing = myAlarmBean.ringUrl;
            mDataBinding.tvRepeat.setText(myAlarmBean.week);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ring picker returns the chosen URI and its display title. Only the title is shown;
        // the URI goes into selRing.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            if (data != null) {
                selRing = data.getStringExtra("Ring_Url");
                mDataBinding.tvRing.setText(data.getStringExtra("Ring_Name"));
            }
        } else if (requestCode == 1005 && resultCode == RESULT_OK) {
            if (data != null) {
                String weekName = data.getStringExtra("Week_Name");
                // An empty string means no day was ticked in RepeatActivity, so the fixed "never"
                // label is shown instead.
                mDataBinding.tvRepeat.setText(weekName.isEmpty() ? "永不" : weekName);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClockSave:
                saveAlarm();
                break;
            case R.id.llRepeat:
                Intent repeatIntent = new Intent(mContext, RepeatActivity.class);
                // The current label is passed so RepeatActivity can pre-tick the days by splitting
                // it on spaces.
                repeatIntent.putExtra("Week_Name", mDataBinding.tvRepeat.getText().toString());
                startActivityForResult(repeatIntent, 1005);
                break;
            case R.id.llRing:
                Intent ringIntent = new Intent(mContext, RingActivity.class);
                // RingActivity compares this text with the ringtone titles to preselect a row.
                ringIntent.putExtra("Ring_Name", mDataBinding.tvRing.getText().toString());
                startActivityForResult(ringIntent, 1004);
                break;
        }
    }

    /**
     * Sets the defaults for a new alarm: the "never" repeat label and the system default ringtone
     * (TYPE_RINGTONE). If either the URI or the Ringtone is null, tvRing keeps its current text
     * and selRing stays empty.
     */
    private void getRing() {

        //设置闹钟的重复周期
        mDataBinding.tvRepeat.setText(R.string.Never1);
        //获取系统默认铃声
        Uri defaultAlarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (defaultAlarmUri != null) {
            Ringtone ring = RingtoneManager.getRingtone(
                    mContext,
                    defaultAlarmUri);

            if (ring != null) {
                String ringtoneName = ring.getTitle(mContext);
                mDataBinding.tvRing.setText(ringtoneName);
                selRing = defaultAlarmUri.toString();
            }
        }
    }

    /**
     * Builds the bean from the form: the name, the padded time, the ring title shown on screen,
     * selRing, and the trimmed repeat label. A new alarm takes System.currentTimeMillis() as its
     * id, while an edit keeps the original id.
     */
    private void saveAlarm() {

        String clockName = mDataBinding.etClockName.getText().toString().trim();
        if (clockName.isEmpty()) {
            // A blank name falls back to the ClockName string resource.
            clockName = getString(R.string.ClockName);
        }
        String clockTime = getSelectedTime();
        String ringName = mDataBinding.tvRing.getText().toString().trim();
        String week = mDataBinding.tvRepeat.getText().toString().trim();

        if (myAlarmBean == null) {
            MyAlarmBean myAlarm = new MyAlarmBean(
                    System.currentTimeMillis(),
                    clockName,
                    clockTime,
                    ringName,
                    selRing,
                    week,
                    false,
                    true
            );
            // The alarm is stored before it is scheduled.
            saveClock(myAlarm);
            editAlarm.schedule(myAlarm);
        } else {
            MyAlarmBean myAlarm = new MyAlarmBean(
                    myAlarmBean.getId(),
                    clockName,
                    clockTime,
                    ringName,
                    selRing,
                    week,
                    false,
                    true
            );

            updateClock(myAlarm);
            // Cancels using the new bean, which carries the original id, and then schedules it
            // again with the edited time and ring.
            editAlarm.cancel(myAlarm);
            editAlarm.schedule(myAlarm);
        }
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        startActivity(HomeActivity.class);
    }

    private String getSelectedTime() {
        // Pads each wheel index to two digits. For example, hour index 9 and minute index 30 give
        // "09:30".
        String hour = mDataBinding.wvHour.getCurrentItem() < 10 ?
                "0" + mDataBinding.wvHour.getCurrentItem() : String.valueOf(mDataBinding.wvHour.getCurrentItem());
        String minute = mDataBinding.wvMinute.getCurrentItem() < 10 ?
                "0" + mDataBinding.wvMinute.getCurrentItem() : String.valueOf(mDataBinding.wvMinute.getCurrentItem());
        return hour + ":" + minute;
    }

    private void initDataTime() {
        // 24 items from "00" to "23" and 60 items from "00" to "59", so each index equals the
        // value it shows.
        setupWheelView(mDataBinding.wvHour, 24);
        setupWheelView(mDataBinding.wvMinute, 60);
    }

    /**
     * Appends newClock to the end of the stored list. If nothing is stored, or the stored JSON
     * parses to null or to an empty list, a one-element list containing only newClock is written.
     */
    private void saveClock(MyAlarmBean newClock) {

        List<MyAlarmBean> alarms = new ArrayList<>();
        alarms.add(newClock);

        // 读取已存在的列表
        String strClock = SPUtil.getString(mContext, "AlarmClock", "");
        String json;

        if (!TextUtils.isEmpty(strClock)) {
            List<MyAlarmBean> list = GsonUtils.fromJson(strClock, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                list.addAll(alarms);
                // 追加到列表
                json = GsonUtils.toJson(list);
            } else {
                json = GsonUtils.toJson(alarms);
            }
        } else {
            json = GsonUtils.toJson(alarms);
        }
        SPUtil.putString(mContext, "AlarmClock", json);
    }

    /**
     * Fills the wheel with two-digit labels from 0 to maxValue-1. It is cyclic, so scrolling past
     * the last label wraps back to "00".
     */
    private void setupWheelView(WheelView wheelView, int maxValue) {
        wheelView.setDividerColor(Color.TRANSPARENT); // Hide separators
        wheelView.setTextColorCenter(Color.parseColor("#000000")); // Center item text color
        wheelView.setTextSize(50f);
        wheelView.setLineSpacingMultiplier(2.0f); // Spacing multiplier

        wheelView.setDividerType(WheelView.DividerType.WRAP); // Divider type: wrap content
        wheelView.setCyclic(true); // Enable infinite scrolling
        wheelView.setItemsVisibleCount(3); // Number of visible items

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < maxValue; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(list);
        wheelView.setAdapter(arrayWheelAdapter);
        // Starts at 0. In edit mode initData moves the wheel afterwards.
        wheelView.setCurrentItem(0); // Default selection
    }

    /**
     * Replaces the first stored entry whose id matches newClock. If no id matches, the list is
     * written back unchanged. If nothing is stored at all, nothing is written.
     */
    private void updateClock(MyAlarmBean newClock) {

        String strClock = SPUtil.getString(mContext, "AlarmClock", "");

        if (!TextUtils.isEmpty(strClock)) {
            List<MyAlarmBean> list = GsonUtils.fromJson(strClock, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            // Existing list
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == newClock.getId()) {
                        list.set(i, newClock); // Replace the stored entry
                        break;
                    }
                }
                String json = GsonUtils.toJson(list);
                SPUtil.putString(mContext, "AlarmClock", json);
            }
        }
    }
}
