/*
 * Runs a stopwatch that counts in hundredths of a second and records laps, all on the main thread.
 * startStopwatch sets startTime to now minus the time already elapsed and posts runnable, which
 * recomputes elapsedTime and redraws every 10 ms. pauseStopwatch and restartStopwatch remove that
 * callback, and the isRunning checks keep repeated clicks from posting a second chain. recordTime
 * adds each lap to lapRecords, marks the slowest and fastest laps, and hands the list to the
 * adapter. restartStopwatch sets every counter back to zero and clears the laps.
 */
package flc.ast.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.adapter.MyWatchAdapter;
import flc.ast.bean.MyWatchBean;
import flc.ast.databinding.FragmentStopwatchBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

/**
 * 时间工具-秒表
 */
public class StopwatchFragment extends BaseNoModelFragment<FragmentStopwatchBinding> {
    
    // 用于存储开始时的时间戳
    private long startTime = 0;
    // 用于暂停时记录已过去的时间
    private long elapsedTime = 0;
    // 用于跟踪计时器是否在运行
    private boolean isRunning = false;
    // 创建Handler对象
    private Handler handler = new Handler(Looper.getMainLooper());

    private MyWatchAdapter watchAdapter;
    // 圈数统计变量
    private int lapCount = 0;
    // 上一圈结束的时间（用于计算圈时间）
    private long lastLapTime = 0;

    // 圈记录列表
    private List<MyWatchBean> lapRecords = new ArrayList<>();
    
    @Override
    public int onCreate() {
        return R.layout.fragment_stopwatch;
    }

    @Override
    public int getPageType() {
        return 3;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the tick so it does not run on a detached fragment.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(mActivity,mDataBinding.event5Container);
        mDataBinding.ivWatchRestart.setOnClickListener(this);
        mDataBinding.ivStopTime.setOnClickListener(this);
        mDataBinding.ivWatchNum.setOnClickListener(this);

        // 设置RecyclerView布局管理器和adapter
        mDataBinding.rvWatchList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        watchAdapter = new MyWatchAdapter();
        mDataBinding.rvWatchList.setAdapter(watchAdapter);
        watchAdapter.setOnItemClickListener(this);

    }
    
