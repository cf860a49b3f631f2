package app.adapter.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.text.TextUtils;
import android.view.View;

import collections.ListUtils;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import json.JsonUtils;

import flc.ast.adapter.MyStartAdapter;
import flc.ast.adapter.MyStartAdapter.StartItemProvider;
import flc.ast.bean.MyAlarmBean;
import flc.ast.bean.MyTimerBean;
import flc.ast.utils.AlarmForegroundService;

import token.AlarmListTypeToken;

import java.util.List;

import stark.common.basic.base.BaseTabFragmentHomeActivity;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Handles clicks from seven sources. The constructor sets type, and onClick casts target and
 * payload back to that constructor's parameter types. A new source needs its own constructor and
 * an unused type value.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(Activity target, com.blankj.utilcode.util.e_2.a_2.a_3 payload) {
        this.type = 6;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(BaseViewHolder target, BaseBinderAdapter payload) {
        this.type = 0;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(BaseViewHolder target, BaseProviderMultiAdapter payload) {
        this.type = 1;
        this.target = target;
        this.payload = payload;
    }

    public DispatchClickListener(MultiItemTypeAdapter target, ViewHolder payload) {
        this.type = 2;
        this.target = target;
        this.payload = payload;
    }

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
        int i = this.type;
        switch (i) {
            case 0: {
                BaseViewHolder viewHolder = (BaseViewHolder) this.target;
                BaseBinderAdapter adapter = (BaseBinderAdapter) this.payload;
                int bindingAdapterPosition2 = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so the click is
                // dropped.
                if (bindingAdapterPosition2 == -1) return;
                // Header views come first. With 1 header, adapter position 4 is data index 3.
                int headerLayoutCount = bindingAdapterPosition2 - adapter.getHeaderLayoutCount();
                adapter.e(viewHolder.getItemViewType());
                if (ListUtils.getOrNull(adapter.getData(), headerLayoutCount) == null) return;
                adapter.getData().get(headerLayoutCount);
                return;
            }
            case 1: {
                BaseProviderMultiAdapter.h((BaseViewHolder) this.target, (BaseProviderMultiAdapter) this.payload, view);
                return;
            }
            case 2: {
                MultiItemTypeAdapter.b((MultiItemTypeAdapter) this.target, (ViewHolder) this.payload, view);
                return;
            }
            case 3: {
                StartItemProvider startItemProvider = (StartItemProvider) this.target;
                MyTimerBean timerBean = (MyTimerBean) this.payload;
                // The row is found by equality when the click happens, not captured at bind time,
                // so rows that moved still get the right index. -1 means the bean has left the
                // list, and the click then does nothing.
                int indexOf = startItemProvider.adapter.getData().indexOf(timerBean);
                if (indexOf != -1) {
                    MyStartAdapter startAdapter = startItemProvider.adapter;
                    MyTimerBean currentTimer = startAdapter.getItem(indexOf);
                    // This toggles the timer. Resetting lastTickTime on resume makes elapsed time
                    // count from now, not from when it was paused.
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
                    // Only this row is rebound, to show the new running state.
                    startAdapter.notifyItemChanged(indexOf);
                    return;
                }
                return;
            }
            case 4: {
                AlarmForegroundService alarmForegroundService = (AlarmForegroundService) this.target;
                MyAlarmBean alarmBean = (MyAlarmBean) this.payload;
                // Dismissal order: stop the sound, remove the overlay, update the stored list,
                // broadcast, then stop the service.
                Ringtone ringtone = alarmForegroundService.ringtone;
                if (ringtone != null && ringtone.isPlaying()) {
                    alarmForegroundService.ringtone.stop();
                }
                View view2 = alarmForegroundService.alarmView;
                // alarmShown keeps removeView from being called on a view that is not attached.
                // WindowManager throws IllegalArgumentException in that case.
                if (view2 != null && (alarmForegroundService.windowManager != null) && alarmForegroundService.alarmShown) {
                    alarmForegroundService.windowManager.removeView(view2);
                    alarmForegroundService.alarmShown = false;
                }
                // Alarms are stored as a JSON list under "AlarmClock". If the string is empty,
                // nothing is parsed or written back.
                String string = SPUtil.getString(alarmForegroundService, "AlarmClock", "");
                if (!TextUtils.isEmpty(string)) {
                    List list = (List) JsonUtils.fromJson(string, new AlarmListTypeToken(alarmForegroundService).getType());
                    if (list != null && list.size() > 0) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= list.size()) {
                                break;
                            }
                            MyAlarmBean bean = (MyAlarmBean) list.get(i2);
                            // The match is by id, because parsing creates new objects. Only the
                            // first match is changed. Only when repeat equals "永不" is the stored
                            // alarm disabled; other repeat values stay enabled.
                            if (bean.getId() == alarmBean.getId()) {
                                if (alarmBean.repeat.equals("永不")) {
                                    bean.enabled = false;
                                }
                                break;
                            } else {
                                i2++;
                            }
                        }
                    }
                    SPUtil.putString(alarmForegroundService, "AlarmClock", JsonUtils.toJson(list));
                }
                // The broadcast is sent even when the stored list was not rewritten.
                alarmForegroundService.sendBroadcast(new Intent("ALARM_DATA_UPDATED"));
                alarmForegroundService.stopSelf();
                return;
            }
            case 5: {
                BaseTabFragmentHomeActivity.d((BaseTabFragmentHomeActivity) this.target,
                        (BaseTabFragmentHomeActivity.FragmentViewBinder) this.payload, view);
                return;
            }
            default: {
                // Type 6 lands here, and so does any type value not handled above.
                StkPermissionHelper.a((Activity) this.target, (com.blankj.utilcode.util.e_2.a_2.a_3) this.payload, view);
            }
        }
    }
}
