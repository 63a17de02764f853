package com.telmeno.core.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseAntiDialog;

/**
 * <p>
 * 限制提示弹窗基类
 * </p>
 */
public abstract class BaseLimitDialog extends BaseAntiDialog {

    private TextView contentView;
    private TextView buttonView;

    private View.OnClickListener clickListener;

    protected abstract String getContentText();

    protected abstract String getButtonText();

    protected void setConfirmAction(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private void onButtonClicked(View v) {
        dialog.dismiss();
        if (this.clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_base_content;
    }

    @Override
    protected void initDialog(View dialogView) {
        contentView = dialogView.findViewById(R.id.tv_content);
        buttonView = dialogView.findViewById(R.id.tv_btn);
        String content = getContentText();
        if (content != null) {
            contentView.setText(content);
        }

        String buttonText = getButtonText();
        if (buttonText != null) {
            buttonView.setText(buttonText);
        }

        buttonView.setOnClickListener(this::onButtonClicked);
    }
}
