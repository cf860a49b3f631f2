/*
 * Creates or edits a countdown timer entry and stores it as a JSON list in shared preferences
 * under "TimerData". When the static myTimerBean is set, initData fills the label, pickers and
 * ring from it, and a save replaces the stored entry with the same id; otherwise a save appends a
 * new entry. Three wheel pickers supply hours, minutes and seconds. The ring row opens
 * RingActivity, and the chosen ring comes back through onActivityResult. The ring URI is held in
 * selRing until the save, which shows a toast and starts HomeActivity.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.bean.MyTimerBean;
import flc.ast.databinding.ActivityTimerAddBinding;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import com.blankj.utilcode.util.GsonUtils;

import com.google.gson.reflect.TypeToken;

import stark.common.basic.utils.SPUtil;

import app.timer.TimerAddIntTask;
import app.timer.TimerAddTask;

public class TimerAddActivity extends BaseAc<ActivityTimerAddBinding> {

    /**
     * Timer being edited; when null the screen creates a new one. initData reads it to prefill the
     * screen, and the save branch reads it to choose between append and update.
     */
    public static MyTimerBean myTimerBean;

    /**
     * URI string of the chosen ring, saved as ringUrl. It starts empty and is set by getRing to
     * the system default, by the edit-mode prefill, and by a ring returned from the picker.
     */
    private String selRing="";
    @Override
    public int onCreate() {
        return R.layout.activity_timer_add;
    }

    @Override
    public void initData() {
        // The default ring is loaded first so that an edited timer's saved ring text and URI
        // overwrite it below.
        getRing();
        if (myTimerBean == null) return;
        mDataBinding.etTimerLabel.setText(myTimerBean.label);

        // Only a three-part value such as "01:05:09" is applied, giving hour 1, minute 5 and
        // second 9; anything else leaves the pickers at their initial position.
        String[] numbers = myTimerBean.time.split(":");
        if (numbers.length==3){
            int hour=Integer.parseInt(numbers[0]);
            int minute=Integer.parseInt(numbers[1]);
            int second=Integer.parseInt(numbers[2]);

            // Posted to each picker's own queue rather than set directly; the tags 0, 1 and 2 pair
            // with the hour, minute and second pickers they are posted to.
            mDataBinding.pickerHour.post(new TimerAddIntTask(this,hour, 0));
            mDataBinding.pickerMinute.post(new TimerAddIntTask(this,minute, 1));
            mDataBinding.pickerSecond.post(new TimerAddIntTask(this,second, 2));
        }
        mDataBinding.tvTimerRing.setText(myTimerBean.ringText);
        selRing=myTimerBean.ringUrl;
    }

    @Override
    public void initView() {
        getInitTime();
        mDataBinding.ivAddBack.setOnClickListener(this);
        mDataBinding.tvAddSave.setOnClickListener(this);
        mDataBinding.llTimerRing.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        if (i == R.id.ivAddBack) {
            finish();
        } else if (i == R.id.llTimerRing) {
            Intent intent = new Intent(mContext, RingActivity.class);
            // Passes the current ring name so the ring screen gets it; the request code 1004 is
            // matched again in onActivityResult.
            intent.putExtra("Ring_Name", mDataBinding.tvTimerRing.getText().toString());
            startActivityForResult(intent, 1004);
        } else if (i == R.id.tvAddSave) {
            String label = mDataBinding.etTimerLabel.getText().toString().trim();
            // An empty or whitespace-only label falls back to the localized Timer string.
            if (label.isEmpty()) {
                label = getString(R.string.Timer);
            }

            // Picker values are the unpadded strings built in getInitTime, so they parse straight
            // back to ints.
            int hour = Integer.parseInt(mDataBinding.pickerHour.getSelectedValue());
            int minute = Integer.parseInt(mDataBinding.pickerMinute.getSelectedValue());
            int second = Integer.parseInt(mDataBinding.pickerSecond.getSelectedValue());

            // All three values are non-negative, so the sum is zero only when every picker reads
            // 0; such a timer is rejected with a toast and nothing is saved.
            if (hour + minute + second == 0) {
                ToastUtils.showShort(R.string.SetTime);
                return;
            }

            // Values below 10 become a zero-padded string and the others stay Integers, so 5
            // becomes "05" and 12 stays 12 before formatting.
            Object hourObj = hour < 10 ? "0" + hour : hour;
            Object minuteObj = minute < 10 ? "0" + minute : minute;
            Object secondObj = second < 10 ? "0" + second : second;
            String timeText = String.format(getString(R.string.s_s_s), hourObj, minuteObj, secondObj);

            String ringText = mDataBinding.tvTimerRing.getText().toString().trim();
            MyTimerBean bean;
            // A new timer takes the current time in milliseconds as its id and gets status 0. An
            // edit keeps the original id and status so that updateTime can find and replace it.
            if (myTimerBean == null) {
                bean = new MyTimerBean(System.currentTimeMillis(), timeText, label, ringText, selRing, 0);
                SaveTimer(bean);
            } else {
                bean = new MyTimerBean(myTimerBean.getId(), timeText, label, ringText, selRing, myTimerBean.status);
                updateTime(bean);
            }

            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            startActivity(HomeActivity.class);
        }
    }

    /**
     * The new entry is added after any existing ones. When nothing is stored, or the stored list
     * parses to null or empty, a one-element list is written instead.
     */
    private void SaveTimer(MyTimerBean timer) {
        List<MyTimerBean> timerList = new ArrayList();
        timerList.add(timer);
        String timerJson = SPUtil.getString(mContext,"TimerData","");
        if (!TextUtils.isEmpty(timerJson)) {
            List<MyTimerBean> _timerList = GsonUtils.fromJson(timerJson, new TypeToken<List<MyTimerBean>>() {
            }.getType());
            if (_timerList != null && _timerList.size() > 0) {
                _timerList.addAll(timerList);
                timerJson = GsonUtils.toJson(_timerList);
            }else timerJson = GsonUtils.toJson(timerList);
        }else timerJson = GsonUtils.toJson(timerList);
        SPUtil.putString(mContext,"TimerData",timerJson);
    }

    /**
     * Looks up the system default ringtone. When both its URI and its Ringtone resolve, it shows
     * the title and keeps the URI; otherwise the label and selRing are left as they were.
     */
    private void getRing(){
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (ringtoneUri != null) {
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, ringtoneUri);
            if (ringtone != null) {
                String title = ringtone.getTitle(mContext);
                // 获取到了铃声的名称
                mDataBinding.tvTimerRing.setText(title);
                selRing=ringtoneUri.toString();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from the ring picker updates the label and URI; a
        // cancelled pick keeps the previous ring.
        if (requestCode==1004&& resultCode==RESULT_OK && data!=null){
            String uriString = data.getStringExtra("Ring_Url");
            String name = data.getStringExtra("Ring_Name");
            mDataBinding.tvTimerRing.setText(name);
            selRing=uriString;
        }
    }

    /**
     * Fills the pickers with 0–23 hours and 0–59 minutes and seconds as plain strings. Each
     * entry's index equals its number, so selecting index n shows n.
     */
    private void getInitTime() {
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "");
        }
        mDataBinding.pickerHour.setData(hourList);
        mDataBinding.pickerHour.post(new TimerAddTask(this,0));

        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(i + "");
        }
        mDataBinding.pickerMinute.setData(minuteList);
        mDataBinding.pickerMinute.post(new TimerAddTask(this,1));

        List<String> secondList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            secondList.add(i + "");
        }
        mDataBinding.pickerSecond.setData(secondList);
        mDataBinding.pickerSecond.post(new TimerAddTask(this,2));
    }

    /**
     * Replaces the first stored entry whose id matches and rewrites the list. With nothing stored
     * it returns without writing; with no matching id the list is written back unchanged.
     */
    private void updateTime(MyTimerBean timer) {
        String timerJson = SPUtil.getString(mContext,"TimerData","");
        if (TextUtils.isEmpty(timerJson))return;
        List<MyTimerBean> _timerList = GsonUtils.fromJson(timerJson, new TypeToken<List<MyTimerBean>>() {
        }.getType());
        if (_timerList != null) {
            for (int i=0;i<_timerList.size();i++){
                MyTimerBean _item = _timerList.get(i);
                if (_item.getId() == timer.getId()) {
                    _timerList.set(i, timer);
                    break;
                }
            }
            timerJson = GsonUtils.toJson(_timerList);
            SPUtil.putString(mContext,"TimerData",timerJson);
        }
    }

    /**
     * Redraws after changing the index so the wheel shows the new selection at once.
     */
    private void hourPickerSelectAt(int position){
        mDataBinding.pickerHour.setSelectedIndex(position);
        mDataBinding.pickerHour.invalidate();
    }
    private void minutePickerSelectAt(int position){
        mDataBinding.pickerMinute.setSelectedIndex(position);
        mDataBinding.pickerMinute.invalidate();
    }

    private void secondPickerSelectAt(int position){
        mDataBinding.pickerSecond.setSelectedIndex(position);
        mDataBinding.pickerSecond.invalidate();
    }

    /**
     * Selects index 1, which holds the value 1 in the lists built by getInitTime.
     */
    private void hourPickerSelectOne(){
        mDataBinding.pickerHour.setSelectedIndex(1);
        mDataBinding.pickerHour.invalidate();
    }

    private void minutePickerSelectOne(){
        mDataBinding.pickerMinute.setSelectedIndex(1);
        mDataBinding.pickerMinute.invalidate();
    }

    private void secondPickerSelectOne(){
        mDataBinding.pickerSecond.setSelectedIndex(1);
        mDataBinding.pickerSecond.invalidate();
    }


    // Entry points for the tasks posted to the pickers
    public static void selectHourAt(TimerAddActivity activity,int position){
        activity.hourPickerSelectAt(position);
    }

    /**
     * These static forwarders let the posted tasks reach the private picker methods of a given
     * activity instance.
     */
    public static void selectHourOne(TimerAddActivity activity){
        activity.hourPickerSelectOne();
    }

    public static void selectMinuteAt(TimerAddActivity activity, int position){
        activity.minutePickerSelectAt(position);
    }

    public static void selectMinuteOne(TimerAddActivity activity){
        activity.minutePickerSelectOne();
    }

    public static void selectSecondAt(TimerAddActivity activity,int position){
        activity.secondPickerSelectAt(position);
    }

    public static void selectSecondOne(TimerAddActivity activity){
        activity.secondPickerSelectOne();
    }

}
