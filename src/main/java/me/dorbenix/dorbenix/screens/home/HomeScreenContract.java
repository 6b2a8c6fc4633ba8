/*
 * Pairs the home screen's view and presenter interfaces with a start helper that opens
 * HomeActivity through the base activity's clear-task push. The presenter turns list positions
 * into effects; the view shows the lists, loads effect paths into named slots and shows or hides
 * hints.
 */
package me.dorbenix.dorbenix.screens.home;

import java.util.List;

import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public abstract class HomeScreenContract {

    public static void start(BaseActivity baseActivity) {
        baseActivity.startActivityPushWithClearTask(HomeActivity.class);
    }

    /**
     * Declared without a modifier, so View and Presenter are visible only inside this package.
     */
    interface View {
        void showMouthOpenMessage();
        void hideMouthOpenMessage();
        void showUserMessage(String message, int iconResId);
        void hideUserMessage();
        void switchEffect(String slot, String path);
        void switchEffect(String slot, String path, int face);
        void setupView(List<AREffect> filters, List<AREffect> masks, List<AREffect> effects, List<HomeTextItem> items);
    }

    interface Presenter {
        void fetchData();
        void switchFilter(int position);
        void switchMask(int position);
        void switchEffect(int position);
        void trackEffectChange(String eventName);
        void setInitialized(boolean value);
    }
}
