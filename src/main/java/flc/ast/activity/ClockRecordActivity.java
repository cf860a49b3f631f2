/*
 * Lists the alarms saved as JSON under the "AlarmClock" preference key and lets the user toggle,
 * delete or edit each one. Toggling and deleting read the stored list again, change it, write it
 * back, update AlarmScheduler, and then getReData reloads the adapter. The list is also reloaded
 * on every onResume. While resumed, an "ALARM_DATA_UPDATED" broadcast triggers the same reload;
 * the receiver is registered in onResume and unregistered in onPause so those two calls stay
 * paired. Editing hands the row's bean to AddClockActivity through its static field.
 */
package flc.ast.activity;

import com.google.gson.reflect.TypeToken;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.MyClockAdapter;
import flc.ast.bean.MyAlarmBean;
import flc.ast.databinding.ActivityClockRecordBinding;

import java.util.List;

import jbhl.nzzs.srtsz.R;

import alarm.AlarmScheduler;

import stark.common.basic.utils.SPUtil;

public class ClockRecordActivity extends BaseAc<ActivityClockRecordBinding> {

    // 闹钟数据变化时刷新列表
    private BroadcastReceiver dataUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ALARM_DATA_UPDATED".equals(intent.getAction())) {
                getReData();
            }
        }
    };

    private MyClockAdapter clockAdapter;

    private AlarmScheduler EditAlarm;

    @Override
    public int onCreate() {
        return R.layout.activity_clock_record;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.rvClockList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        clockAdapter = new MyClockAdapter();
        mDataBinding.rvClockList.setAdapter(clockAdapter);
        // Only these three child views raise child clicks. Both listeners point at this activity,
        // and onItemClickCallback tells the views apart by their id.
        clockAdapter.addChildClickViewIds(R.id.llClockEdit, R.id.isCOpen, R.id.ivCDel);
        clockAdapter.setOnItemClickListener(this);
        clockAdapter.setOnItemChildClickListener(this);
        EditAlarm = new AlarmScheduler(mContext);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.isCOpen:
                SetOpen(clockAdapter.getItem(position));
                break;
            case R.id.ivCDel:
                delData(clockAdapter.getItem(position));
                break;
            case R.id.llClockEdit:
                // Setting the static field before the start puts AddClockActivity in edit mode for
                // this bean.
                AddClockActivity.myAlarmBean = clockAdapter.getItem(position);
                startActivity(AddClockActivity.class);
                break;
        }
    }

    /**
     * Flips open, schedules or cancels the alarm to match, saves the list and reloads it.
     */
    private void SetOpen(MyAlarmBean alarmClock) {

        String strClock = SPUtil.getString(mContext, "AlarmClock", "");
        String json;

        if (!TextUtils.isEmpty(strClock)) {
            List<MyAlarmBean> list = GsonUtils.fromJson(strClock, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == alarmClock.getId()) {
                        // The new state is the opposite of the tapped row's flag. For example, a
                        // row showing open=true is stored as false, and its alarm is cancelled.
                        list.get(i).open = !alarmClock.open;
                        if (list.get(i).open) {
                            EditAlarm.schedule(list.get(i));
                        } else {
                            EditAlarm.cancel(list.get(i));
                        }
                    }
                }
            }
            // The whole list is written back, even when no id matched.
            json = GsonUtils.toJson(list);
            SPUtil.putString(mContext, "AlarmClock", json);
        }
        getReData();
    }

    /**
     * Removes the stored entry whose id matches, cancels its alarm, saves the list and reloads the
     * view.
     */
    private void delData(MyAlarmBean alarmClock) {

        String strClock = SPUtil.getString(mContext, "AlarmClock", "");
        String json;

        if (!TextUtils.isEmpty(strClock)) {
            List<MyAlarmBean> list = GsonUtils.fromJson(strClock, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == alarmClock.getId()) {
                        list.remove(i);
                        EditAlarm.cancel(alarmClock);
                    }
                }
            }
            json = GsonUtils.toJson(list);
            SPUtil.putString(mContext, "AlarmClock", json);
        }
        getReData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, which picks up changes saved in AddClockActivity.
        getReData();
        IntentFilter filter = new IntentFilter("ALARM_DATA_UPDATED");
        mContext.registerReceiver(dataUpdateReceiver, filter); // 动态注册
    }

    @Override
    public void onPause() {
        super.onPause();
        mContext.unregisterReceiver(dataUpdateReceiver);
    }

    private void getReData() {

        // The empty view is the default. It is swapped for the list only when the stored JSON
        // parses to a non-empty list.
        mDataBinding.tvNoDate.setVisibility(View.VISIBLE);
        mDataBinding.rvClockList.setVisibility(View.GONE);

        String strClock = SPUtil.getString(mContext, "AlarmClock", "");
        if (!TextUtils.isEmpty(strClock)) {
            List<MyAlarmBean> list = GsonUtils.fromJson(strClock, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                clockAdapter.setList(list);
                mDataBinding.rvClockList.setVisibility(View.VISIBLE);
                mDataBinding.tvNoDate.setVisibility(View.GONE);
            }
        }
    }
}
