package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.HashMap;

import unnamed.StringDecoder;
import unnamed.RewardUnit;

public class DayRewardCompleteView extends BaseRewardView implements View.OnClickListener {

    private final ImageView recImage;
    private final TextView titleText;
    private final TextView myCoinText;
    private final TextView todayRewardText;
    private AdModuleExcitationBean moduleBean;
        public DayRewardCompleteView(Context context, ViewGroup parent, ExcitationPageListener listener) {
        super(context, parent, listener);
            titleText = findView(R.id.title);
            myCoinText = findView(R.id.my_coin);
            todayRewardText = findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
            recImage = findView(R.id.rec_img);
            recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.ssdk_day_reward_complete_layout_2;
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }
        moduleBean = bean;
        titleText.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
        if (TextUtils.isEmpty(moduleBean.getTextLine1())) {
            myCoinText.setText(String.format(StringDecoder.decode(""), RewardUnit.getName(), bean.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(),RewardUnit.getName()));
        } else {
            myCoinText.setText(moduleBean.getTextLine1());
            myCoinText.setTextColor(0xFFFFFFFF);
            if (!TextUtils.isEmpty(moduleBean.getTextLine2())) {
                todayRewardText.setText(moduleBean.getTextLine2());
            }
            moduleBean.setTextLine1("");
            moduleBean.setTextLine2("");
        }
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance()
                    .displayImage(bean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
    }

    private void onRecommendClick(Context context, String clickType) {
        if (listener == null) return;
        if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getRecommendProtocol())) {
            listener.handleJump(moduleBean.getRecommendProtocol());
        }
        listener.requestClose();
        if (moduleBean != null) {
            HashMap map = new HashMap<>();
            String moduleName = moduleBean.getModuleName();
            map.put(StringDecoder.decode(""), moduleName);
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(listener.isAutoPop() ? "" : ""));
            map.put(StringDecoder.decode(""), clickType);
            String linkedName = moduleBean.getRecommendModuleName();
            map.put(StringDecoder.decode(""), linkedName);
            String quitBannerImgName = moduleBean.getQuitBannerImgName();
            map.put(StringDecoder.decode(""), quitBannerImgName);
            StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), map);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.requestClose();
            }
        }else if(id == R.id.rec_img){
            onRecommendClick(view.getContext(), StringDecoder.decode(""));
        }
    }
}
