/*
 * Manages the alarm list, which is stored as one JSON array of MyAlarmBean under the SPUtil key
 * "AlarmClock". getReData is the single refresh path: it reads that JSON, seeds three default
 * alarms through DefaultSave when nothing is stored, and fills a vertical list of all alarms and a
 * horizontal list of the open ones. Toggling or deleting a row rereads the stored JSON, edits it
 * by id, schedules or cancels the system alarm through AlarmScheduler, writes it back, and then
 * calls getReData. On Android 12+ the add button and all row actions are gated on exact-alarm
 * permission. A separate hint and dialog lead to the overlay permission screen, and a receiver
 * registered only while resumed reloads the list when an "ALARM_DATA_UPDATED" broadcast arrives.
 */
package flc.ast.fragment;

import com.google.gson.reflect.TypeToken;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import common.AppConstants;
import com.blankj.utilcode.util.GsonUtils;

import flc.ast.activity.AddClockActivity;
import flc.ast.adapter.MyClock2Adapter;
import flc.ast.adapter.MyClockAdapter;
import flc.ast.bean.MyAlarmBean;
import flc.ast.databinding.FragmentAlarmClockBinding;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

import alarm.AlarmScheduler;
import alarm.OverlayPermissionChecker;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class AlarmClockFragment extends BaseNoModelFragment<FragmentAlarmClockBinding> {

    /**
     * Built once in OpenDialog, which runs from initView. The tvOpenPerm click shows it only while
     * overlay permission is missing.
     */
    private Dialog myOpenDialog;
    private MyClockAdapter clockAdapter;
    /**
     * Schedules or cancels a bean's system alarm. It is created in initView, so SetOpen and
     * delData depend on initView having run first.
     */
    private AlarmScheduler EditAlarm;
    private MyClock2Adapter cNowAdapter;
    /**
     * Created in the constructor so that onResume and onPause register and unregister the same
     * instance. Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so the two calls must stay paired.
     */
    private BroadcastReceiver dataUpdateReceiver;

    public AlarmClockFragment() {
        this.dataUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter built in onResume admits only this action. This check repeats that
                // condition before reloading.
                if ("ALARM_DATA_UPDATED".equals(intent.getAction())) {
                    // 当接收到数据更新广播时，只刷新列表数据
                    getReData();
                }
            }
        };
    }

    /**
     * Seeds three closed alarms with the default ringtone URI, saves them as the whole stored
     * list, and shows them. Ids are taken from the clock minus 2, 4 and 6 ms, so if all three
     * reads return 1000 the ids are 998, 996 and 994. That keeps them distinct for id matching in
     * SetOpen and delData.
     */
    private void DefaultSave() {
        String str = getRing();
        List<MyAlarmBean> myAlarmBeanList = new ArrayList<>();
        int baseId = AppConstants.BASE_ID;

        MyAlarmBean myAlarmBean1 = new MyAlarmBean(System.currentTimeMillis() - 2, getString(R.string.default1), getString(R.string.defaultTime1), getString(R.string.RingName), str, getString(R.string.No), false,false);
        MyAlarmBean myAlarmBean2 = new MyAlarmBean(System.currentTimeMillis() - 4, getString(R.string.default2), getString(R.string.defaultTime2), getString(R.string.RingName), str, getString(R.string.No), false,false);
        MyAlarmBean myAlarmBean3 = new MyAlarmBean(System.currentTimeMillis() - 6, getString(R.string.default3), getString(R.string.defaultTime3), getString(R.string.RingName), str, getString(R.string.No), false,false);
        myAlarmBeanList.add(myAlarmBean1);
        myAlarmBeanList.add(myAlarmBean2);
        myAlarmBeanList.add(myAlarmBean3);

        String json = GsonUtils.toJson(myAlarmBeanList);
        SPUtil.putString(mContext, "AlarmClock", json);
        clockAdapter.setList(myAlarmBeanList);
        mDataBinding.rvClockList.setVisibility(View.VISIBLE);
        mDataBinding.tvNoDate.setVisibility(View.GONE);
    }

    /**
     * Works on a fresh copy read from storage, not on the adapter's list, and matches rows by id.
     * When storage is empty nothing is written, but the final getReData still seeds the defaults.
     */
    private void SetOpen(MyAlarmBean myAlarmBean) {
        String json = SPUtil.getString(mContext, "AlarmClock", "");

        if (!TextUtils.isEmpty(json)) {
            List<MyAlarmBean> listAll = GsonUtils.fromJson(json, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            if (listAll != null && listAll.size() > 0) {
                for (int i = 0; i < listAll.size(); i++) {
                    if (listAll.get(i).getId() == myAlarmBean.getId()) {
                        // The new flag is the opposite of the clicked row's flag, not of the
                        // stored one. A row shown closed therefore ends up open and scheduled.
                        listAll.get(i).open = !myAlarmBean.open;
                        if (listAll.get(i).open) {
                            EditAlarm.schedule(listAll.get(i));
                        } else {
                            EditAlarm.cancel(listAll.get(i));
                        }
                    }
                }
            }
            String s = GsonUtils.toJson(listAll);
            SPUtil.putString(mContext, "AlarmClock", s);
        }
        getReData();
    }

    private void getReData() {
        // Both lists are hidden first and re-shown only on the paths that have data. This way
        // rvNowList stays hidden when no alarm is open, even though cNowAdapter keeps its older
        // items.
        mDataBinding.tvNoDate.setVisibility(View.VISIBLE);
        mDataBinding.rvClockList.setVisibility(View.GONE);
        mDataBinding.rvNowList.setVisibility(View.GONE);

        //整个数据列表
        String json = SPUtil.getString(mContext, "AlarmClock", "");
        //已经开启的数据列表
        List<MyAlarmBean> listOpen = new ArrayList<>();

        if (!TextUtils.isEmpty(json)) {
            //转为List集合
            List<MyAlarmBean> listAll = GsonUtils.fromJson(json, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            // An empty stored list counts as no data. Deleting the last alarm therefore reseeds
            // the three defaults on the next refresh.
            if (listAll == null || listAll.size() <= 0) {
                DefaultSave();
                return;
            }
            //显示开启的集合数据
            for (int i = 0; i < listAll.size(); i++) {
                if (listAll.get(i).open) {
                    listOpen.add(listAll.get(i));
                }
            }
            //有数据时显示整个数据集合
            mDataBinding.rvClockList.setVisibility(View.VISIBLE);
            mDataBinding.tvNoDate.setVisibility(View.GONE);
            clockAdapter.setList(listAll);

            //判断已开启的数据集合，有数据显示,没数据不显示
            if (listOpen.size() > 0) {
                cNowAdapter.setList(listOpen);
                mDataBinding.rvNowList.setVisibility(View.VISIBLE);
            }

        } else {
            DefaultSave();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening the overlay settings screen in
        // onClickCallback. The result code is ignored, and the permission is checked again
        // directly.
        if (requestCode == 100 && OverlayPermissionChecker.canDrawOverlays(mActivity)) {
            hideOverlayHint();
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivAddClock) {
            // Check exact alarm permission on Android 12+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                // On API 31+ without exact-alarm permission, the dialog's positive button opens
                // the system settings page, and the return keeps the editor from opening.
                if (!am.canScheduleExactAlarms()) {
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.AlarmTitle)
                            .setMessage(R.string.AlarmTitle1)
                            .setPositiveButton(R.string.AlarmTitleSet, this::requestExactAlarmFromClick)
                            .setNegativeButton(R.string.AlarmConcle, null)
                            .show();
                    return;
                }
            }
            // Item clicks set this shared static field to the chosen alarm before starting the
            // same screen. Setting it to null here is what separates adding from editing.
            AddClockActivity.myAlarmBean = null;
            startActivity(AddClockActivity.class);
        } else if (id == R.id.tvOpenPerm) {
            if (!OverlayPermissionChecker.canDrawOverlays(mContext)) {
                myOpenDialog.show();
            }
        } else if (id == R.id.tvOpenCancel) {
            myOpenDialog.dismiss();
        } else if (id == R.id.tvOpenConfirm) {
            myOpenDialog.dismiss();
            // The overlay settings action exists from API 23. On older versions the confirm button
            // only dismisses the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The "package:" URI opens the settings entry for this app's own package.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + mActivity.getPackageName()));
                mActivity.startActivityForResult(intent, 100);
            }
        }
    }

    //去系统设置页开启“精确闹钟”
    private void ExactAlarmPermission() {
        // Uses the settings action string for requesting exact alarms. A device without that page
        // shows a toast instead of crashing with ActivityNotFoundException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                Intent i = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, R.string.NoAlarmPage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void OpenDialog() {
        // The dialog cannot be cancelled by back or an outside tap, so only its two buttons close
        // it. They are handled by the tvOpenCancel and tvOpenConfirm branches of onClickCallback.
        // Its width is 80% of the screen, for example 864 px on a 1080 px wide display.
        myOpenDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_open, null);
        myOpenDialog.setContentView(view);
        myOpenDialog.setCancelable(false);
        Window window = myOpenDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (outMetrics.widthPixels * 0.8);
        window.setAttributes(attributes);

        TextView tvOpenCancel = view.findViewById(R.id.tvOpenCancel);
        TextView tvOpenConfirm = view.findViewById(R.id.tvOpenConfirm);
        tvOpenCancel.setOnClickListener(this);
        tvOpenConfirm.setOnClickListener(this);
    }

    private void hideOverlayHint() {
        mDataBinding.tvOpenPerm.setVisibility(View.GONE);
    }

    private void delData(MyAlarmBean myAlarmBean) {
        // Removes the stored rows whose id matches and cancels the alarm using the bean that was
        // passed in, then writes the list back and refreshes the UI.
        String json = SPUtil.getString(mContext, "AlarmClock", "");
        if (!TextUtils.isEmpty(json)) {
            List<MyAlarmBean> listAll = GsonUtils.fromJson(json, new TypeToken<List<MyAlarmBean>>() {
            }.getType());
            if (listAll != null && listAll.size() > 0) {
                for (int i = 0; i < listAll.size(); i++) {
                    if (listAll.get(i).getId() == myAlarmBean.getId()) {
                        listAll.remove(i);
                        EditAlarm.cancel(myAlarmBean);
                    }
                }
            }
            String s = GsonUtils.toJson(listAll);
            SPUtil.putString(mContext, "AlarmClock", s);
        }
        getReData();
    }

    // 弹窗点击
    private void requestExactAlarmFromItemClick(
            DialogInterface dialog,
            int which
    ) {
        // The dialog and button index are ignored. Both positive-button handlers only open the
        // exact-alarm settings page.
        ExactAlarmPermission();
    }

    // 弹窗点击
    private void requestExactAlarmFromClick(
            DialogInterface dialog,
            int which
    ) {
        ExactAlarmPermission();
    }

    private String getRing() {
        //获取默认的手机系统自带铃声
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // Returns the default ringtone URI as a string, or an empty string when there is no
        // default or it cannot be loaded as a Ringtone.
        if (alert != null) {
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, alert);
            if (ringtone != null) {
                ringtone.getTitle(mContext);
                return alert.toString();
            }
        }
        return "";
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_alarm_clock;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.container5);

        //正在运行的数据显示列表
        mDataBinding.rvNowList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        cNowAdapter = new MyClock2Adapter();
        mDataBinding.rvNowList.setAdapter(cNowAdapter);
        cNowAdapter.setOnItemClickListener(this);

        //总的数据显示列表
        mDataBinding.rvClockList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        clockAdapter = new MyClockAdapter();
        mDataBinding.rvClockList.setAdapter(clockAdapter);
        // Registers the edit area, the on/off switch and the delete icon as child click targets.
        // onItemClickCallback tells them apart by view id.
        clockAdapter.addChildClickViewIds(R.id.llClockEdit, R.id.isCOpen, R.id.ivCDel);
        clockAdapter.setOnItemClickListener(this);
        clockAdapter.setOnItemChildClickListener(this);

        EditAlarm = new AlarmScheduler(mContext);

        mDataBinding.ivAddClock.setOnClickListener(this);
        mDataBinding.tvOpenPerm.setOnClickListener(this);

        EditAlarm = new AlarmScheduler(mContext);
        // Building the dialog here ensures myOpenDialog exists before any tvOpenPerm click can
        // reach it.
        OpenDialog();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Check exact alarm permission on Android 12+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // This gate runs before the adapter check, so on Android 12+ without exact-alarm
            // permission every row action, including delete, is replaced by the dialog.
            if (!am.canScheduleExactAlarms()) {
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.AlarmTitle)
                        .setMessage(R.string.AlarmTitle1)
                        .setPositiveButton(R.string.AlarmTitleSet, this::requestExactAlarmFromItemClick)
                        .setNegativeButton(R.string.AlarmConcle, null)
                        .show();
                return;
            }
        }
        // Adapter identity decides which list was tapped. Rows in the open-alarms list always open
        // the editor.
        if (adapter == clockAdapter) {
            int id = view.getId();
            if (id == R.id.llClockEdit) {
                AddClockActivity.myAlarmBean = clockAdapter.getItem(position);
                startActivity(AddClockActivity.class);
            } else if (id == R.id.isCOpen) {
                SetOpen(clockAdapter.getItem(position));
            } else if (id == R.id.ivCDel) {
                delData(clockAdapter.getItem(position));
            }
        } else if (adapter == cNowAdapter) {
            AddClockActivity.myAlarmBean = cNowAdapter.getItem(position);
            startActivity(AddClockActivity.class);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //判断是否打开悬浮窗权限
        if (OverlayPermissionChecker.canDrawOverlays(mContext)) {
            mDataBinding.tvOpenPerm.setVisibility(View.GONE);
        } else {
            mDataBinding.tvOpenPerm.setVisibility(View.VISIBLE);
        }
        // The list reloads before the receiver is registered, so changes made while paused are
        // still picked up.
        getReData();
        // 注册广播接收数据更新
        IntentFilter filter = new IntentFilter("ALARM_DATA_UPDATED");
        requireContext().registerReceiver(dataUpdateReceiver, filter);

    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so broadcasts are handled only while the
        // fragment is resumed.
        super.onPause();
        // 注销广播
        requireContext().unregisterReceiver(dataUpdateReceiver);
    }
}
