// Stand-in for the maker's framework class (not served): stark.common.basic.utils.DialogUtil.
package stark.common.basic.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jbhl.nzzs.srtsz.R;

/**
 * Confirm dialogs.
 */
public class DialogUtil {

    /**
     * Shows a dialog with a header image (R.id.iv_header), the title when not empty, the content,
     * an ad container (R.id.rl_container) and the cancel and sure buttons, plus the VIP button
     * when vipText is not empty. Any button closes the dialog, then tells its listener.
     *
     * @return the dialog's content view
     */
    public static FrameLayout asYNCConfirm(Activity activity, String title, String content, String cancelText,
                                           String sureText, String vipText, final IYNCConfirmListener listener,
                                           final View.OnClickListener vipListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // closed only by its buttons, so one of the listeners always hears of it
        dialog.setCancelable(false);

        FrameLayout root = new FrameLayout(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The header sits in a RelativeLayout: its caller gives it RelativeLayout.LayoutParams.
        RelativeLayout header = new RelativeLayout(activity);
        ImageView ivHeader = new ImageView(activity);
        ivHeader.setId(R.id.iv_header);
        header.addView(ivHeader);
        column.addView(header);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(activity);
            tvTitle.setText(title);
            column.addView(tvTitle);
        }
        TextView tvContent = new TextView(activity);
        tvContent.setText(content);
        column.addView(tvContent);

        RelativeLayout rlContainer = new RelativeLayout(activity);
        rlContainer.setId(R.id.rl_container);
        column.addView(rlContainer);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(buttons);

        Button btnCancel = new Button(activity);
        btnCancel.setText(cancelText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        buttons.addView(btnCancel);

        Button btnSure = new Button(activity);
        btnSure.setText(sureText);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        buttons.addView(btnSure);

        if (!TextUtils.isEmpty(vipText)) {
            Button btnVip = new Button(activity);
            btnVip.setText(vipText);
            btnVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    vipListener.onClick(v);
                }
            });
            buttons.addView(btnVip);
        }

        dialog.setContentView(root);
        dialog.show();
        return root;
    }

    /**
     * Answers of the confirm dialog.
     */
    public interface IYNCConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
