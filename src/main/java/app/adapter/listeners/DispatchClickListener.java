/*
 * Handles clicks in three ways, chosen by which constructor built the listener: it toggles one
 * timer in a list adapter, dismisses a ringing alarm and updates the stored alarm list, or passes
 * the click to an activity's static method. Each constructor fixes the type value and the two
 * objects that onClick later casts back. The alarm path depends on its steps running in order:
 * stop the sound, remove the overlay, rewrite storage, broadcast, then stop the service.
 */
package app.adapter.listeners;

import android.content.Intent;
import android.media.Ringtone;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.adapter.MyStartAdapter;
import flc.ast.adapter.MyStartAdapter.StartItemProvider;
import flc.ast.bean.MyAlarmBean;
import flc.ast.bean.MyTimerBean;
import flc.ast.utils.AlarmForegroundService;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import stark.common.basic.base.BaseTabFragmentHomeActivity;
import stark.common.basic.utils.SPUtil;

/**
 * Handles clicks from three sources. The constructor sets type, and onClick casts target and
 * payload back to that constructor's parameter types. A new source needs its own constructor and
 * an unused type value.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this, to 3, 4 or 5. The switch in onClick has no default, so any
     * other value makes a click do nothing.
     */
    public final int type;
    /**
     * Stored as Object and cast in onClick. A target whose type does not match the type value
     * fails with ClassCastException on click.
     */
    public final Object target;
    public final Object payload;

    public DispatchClickListener(StartItemProvider target, MyTimerBean payload) {
        this.type = 3;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(AlarmForegroundService target, MyAlarmBean payload) {
        this.type = 4;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(BaseTabFragmentHomeActivity target, BaseTabFragmentHomeActivity.FragmentViewBinder payload) {
        this.type = 5;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 3: {
                StartItemProvider startItemProvider = (StartItemProvider) this.target;
                MyTimerBean timerBean = (MyTimerBean) this.payload;
                // The lookup relies on MyTimerBean equality. If the bean is no longer in the
                // adapter's data, indexOf returns -1 and the click has no effect.
                int indexOf = startItemProvider.adapter.getData().indexOf(timerBean);
                if (indexOf != -1) {
                    MyStartAdapter startAdapter = startItemProvider.adapter;
                    // The rest of this case works on the list's element at that index, not on the
                    // captured bean.
                    MyTimerBean currentTimer = startAdapter.getItem(indexOf);
                    // A running timer is paused and the adapter's ticking is stopped. A stopped
                    // timer is marked running, with the current time saved in lastTickTime, and
                    // ticking starts.
                    if (currentTimer.running) {
                        currentTimer.pause();
                        startAdapter.stopTicking();
                    } else {
                        if (!currentTimer.running) {
                            currentTimer.running = true;
                            currentTimer.lastTickTime = System.currentTimeMillis();
                        }
                        startAdapter.startTicking();
                    }
                    // Only the changed row is redrawn, not the whole list.
                    startAdapter.notifyItemChanged(indexOf);
                    return;
                }
                return;
            }
            case 4: {
                AlarmForegroundService alarmForegroundService = (AlarmForegroundService) this.target;
                MyAlarmBean alarmBean = (MyAlarmBean) this.payload;
                Ringtone ringtone = alarmForegroundService.ringtone;
                // The null check covers a service that has no ringtone set.
                if (ringtone != null && ringtone.isPlaying()) {
                    alarmForegroundService.ringtone.stop();
                }
                View alarmView = alarmForegroundService.alarmView;
                // Clearing alarmShown after removeView means a later click will not try to remove
                // the same overlay again.
                if (alarmView != null && (alarmForegroundService.windowManager != null) && alarmForegroundService.alarmShown) {
                    alarmForegroundService.windowManager.removeView(alarmView);
                    alarmForegroundService.alarmShown = false;
                }
                // With the empty default, an empty key skips the rewrite, but the broadcast and
                // stopSelf still run.
                String json = SPUtil.getString(alarmForegroundService, "AlarmClock", "");
                if (!TextUtils.isEmpty(json)) {
                    List<MyAlarmBean> list = GsonUtils.fromJson(json, new TypeToken<List<MyAlarmBean>>(){}.getType());
                    if (list != null && list.size() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= list.size()) {
                                break;
                            }
                            MyAlarmBean bean = list.get(i);
                            // The match is by id, because parsing creates new objects. Only the
                            // first match is changed. Only when week equals "永不" is the stored
                            // alarm closed; other week values stay open.
                            if (bean.getId() == alarmBean.getId()) {
                                if (alarmBean.week.equals("永不")) {
                                    bean.open = false;
                                }
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    // The list is written back even when no stored id matched.
                    SPUtil.putString(alarmForegroundService, "AlarmClock", GsonUtils.toJson(list));
                }
                // The broadcast is sent after the write, so a receiver that reads "AlarmClock"
                // sees the updated list. stopSelf then ends the service.
                alarmForegroundService.sendBroadcast(new Intent("ALARM_DATA_UPDATED"));
                alarmForegroundService.stopSelf();
                return;
            }
            case 5: {
                // The activity, the binder and the clicked view are all passed on to the static
                // method d.
                BaseTabFragmentHomeActivity.d((BaseTabFragmentHomeActivity) this.target,
                        (BaseTabFragmentHomeActivity.FragmentViewBinder) this.payload, view);
                return;
            }
        }
    }
}
