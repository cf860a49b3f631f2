/*
 * Manages countdown timers that are saved as one JSON list under the SPUtil key TimerData.
 * getReData reads that list on every resume. The entry with a non-zero status becomes timerBean
 * and is shown at the top, while status-0 entries fill the lower list. Clicking a row's start
 * button makes that entry current through UpdateTimer. tvNowStart toggles timerRunnable, which
 * calls tick on the bean every second. When remainingMillis reaches zero, the runnable records
 * finishTime, shows the reused dialog with a per-second "time since finish" counter, and plays the
 * timer's ring. onPause stops the countdown and dismisses the dialog.
 */
package flc.ast.fragment;

import com.google.gson.reflect.TypeToken;

import android.app.Dialog;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.activity.TimerAddActivity;
import flc.ast.adapter.MyTimerAdapter;
import flc.ast.bean.MyTimerBean;
import flc.ast.databinding.FragmentTimerBinding;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

/**
 * 时间工具-计时器
 */
public class TimerFragment extends BaseNoModelFragment<FragmentTimerBinding> {

    /**
     * The timer shown at the top. getReData replaces it with the stored entry whose status is
     * non-zero, and both runnables read it, so startTimer does nothing until it is set.
     */
    private MyTimerBean timerBean = null;
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * A separate handler drives the once-a-second dialog text, so cancelling it never touches the
     * countdown ticks on timerHandler.
     */
    private Handler dialogUpdateHandler = new Handler(Looper.getMainLooper());
    private Runnable dialogUpdateRunnable;
    private Dialog myOpenDialog;
    private MyTimerAdapter timerAdapter;
    private TextView tvTimeFinish;
    private String selRing;
    /**
     * Kept so that stopCompletionSound can stop the ring started by playCompletionSound. It is
     * null when nothing was started.
     */
    private Ringtone ringtone;
    
    @Override
    public int onCreate() {
        return R.layout.fragment_timer;
    }

