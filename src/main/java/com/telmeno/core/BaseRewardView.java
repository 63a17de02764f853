package com.telmeno.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.telmeno.core.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardView {
    private final View rootView;
    ExcitationPageListener listener;

    public BaseRewardView(Context context, ViewGroup parent, ExcitationPageListener listener) {
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    /**
     * 获取view
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * 获取根布局
     */
    public <T extends ViewGroup> T getRootGroup() {
        return (T) rootView;
    }


    /**
     * 获取布局ID
     */
    @LayoutRes
    abstract int getLayoutId();


    abstract public void bind(AdModuleExcitationBean bean);

}