    @Override
    public void initData() {
        updateTimeDisplay(0);
    }
    
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivWatchNum:   // 圈数
                recordTime();
                break;
            case R.id.ivStopTime:     // 继续 暂停
                if (isRunning) {
                    pauseStopwatch();
                } else {
                    startStopwatch();
                }
                break;
            case R.id.ivWatchRestart:     // 重新计时
                restartStopwatch();
                break;
        }
    }

    /**
     * 暂停
     */
    private void pauseStopwatch() {
        if (isRunning) {
            handler.removeCallbacks(runnable);
            // Freezes the running total so that startStopwatch can resume from it.
            elapsedTime = System.currentTimeMillis() - startTime;
            isRunning = false;
            mDataBinding.ivStopTime.setImageResource(R.drawable.dzt1);
        }
    }

    /**
     * 重置
     */
    private void restartStopwatch() {
        handler.removeCallbacks(runnable);
        elapsedTime = 0;
        isRunning = false;
        lapCount = 0;
        lastLapTime = 0;
        lapRecords.clear(); // 清除所有圈记录
        // Hides the lap list until recordTime shows it again with the next lap.
        mDataBinding.rvWatchList.setVisibility(View.INVISIBLE);
        updateTimeDisplay(0);
        mDataBinding.ivStopTime.setImageResource(R.drawable.dzt1);
    }
    /**
     * 开始
     */
    // 开始或继续计时器
    private void startStopwatch() {
        if (!isRunning) {
            // Subtracting elapsedTime lets a resumed run carry on from the paused value. If paused
            // at 5000 ms and resumed at time T, startTime becomes T-5000, so the next tick shows
            // 5000 ms and counts up from there.
            startTime = System.currentTimeMillis() - elapsedTime;
            handler.postDelayed(runnable, 0);
            isRunning = true;
            mDataBinding.ivStopTime.setImageResource(R.drawable.dks1);
        }
    }


    /**
     *xx分xx秒xx毫秒
     */
    private void updateTimeDisplay(long elapsedMillis) {
        // 将已过去的时间转换为分、秒和毫秒
        int minutes = (int) (elapsedMillis / 1000) / 60;
        int seconds = (int) (elapsedMillis / 1000) % 60;
        // Worked value for 65432 ms: 65 whole seconds give 1 minute and 5 seconds, and the 432 ms
        // remainder divided by 10 gives 43 hundredths, so the last field always stays between 0
        // and 99.
        int milliseconds = (int) ((elapsedMillis % 1000) / 10); // 只取两位数

        // 更新UI显示，确保毫秒是两位数
        mDataBinding.tvWatchTime.setText(
                String.format(
                        getString(R.string.Format),
                        minutes,
                        seconds,
                        milliseconds
                )
        );
    }


    /**
     * 记录一圈的时间，并标记最快和最慢的圈
     */
    private void recordTime() {
        // Laps are taken only while running, so clicks while paused or after a reset do nothing.
        if (isRunning) {
            lapCount++; // 增加圈数
            // 获取当前时间并计算圈时间
            long currentTime = System.currentTimeMillis() - startTime;
            // currentTime is the total time since start, and lastLapTime holds the previous mark
            // (0 after a reset). Marks at 3000 and 7500 ms give lap times of 3000 and 4500 ms.
            long lapTime = currentTime - lastLapTime; // 计算圈时间
            lastLapTime = currentTime; // 更新上一圈结束的时间

            // 格式化圈数和时间显示
            String lapName = String.format(getString(R.string.lapconut), lapCount);
            String lapChange = "+" + formatTime(lapTime); // 圈时间
            String totalTime = formatTime(currentTime); // 总时间

            lapRecords.add(new MyWatchBean(lapName,lapChange,totalTime,lapTime,0));
            // Orders the laps by lapName read as an integer, highest first, so the newest lap sits
            // at the top. lapName must parse as an integer here.
            Collections.sort(lapRecords, (o1, o2) -> Long.compare(Integer.parseInt(o2.getLapName()), Integer.parseInt(o1.getLapName())));

            // 找出最快和最慢的圈时间
            long minTime = Long.MAX_VALUE;
            long maxTime = Long.MIN_VALUE;
            // A single pass finds the shortest and the longest raw lap time among all laps
            // recorded so far.
            for (MyWatchBean record : lapRecords) {
                if (record.lapTime < minTime) {
                    minTime = record.lapTime;
                }
                if (record.lapTime > maxTime) {
                    maxTime = record.lapTime;
                }
            }

            // 更新颜色显示
            for (MyWatchBean record : lapRecords) {
                record.timeType = 0; // 默认无颜色
            }
            // Marks are compared on the formatted hundredths, so laps that equal an extreme at
            // that precision share its mark. The slow check runs first, so with one lap, or with
            // all laps equal, every lap gets 1.
            for (int i = 0; i < lapRecords.size(); i++) {
                String itemTime = formatTime(lapRecords.get(i).lapTime);
                String maxTimes = formatTime(maxTime);
                String minTimes = formatTime(minTime);
                if (itemTime.equals(maxTimes)) {
                    lapRecords.get(i).timeType = 1; // 最慢记录
                } else if (itemTime.equals(minTimes)) {
                    lapRecords.get(i).timeType = 2; // 最快记录
                }
            }

            // The adapter gets the list only after every timeType is set, and the list is then
            // made visible because restartStopwatch hides it.
            watchAdapter.setList(lapRecords);// 设置数据
            mDataBinding.rvWatchList.setVisibility(View.VISIBLE);
            watchAdapter.notifyDataSetChanged(); // 通知adapter数据变化
        }
    }

    /**
     * @param milliseconds
     * @return xx分:xx秒:xx毫秒
     */
    private String formatTime(long milliseconds) {
        int minutes = (int) (milliseconds / 1000) / 60;
        int seconds = (int) (milliseconds / 1000) % 60;
        int millis = (int) ((milliseconds % 1000) / 10);
        return String.format(
                getString(R.string.Format),
                minutes,
                seconds,
                millis
        );
    }

    // 创建Runnable对象，用于更新计时器的显示
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 计算已过去的时间
            long currentTime = System.currentTimeMillis() - startTime;
            // elapsedTime is updated on every tick so that pause and restart see the latest value.
            // The 10 ms repost keeps the hundredths moving, and only pause, restart and onDestroy
            // end the chain.
            elapsedTime = currentTime;
            updateTimeDisplay(currentTime);
            // 每0.01秒更新一次，实现百分之一秒的计时
            handler.postDelayed(this, 10);
        }
    };

}