    @Override
    public int getPageType() {
        return 2;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCompletionSound();
        if (timerHandler != null) {
            // Passing null removes every pending callback and message, which ends both tick
            // chains.
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (dialogUpdateHandler != null) {
            dialogUpdateHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up timers added or edited in TimerAddActivity. It also
        // resets the current timer to its full duration through resetTimerDisplay.
        getReData();
    }

    @Override
    public void initView() {
        // The finished dialog is built once here and reused; showCompletionDialog only shows it.
        OpenDialog();
        EventStatProxy.getInstance().statEvent1(mActivity,mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity,mDataBinding.event5Container);
        mDataBinding.ivAddTimer1.setOnClickListener(this);
        mDataBinding.tvNowStart.setOnClickListener(this);
        mDataBinding.rvTimerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        timerAdapter = new MyTimerAdapter();
        mDataBinding.rvTimerList.setAdapter(timerAdapter);

        // 添加子项ID
        timerAdapter.addChildClickViewIds(R.id.llTimerView,R.id.ivTimerStop,R.id.ivTimerDel);
        timerAdapter.setOnItemClickListener(this);
        timerAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivAddTimer1:  // 添加计时器
                // TimerAddActivity reads this static field to tell adding from editing. Null means
                // a new timer, while a row click sets the field to that row's bean.
                TimerAddActivity.myTimerBean = null;
                startActivity(TimerAddActivity.class);
                break;
            case R.id.tvNowStart:   // 开始计时
                if (timerBean == null) return;
                if (timerBean.running) {
                    stopTimer(); // 如果正在运行，则暂停
                } else {
                    startTimer(); // 如果未运行，则启动
                }
                break;
            case R.id.tvCloseTime:  // 关闭dialog
                // 关闭dialog
                myOpenDialog.dismiss();
                if (dialogUpdateHandler != null) {
                    dialogUpdateHandler.removeCallbacks(dialogUpdateRunnable);
                }
                stopCompletionSound();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the remaining time in the bean, but onResume reloads the store and resets
        // the timer to its full duration.
        stopTimer();
        stopCompletionSound();
        if (myOpenDialog != null && myOpenDialog.isShowing()) {
            // Dismissing fires the listener set in OpenDialog, which also cancels the dialog's
            // text updates.
            myOpenDialog.dismiss(); // 关闭 dialog
        }
    }

    /**
     * adapter点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == timerAdapter) {
            switch (view.getId()) {
                case R.id.llTimerView: // 点击更新
                    TimerAddActivity.myTimerBean = timerAdapter.getItem(position);
                    startActivity(TimerAddActivity.class);
                    break;
                case R.id.ivTimerStop: // 点击开始
                    MyTimerBean nowTimerBean = timerAdapter.getItem(position);
                    // 将开启定时器中间暂停
                    if (timerBean != null) {
                        // Pauses the current timer so its tick chain stops before the clicked row
                        // takes its place.
                        stopTimer();
                    }
                    getDataNow(nowTimerBean);
                    // Status 1 marks the clicked row as current in the store. UpdateTimer then
                    // reloads, so timerBean ends up as the freshly parsed copy rather than the
                    // adapter item.
                    UpdateTimer(nowTimerBean,1);
                    break;
                case R.id.ivTimerDel: // 点击删除
                    MyTimerBean delTimerBean = timerAdapter.getItem(position);
                    DelTimer(delTimerBean);
                    break;
            }
        }
    }

    /**
     * 获取现在的数据
     */
    private void getDataNow(MyTimerBean myTimerBean){
        timerBean = myTimerBean;
        mDataBinding.tvTimerTime.setText(myTimerBean.formatTime());
        mDataBinding.tvTimerText.setText(getFormat(myTimerBean.time));
        mDataBinding.tvTimerLabel.setText(myTimerBean.label);
        // updateTimerDisplay sets both texts again from the bean's own formatters, so those are
        // the values that stay on screen.
        updateTimerDisplay(); // 更新计时器文本视图
    }

    /**
     * 获取数据
     * status 0 移入列表  1 顶上显示
     */
    private void getReData(){
        // selRing is the default ringtone, the ring of the timer seeded below on an empty store.
        getRing();
        // An empty or missing value for TimerData is the first-run case.
        String json = SPUtil.getString(mContext,"TimerData","");
        if (TextUtils.isEmpty(json)){
            // 获取现在时间
            MyTimerBean myTimerBean = new MyTimerBean(System.currentTimeMillis(),getString(R.string.Tow),
                    getString(R.string.exam),getString(R.string.Name),selRing,1);
            // The seed timer is saved at once and becomes current. The list and empty views are
            // left unchanged in this branch.
            List<MyTimerBean> dataList = new ArrayList<>();
            dataList.add(myTimerBean);
            timerBean = myTimerBean;
            String json1 = GsonUtils.toJson(dataList);
            SPUtil.putString(mContext,"TimerData",json1);
        }else {
            List<MyTimerBean> dataList = GsonUtils.fromJson(json, new TypeToken<List<MyTimerBean>>() {}.getType());

            List<MyTimerBean> bottomList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                // Entries with status 0 go to the lower list, and any other status makes the entry
                // current; if several qualify, the last one wins. If none qualifies, timerBean
                // keeps its previous value.
                if (dataList.get(i).status == 0){
                    bottomList.add(dataList.get(i));
                }else {
                    // 状态不为0的作为当前计时器
                    timerBean = dataList.get(i);
                }
            }
            // The empty placeholder shows by default and is swapped for the list only when at
            // least one non-current timer exists.
            mDataBinding.rvTimerList.setVisibility(View.GONE);
            mDataBinding.llEmpty.setVisibility(View.VISIBLE);
            if (bottomList.size()>0){
                timerAdapter.setList(bottomList);
                mDataBinding.rvTimerList.setVisibility(View.VISIBLE);
                mDataBinding.llEmpty.setVisibility(View.GONE);
            }
        }

        // Runs after both branches, so every reload starts the current timer from its total
        // duration.
        resetTimerDisplay();
    }

    /**
     * 删除数据
     * @param myTimerBean
     */
    private void DelTimer(MyTimerBean myTimerBean){
        String json = SPUtil.getString(mContext,"TimerData","");
        if (!TextUtils.isEmpty(json)){
            List<MyTimerBean> dataList = GsonUtils.fromJson(json, new TypeToken<List<MyTimerBean>>() {}.getType());
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    // Entries are matched by id rather than by object, because the stored list is
                    // a fresh parse. The remaining entries are written back and the screen is
                    // reloaded.
                    if (dataList.get(i).getId() == myTimerBean.getId()) {
                        dataList.remove(i);
                    }
                }
            }
            String json1 = GsonUtils.toJson(dataList);
            SPUtil.putString(mContext,"TimerData",json1);
        }
        getReData();
    }


    /**
     * 更新数据
     * @param myTimerBean
     * @param status
     */
    private void UpdateTimer(MyTimerBean myTimerBean,int status){
        String json = SPUtil.getString(mContext,"TimerData","");
        if (TextUtils.isEmpty(json)){
            return;
        }
        List<MyTimerBean> dataList = GsonUtils.fromJson(json, new TypeToken<List<MyTimerBean>>() {}.getType());
        if (dataList!=null && dataList.size()>0){
            for (int i = 0; i < dataList.size(); i++) {
                // Each entry is first reset to 0, and only entries with the given id get the new
                // status, so the previous current timer drops back into the list.
                dataList.get(i).status = 0;
                if (dataList.get(i).getId() == myTimerBean.getId()){
                    dataList.get(i).status = status;
                }
            }
        }
        String json1 = GsonUtils.toJson(dataList);
        SPUtil.putString(mContext,"TimerData",json1);
        getReData();
    }
    /**
     * 开启dialog
     */
    private void OpenDialog(){
        myOpenDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_time_finish, null);
        myOpenDialog.setContentView(view);

        Window window = myOpenDialog.getWindow();
        // Zero dim keeps the screen behind the dialog visible. The window sits at the top and
        // takes 90% of the screen width, for example 972 px on a 1080 px wide display.
        window.setDimAmount(0f); // 设置背景透明，不灰色
        window.setGravity(Gravity.TOP); // 设置弹窗位置在顶部

        // 设置弹窗的宽度
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = (int) (metrics.widthPixels * 0.9); // 设置为屏幕宽度的90%
        window.setAttributes(params);

        tvTimeFinish = view.findViewById(R.id.tvTimeFinish);
        TextView tvCloseTime = view.findViewById(R.id.tvCloseTime);
        tvCloseTime.setOnClickListener(this);

        // 监听 dialog 关闭事件
        myOpenDialog.setOnDismissListener(dialog -> {
            if (dialogUpdateHandler != null) {
                dialogUpdateHandler.removeCallbacks(dialogUpdateRunnable);
            }
            stopCompletionSound();
        });
    }

    private String getFormat(String timeText){
        // Expects at least three colon-separated integer parts. For example, "0:90:5" becomes
        // 5405000 ms, which is then shown as 1 h, 30 min and 5 s, so minutes or seconds of 60 or
        // more are carried into the next larger unit.
        String[] timeParts = timeText.split(":");
        int hours = Integer.parseInt(timeParts[0]);
        int minutes = Integer.parseInt(timeParts[1]);
        int seconds = Integer.parseInt(timeParts[2]);

        long totalMillis = (hours * 3600L + minutes * 60L + seconds) * 1000 ;

        // 计算小时、分钟和秒
        long h = totalMillis / 1000 / 3600;
        long m = (totalMillis / 1000 % 3600) / 60;
        long s = (totalMillis / 1000) % 60;

        return String.format(
                getString(R.string.time_h_f_m),
                h,
                m,
                s
        );
    }

    /**
     * 获取铃声
     */
    private void getRing(){
        // selRing is set only when the default ringtone URI exists and resolves to a Ringtone.
        // Otherwise it keeps its earlier value, which is null at first.
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (ringtoneUri != null) {
            Ringtone finalRingtone = RingtoneManager.getRingtone(mContext, ringtoneUri);
            if (finalRingtone != null) {
                selRing = ringtoneUri.toString();
            }
        }
    }

    /**
     * 播放完成铃声
     */
    private void playCompletionSound() {
        // Uses the ring saved on the current timer, not selRing; an empty value means the timer
        // finishes silently.
        if (TextUtils.isEmpty(timerBean.ringUrl)) {
            // 如果没有选择铃声，不播放
            return;
        }
        
        try {
            Uri ringUri = Uri.parse(timerBean.ringUrl);
            ringtone = RingtoneManager.getRingtone(mContext, ringUri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            // Errors such as an unparsable URI are only printed, and the dialog still shows
            // without sound.
            e.printStackTrace();
        }
    }

    /**
     * 显示完成对话框
     */
    private void showCompletionDialog() {
        // 检查Activity是否仍然有效
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        
        // Showing only when the dialog is not already showing avoids a second update chain and a
        // second ring.
        if (myOpenDialog == null || !myOpenDialog.isShowing()) {
            myOpenDialog.show();
            startDialogUpdate();
            playCompletionSound();
        }
    }

    /**
     * 启动Dialog更新
     */
    private void startDialogUpdate() {
        // Cancelling the old runnable first leaves only one chain updating tvTimeFinish.
        if (dialogUpdateRunnable != null) {
            dialogUpdateHandler.removeCallbacks(dialogUpdateRunnable);
        }
        
        dialogUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                // The chain ends by itself after the dialog is dismissed, because it reposts only
                // while the dialog is showing.
                if (timerBean != null && myOpenDialog != null && myOpenDialog.isShowing()) {
                    // 计算从结束时间开始到现在的时间差
                    long elapsedMillis = 0;
                    if (timerBean.finishTime != 0) {
                        elapsedMillis = System.currentTimeMillis() - timerBean.finishTime;
                    }
                    // Example: 3725000 ms since finishTime is 3725 s, which gives 1 h, 2 min and 5
                    // s. A finishTime of 0 shows zero.
                    long elapsedSeconds = elapsedMillis / 1000;
                    long hours = elapsedSeconds / 3600;
                    long minutes = (elapsedSeconds % 3600) / 60;
                    long seconds = elapsedSeconds % 60;
                    
                    String elapsedTime = String.format(
                        getString(R.string.timer_end_format),
                        hours,
                        minutes,
                        seconds
                    );
                    
                    tvTimeFinish.setText(elapsedTime);
                    dialogUpdateHandler.postDelayed(this, 1000);
                }
            }
        };
        dialogUpdateHandler.post(dialogUpdateRunnable);
    }

    /**
     * 停止完成铃声
     */
    private void stopCompletionSound() {
        if (ringtone != null) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
            ringtone = null;
        }
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        if (timerBean == null) {
            return;
        }
        
        // lastTickTime is stamped only when switching from paused to running, so tick measures
        // from this moment. Posting without delay makes the first tick run at once.
        if (!timerBean.running) {
            timerBean.running = true;
            timerBean.lastTickTime = System.currentTimeMillis();
        }
        timerHandler.post(timerRunnable);
        mDataBinding.tvNowStart.setText(getString(R.string.pause_timer));
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        if (timerBean != null) {
            timerBean.pause();
        }
        // Removing the callback drops any queued tick, so no further ticks run after the label
        // switches back to start.
        timerHandler.removeCallbacks(timerRunnable);
        mDataBinding.tvNowStart.setText(getString(R.string.start_timer));
    }

    /**
     * 更新计时器显示
     */
    private void updateTimerDisplay() {
        if (timerBean != null) {
            mDataBinding.tvTimerTime.setText(timerBean.formatTime());
            mDataBinding.tvTimerText.setText(timerBean.formatTimeChinese());
        }
    }

    /**
     * 重置计时器显示
     */
    private void resetTimerDisplay() {
        if (timerBean != null) {
            // Restores remainingMillis to totalMillis, so the display shows the full duration
            // again.
            timerBean.remainingMillis = timerBean.totalMillis;
            updateTimerDisplay();
        }
    }

    // 计时器定时任务
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerBean == null || !timerBean.running) {
                return;
            }

            // tick advances the bean's remaining time, and the 1000 ms repost continues only while
            // time remains.
            timerBean.tick();
            updateTimerDisplay();

            // 检查是否时间到
            if (timerBean.remainingMillis <= 0) {
                // 记录结束时间
                timerBean.finishTime = System.currentTimeMillis();
                resetTimerDisplay();
                showCompletionDialog();
                stopTimer();
            } else {
                timerHandler.postDelayed(this, 1000);
            }
        }
    };
}
