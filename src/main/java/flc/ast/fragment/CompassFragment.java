/*
 * Shows a live compass. initView starts the CompassUtil singleton with a listener, and each
 * reported heading change rotates the dial image and updates the degree text and a sector name.
 * onDestroy stops the singleton.
 */
package flc.ast.fragment;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import flc.ast.databinding.FragmentCompassBinding;

import jbhl.nzzs.srtsz.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.CompassUtil;

public class CompassFragment extends BaseNoModelFragment<FragmentCompassBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_compass;
    }

    @Override
    public int getPageType() {
        return 4;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.container5);
        // Each callback carries the previous and the new angle. The dial turns by the negated
        // angles, so it rotates against the heading, about a pivot at half the parent's width and
        // height.
        CompassUtil.getInstance().start(new CompassUtil.IListener() {
            @Override
            public void onAngleChanged(int angleBefore, int angleAfter) {
                //动画效果
                RotateAnimation rAn = new RotateAnimation(
                        -angleBefore, -angleAfter,
                        RotateAnimation.RELATIVE_TO_PARENT, 0.5f,
                        RotateAnimation.RELATIVE_TO_PARENT, 0.5f
                );
                // The animation runs for 200 ms at a linear rate. fillAfter keeps the end rotation
                // visible until the next animation starts from -angleBefore.
                rAn.setDuration(200);
                rAn.setInterpolator(new LinearInterpolator());
                rAn.setFillAfter(true);
                mDataBinding.ivCompass.startAnimation(rAn);

                // The degree sign is appended directly to the integer angle, so 90 shows as "90˚".
                mDataBinding.tvAngleValue.setText(angleAfter + "˚");
                mDataBinding.tvAngleName.setText(getAngleText(angleAfter));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompassUtil.getInstance().stop();
    }

    /**
     * Splits the circle into eight sectors. Four are 30 degrees wide and centred on 0, 90, 180 and
     * 270: for example, 350 and 10 map to AngleText1, and 90 maps to AngleText3. The four
     * 60-degree sectors lie between them, and anything above 285 and below 345 falls to
     * AngleText8. Negative values fall into AngleText1, because they satisfy degree <= 15.
     */
    private String getAngleText(int degree) {
        int resId;
        if (degree >= 345 || degree <= 15) {
            resId = R.string.AngleText1;
        } else if (degree > 15 && degree <= 75) {
            resId = R.string.AngleText2;
        } else if (degree > 75 && degree <= 105) {
            resId = R.string.AngleText3;
        } else if (degree > 105 && degree <= 165) {
            resId = R.string.AngleText4;
        } else if (degree > 165 && degree <= 195) {
            resId = R.string.AngleText5;
        } else if (degree > 195 && degree <= 255) {
            resId = R.string.AngleText6;
        } else if (degree > 255 && degree <= 285) {
            resId = R.string.AngleText7;
        } else {
            resId = R.string.AngleText8;
        }
        return getString(resId);
    }
}
