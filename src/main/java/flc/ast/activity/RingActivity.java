/*
 * Lists the device's ringtone and notification sounds and preselects the row whose title equals
 * the incoming "Ring_Name" extra. Tapping a row previews it through a MediaPlayer, and save
 * returns that row's URI and title. pos holds the selected index, which the click handler and save
 * share. A single mediaPlayer is released before each new preview and again on pause and destroy.
 */
package flc.ast.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.MyRingAdapter;
import flc.ast.bean.MyRingBean;
import flc.ast.databinding.ActivityRingBinding;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

public class RingActivity extends BaseAc<ActivityRingBinding> {

    private MyRingAdapter ringAdapter;

    private MediaPlayer mediaPlayer;

    /**
     * Starts at 0. If no title matches, save returns the first row even though it is not marked.
     */
    private int pos = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_ring;
    }

    @Override
    public void initView() {
        mDataBinding.rvRingList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        ringAdapter = new MyRingAdapter();
        mDataBinding.rvRingList.setAdapter(ringAdapter);
        ringAdapter.setOnItemClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivRingSave.setOnClickListener(this);

    }

    @Override
    public void initData() {
        getRingtones();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview so it does not keep playing after the screen leaves the foreground.
        stopAudio();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRingSave:
                // getItemOrNull guards an empty list. With no ringtones found, the adapter is
                // never filled and save does nothing.
                if (ringAdapter.getItemOrNull(pos) != null) {
                    Intent data = new Intent();
                    data.putExtra("Ring_Url", ringAdapter.getItem(pos).getRingUrl());
                    data.putExtra("Ring_Name", ringAdapter.getItem(pos).ringName);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the previous row before marking the new one, and both positions are rebound.
        ringAdapter.getItem(pos).selected = false;
        ringAdapter.notifyItemChanged(pos);
        pos = position;
        ringAdapter.getItem(position).selected = true;
        ringAdapter.notifyItemChanged(position);
        playRingtone(ringAdapter.getItem(position).getRingUrl());
    }

    private void playRingtone(String ringtoneUri) {
        try {
            // Releases any earlier player first, so only one preview plays at a time.
            stopAudio();

            Uri uri = Uri.parse(ringtoneUri);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM) // Alarm stream
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
            );
            mediaPlayer.setVolume(0.2F, 0.2F);
            // prepare runs synchronously. A bad URI or data source throws here, which is caught
            // and shown as the PlayFailed toast.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.PlayFailed);
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            try {
                // 如果还在播放，停止播放
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // 释放 MediaPlayer 资源
                mediaPlayer.release();
                // Clearing the reference makes a later stopAudio call a no-op.
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取铃声和通知音
    private void getRingtones() {
        List<MyRingBean> mList = new ArrayList<>();
        pos = 0;
        RingtoneManager ringtoneManager = new RingtoneManager(RingActivity.this);
        // Both types are combined with a bitwise OR, so one cursor returns ringtones and
        // notification sounds together.
        ringtoneManager.setType(RingtoneManager.TYPE_RINGTONE | RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = ringtoneManager.getCursor();
        while (cursor.moveToNext()) {
            String ringName = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            // The URI is looked up by the cursor's current position, which keeps it aligned with
            // the title read from the same row.
            String ringUri = ringtoneManager.getRingtoneUri(cursor.getPosition()).toString();
            mList.add(new MyRingBean(ringUri, ringName, false));
        }
        cursor.close();
        if (mList.size() > 0) {
            // 获取传过来的已经选中的铃声
            String ringName = getIntent().getStringExtra("Ring_Name");
            for (int i = 0; i < mList.size(); i++) {
                // If several titles match, each matching row is marked and pos ends at the last
                // match.
                if (mList.get(i).ringName.equals(ringName)) {
                    mList.get(i).selected = true;
                    pos = i;
                }
            }
            ringAdapter.setList(mList);
        }
    }
}
