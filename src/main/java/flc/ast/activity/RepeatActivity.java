/*
 * Lets the user pick repeat days from seven fixed rows taken from the Week1 to Week7 string
 * resources. Rows whose label appears in the incoming space-separated "Week_Name" extra are
 * pre-ticked. Tapping a row flips its selected flag. Save returns the ticked labels, joined by
 * spaces, with RESULT_OK.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.MyWeekAdapter;
import flc.ast.bean.MyWeekBean;
import flc.ast.databinding.ActivityRepeatBinding;

import java.util.ArrayList;
import java.util.List;

import jbhl.nzzs.srtsz.R;

public class RepeatActivity extends BaseAc<ActivityRepeatBinding> {

    private MyWeekAdapter weekAdapter;

    private String weekName = "";

    @Override
    public int onCreate() {
        return R.layout.activity_repeat;
    }

    @Override
    public void initView() {
        mDataBinding.rvWeekList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        weekAdapter = new MyWeekAdapter();
        mDataBinding.rvWeekList.setAdapter(weekAdapter);
        weekAdapter.setOnItemClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivWeekSave.setOnClickListener(this);
    }

    @Override
    public void initData() {

        List<MyWeekBean> mList = new ArrayList<>();
        mList.add(new MyWeekBean(getString(R.string.Week1), false));
        mList.add(new MyWeekBean(getString(R.string.Week2), false));
        mList.add(new MyWeekBean(getString(R.string.Week3), false));
        mList.add(new MyWeekBean(getString(R.string.Week4), false));
        mList.add(new MyWeekBean(getString(R.string.Week5), false));
        mList.add(new MyWeekBean(getString(R.string.Week6), false));
        mList.add(new MyWeekBean(getString(R.string.Week7), false));
        // 获取传过来的已经选中的星期
        String weekData = getIntent().getStringExtra("Week_Name");
        // Labels are separated by single spaces. String.split drops trailing empty strings, so "A
        // C " gives ["A","C"]. A row is ticked when its label equals any token, so a label such as
        // "never" ticks nothing.
        String[] week = weekData.split(" ");
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < week.length; j++) {
                if (mList.get(i).getWeekName().equals(week[j])) {
                    mList.get(i).selected = true;
                }
            }
        }
        weekAdapter.setList(mList);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivWeekSave:
                // Only save returns RESULT_OK. Back finishes with no result, so the caller keeps
                // its current label.
                Intent data = new Intent();
                data.putExtra("Week_Name", getWeekName());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Flips only the tapped row and rebinds just that position.
        weekAdapter.getItem(position).selected = !weekAdapter.getItem(position).selected;
        weekAdapter.notifyItemChanged(position);
    }

    /**
     * Adds each ticked label followed by a space, in row order. For example, ticking the first and
     * third rows gives "L1 L3 ", and ticking none gives "", which AddClockActivity shows as
     * "never".
     */
    private String getWeekName() {
        weekName = "";
        for (int i = 0; i < weekAdapter.getValidData().size(); i++) {
            if (weekAdapter.getItem(i).selected) {
                weekName += weekAdapter.getItem(i).getWeekName() + " ";
            }
        }
        return weekName;
    }
}
