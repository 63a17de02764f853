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

import unnamed.RewardUnit;

import static unnamed.StringDecoder.decode;

public class ExcitationCompleteView extends BaseRewardView implements View.OnClickListener {
    private TextView totalAwardTv; // 赚钱数
    private ImageView bannerImage;
    private TextView titleTv;
    private AdModuleExcitationBean excitationBean; //激励信息
    private TextView totalCoinTv; //累计金币

    public ExcitationCompleteView(Context context, ViewGroup container, ExcitationPageListener dataListener) {
        super(context, container, dataListener);
        totalAwardTv = (TextView) findView(R.id.total_award_coin_tv);
        totalCoinTv = (TextView) findView(R.id.total_coin_tv);
        bannerImage = (ImageView) findView(R.id.banner);
        bannerImage.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleTv = (TextView) findView(R.id.title);
    }

    @Override
    public void bind(AdModuleExcitationBean data) {
        if(data == null){
            return;
        }
        this.excitationBean = data;
        if(totalAwardTv != null)
            totalAwardTv.setText(String.format(decode(""), data.getTotalAward(), RewardUnit.getName()));
        if(bannerImage != null) {
            ImageLoader.getInstance().displayImage(data.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if(totalCoinTv != null){
            totalCoinTv.setText(String.format(decode(""), RewardUnit.getName(), data.getUserCoin()));
        }
        titleTv.setText(String.format(decode(""), excitationBean != null ? excitationBean.getModuleName() : "") );
    }

    @Override
    int getLayoutId() {
        return R.layout.ssdk_day_reward_complete_layout;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.continue_btn){
            if(listener != null) {
                listener.requestClose();
                if (excitationBean != null) {
                    HashMap<String, String> params = new HashMap<>();
                    String moduleName = excitationBean.getModuleName();
                    params.put(decode(""), moduleName);
                    params.put(decode(""), decode(""));
                    String isAutomatic = listener.isAutoPop() ? decode("") : decode("");
                    params.put(decode(""), isAutomatic);
                    params.put(decode(""), decode(""));
                    StatisticsManager.getIns(view.getContext()).doStatistics(decode(""), params);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            jumpAndReport(view.getContext(), decode(""));
        } else if(id == R.id.banner){
            jumpAndReport(view.getContext(), decode(""));
        }else if(id == R.id.close_btn){
            if(listener != null){
                listener.requestClose();
            }
        }
    }
    private void jumpAndReport(Context context, String clickType){
        if(listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                listener.handleJump(excitationBean.getRecommendProtocol());
            }
            listener.requestClose();
            listener.finishPage();

            if (excitationBean != null) {
                HashMap<String, String> params = new HashMap<>();
                String moduleName = excitationBean.getModuleName();
                params.put(decode(""), moduleName);
                params.put(decode(""), decode(""));
                String isAutomatic = listener.isAutoPop() ? decode("") : decode("");
                params.put(decode(""), isAutomatic);
                params.put(decode(""), clickType);
                String recommendModuleName = excitationBean.getRecommendModuleName();
                params.put(decode(""), recommendModuleName);
                StatisticsManager.getIns(context).doStatistics(decode(""), params);
            }
        }
    }
}
