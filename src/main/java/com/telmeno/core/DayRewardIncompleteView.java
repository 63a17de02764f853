package com.telmeno.core;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.adcore.base.views.DayRewardProgressBar;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;

import unnamed.StringDecoder;
import unnamed.RewardUnit;

public class DayRewardIncompleteView extends BaseRewardView implements View.OnClickListener {

    private final TextView remainingTimeText;
    private final TextView totalCoinText;
    private final TextView titleText;
    private AdModuleExcitationBean moduleBean;
    private DayRewardProgressBar progressBar;
    private TextView playTimeText;

    public DayRewardIncompleteView(Context context, ViewGroup parent, ExcitationPageListener listener) {
        super(context, parent, listener);
        playTimeText = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeText = findView(R.id.remaing_time_tv);
        totalCoinText = findView(R.id.total_coin_tv);
        titleText = findView(R.id.title);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.ssdk_day_reward_no_complete_layout;
    }

    @Override
    public void bind ( AdModuleExcitationBean bean ) {
        moduleBean = bean;
        if (bean == null) {
            return;
        }
        if (playTimeText != null) {
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getModuleAction(), bean.getTotalAwardCount(), bean.getTotalAward(),RewardUnit.getName())));
        }
        if (remainingTimeText != null) {
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), RewardUnit.getName(), bean.getUserCoin()));
        }
        if (progressBar != null) {
            progressBar.setProgress(bean.getTotalAward(), bean.getTodayAward());
        }
        titleText.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_play_btn) {
            if (listener != null) {
                listener.requestClose();
            }
            if (moduleBean != null) {
                HashMap map = new HashMap<>();
                String moduleName = moduleBean.getModuleName();
                map.put(StringDecoder.decode(""), moduleName);
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsManager.getIns(v.getContext()).doStatistics(StringDecoder.decode(""), map);
            }
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.requestClose();
            }
        }
    }
}
