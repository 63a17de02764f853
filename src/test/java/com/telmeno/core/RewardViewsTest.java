package com.telmeno.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmeno.core.adcore.base.views.DayRewardProgressBar;
import com.telmeno.core.base.beans.AdModuleExcitationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The reward-result views fill from a bean and answer their buttons through ExcitationPageListener. */
@RunWith(RobolectricTestRunner.class)
public class RewardViewsTest {
    /**
     * Every listener call is logged in order, so a test can assert the exact sequence of
     * callbacks.
     */
    final List<String> calls = new ArrayList<>();
    final ExcitationPageListener listener = new ExcitationPageListener() {
        @Override public void requestClose() { calls.add("close"); }
        @Override public boolean isAutoPop() { return false; }
        @Override public void handleJump(String protocol) { calls.add("jump " + protocol); }
        @Override public void finishPage() { calls.add("finish"); }
    };
    Activity activity;
    FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        // ImageLoader is a process-wide singleton that outlives a single test. Init it only when
        // not yet done, because the beans below hand the views image URLs.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        }
    }

    /**
     * Gson parses leniently by default, so the tests can use single quotes and unquoted keys.
     */
    static AdModuleExcitationBean bean(String json) {
        return new Gson().fromJson(json, AdModuleExcitationBean.class);
    }

    /**
     * Buttons are looked up under the view's root group. An id absent from the layout throws a
     * NullPointerException here.
     */
    void click(BaseRewardView view, int id) {
        view.getRootGroup().findViewById(id).performClick();
    }

    @Test
    public void dayRewardCompleteShowsTheServerLinesAndJumpsToTheRecommendation() {
        DayRewardCompleteView view = new DayRewardCompleteView(activity, parent, listener);
        AdModuleExcitationBean bean = bean("{moduleName:'m',textLine1:'line one',textLine2:'line two',"
                + "recommendProtocol:'{\"type\":\"web\"}',quitBannerImgUrl:'http://localhost/b.png'}");
        view.bind(bean);
        assertEquals("line one", ((TextView) view.findView(R.id.my_coin)).getText().toString());
        assertEquals("line two", ((TextView) view.findView(R.id.today_reward)).getText().toString());
        // bind consumes textLine1: the view keeps the text, but the bean's line is left empty.
        assertEquals("", bean.getTextLine1());
        // The recommendation image jumps with recommendProtocol and then requests close. The close
        // button then adds a third entry.
        click(view, R.id.rec_img);
        assertEquals("[jump {\"type\":\"web\"}, close]", calls.toString());
        click(view, R.id.close_btn);
        assertEquals("close", calls.get(2));
    }

    @Test
    public void dayRewardIncompleteFillsTheProgressAndClosesOnEitherButton() {
        DayRewardIncompleteView view = new DayRewardIncompleteView(activity, parent, listener);
        view.bind(bean("{moduleName:'m',totalAward:200,todayAward:50,usableAwardCount:3,userCoin:900}"));
        DayRewardProgressBar bar = view.findView(R.id.reward_progress);
        // Progress is todayAward / totalAward: 50 / 200 = 0.25.
        assertEquals(0.25f, bar.getProgress(), 0.001f);
        click(view, R.id.continue_play_btn);
        click(view, R.id.close_btn);
        assertEquals("[close, close]", calls.toString());
    }

    @Test
    public void excitationCompleteJumpsAndFinishesFromBannerAndEarnMore() {
        ExcitationCompleteView view = new ExcitationCompleteView(activity, parent, listener);
        view.bind(bean("{moduleName:'m',totalAward:20,userCoin:900,recommendProtocol:'p',"
                + "recommendModuleBanner:'http://localhost/r.png'}"));
        click(view, R.id.earn_more_btn);
        click(view, R.id.banner);
        click(view, R.id.continue_btn);
        // Earn-more and the banner each give jump, close and finish. Continue only closes.
        assertEquals("[jump p, close, finish, jump p, close, finish, close]", calls.toString());
        // After rebinding without recommendProtocol, earn-more no longer jumps but still closes
        // and finishes.
        view.bind(bean("{moduleName:'m'}"));
        calls.clear();
        click(view, R.id.earn_more_btn);
        assertEquals("[close, finish]", calls.toString());
    }
}
