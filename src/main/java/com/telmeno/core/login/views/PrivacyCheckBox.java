package com.telmeno.core.login.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.DialogCallback;

import unnamed.StringDecoder;

public class PrivacyCheckBox extends LinearLayout {
    private boolean checked;
    private ImageView checkImage;
    private TextView contentView;
    private DialogCallback itemClickListener;

    public PrivacyCheckBox(Context context) {
        this(context, null);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setupText() {

        String userProtocolWord=getResources().getString(R.string.module_anti_addiction_dialog_tips_user_protocol_part);
        String privacyWord=getResources().getString(R.string.module_anti_addiction_dialog_tips_privacy_part);
        String fullText=getResources().getString(R.string.module_anti_addiction_dialog_tips,userProtocolWord, privacyWord);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(fullText);

        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(itemClickListener != null) {
                    itemClickListener.onUserProtocolClick();
                }
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(itemClickListener != null) {
                    itemClickListener.onPrivacyClick();
                }
            }
        };
        int uStart = fullText.indexOf(userProtocolWord);
        int uEnd = uStart + userProtocolWord.length();
        spannableStringBuilder.setSpan(userProtocolSpan, uStart, uEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int pStart = fullText.indexOf(privacyWord);
        int pEnd = pStart + privacyWord.length();
        spannableStringBuilder.setSpan(privacySpan, pStart, pEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(spannableStringBuilder);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
        ForegroundColorSpan foregroundColorSpan2= new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
        spannableStringBuilder.setSpan(foregroundColorSpan,uStart,uEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2,pStart,pEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableStringBuilder);

    }

    private void toggle(View v) {
        checked = !checked;
        updateImage();
    }

    private void updateImage() {
        checkImage.setImageResource(getImageResources());
    }

    private @DrawableRes
    int getImageResources() {
        return checked ? R.mipmap.anti_addiction_privacy_check_box_check : R.mipmap.anti_addiction_privacy_check_box_normal;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checked = false;
        checkImage = findViewById(R.id.iv_check_box);
        contentView = findViewById(R.id.tv_content);
        setupText();
        setOnClickListener(v -> {
            toggle(v);
        });
        updateImage();
    }

    public void setItemClickListener(DialogCallback listener) {
        itemClickListener = listener;
    }

}
