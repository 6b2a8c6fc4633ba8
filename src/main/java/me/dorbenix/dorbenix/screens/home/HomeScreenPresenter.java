/*
 * Handles the home screen's selections. fetchData hands AssetsRepository's filter, mask, effect
 * and option lists to the view. Each switch method maps a carousel position to an AREffect,
 * updates the hint, records a tracking event and tells the view which effect path to load into
 * which slot. Switches are ignored until setInitialized(true) and when the position is already
 * selected. The three selected indices are shared with trackEffectChange, which tags each event
 * with the current selections.
 */
package me.dorbenix.dorbenix.screens.home;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.tracking.Track;

class HomeScreenPresenter implements HomeScreenContract.Presenter {

    private HomeScreenContract.View view;
    private AssetsInteractor assetsInteractor;
    private AssetsRepository assetsRepository;

    /**
     * Starting at -1 means the first switch to position 0 still counts as a change.
     */
    private int selectedMaskIndex = -1;
    private int selectedEffectIndex = -1;
    private int selectedFilterIndex = -1;

    /**
     * Stays false until setInitialized(true), and every switch method returns without effect while
     * it is false.
     */
    private boolean initialized = false;

    @Inject
    HomeScreenPresenter(HomeScreenContract.View view, AssetsInteractor assetsInteractor, AssetsRepository assetsRepository) {
        this.view = view;
        this.assetsInteractor = assetsInteractor;
        this.assetsRepository = assetsRepository;

    }

    @Override
    public void fetchData() {
        view.setupView(assetsRepository.getFilters(),
                assetsRepository.getMasks(),
                assetsRepository.getEffects(),
                assetsRepository.getOptions());
    }

    /**
     * The friend message takes priority over the open-mouth hint: an effect with a second face and
     * an open-mouth option shows only "Try with a Friend". The hint is also shown when only the
     * attached action asks for it.
     */
    private void handleMessage(AREffect effect) {
        if (effect.getFace2() != null) {
            view.showUserMessage("Try with a Friend", R.drawable.try_with_a_friend);
        } else if (effect.getOptions().isShowOpenMouthHint() || (effect.getAction() != null && effect.getAction().getOptions().isShowOpenMouthHint())) {
            view.showUserMessage("Open your mouth", R.drawable.icon_open_mouth);
        } else {
            view.hideUserMessage();
        }
    }

    @Override
    public void switchMask(int position) {
        // The index is updated before tracking, so the event below already reports the new mask.
        if (position != selectedMaskIndex && initialized) {
            this.selectedMaskIndex = position;
            AREffect effect = assetsRepository.getMasks().get(selectedMaskIndex);
            handleMessage(effect);

            trackEffectChange(Track.FILTER_SELECTED);
            view.switchEffect(effect.getSlotType(), effect.getEffectPath());
            if (effect.getFace2() != null) {
                // The second face loads into the base slot name plus "_f2", with face index 1; for
                // example slot "mask" becomes "mask_f2".
                view.switchEffect(effect.getSlotType() + "_f2", effect.getFace2().getEffectPath(), 1);
            }
            // A mask's attached action and filter each load into their own slots after the main
            // effect.
            if (effect.getAction() != null) {
                view.switchEffect(effect.getAction().getSlotType(), effect.getAction().getEffectPath());
            }
            if (effect.getFilter() != null) {
                view.switchEffect(effect.getFilter().getSlotType(), effect.getFilter().getEffectPath());
            }
        }
    }

    @Override
    public void switchEffect(int position) {
        if (position != selectedEffectIndex && initialized) {
            this.selectedEffectIndex = position;
            AREffect effect = assetsRepository.getEffects().get(selectedEffectIndex);
            handleMessage(effect);

            // Effects, masks and filters all report the same FILTER_SELECTED event; only the tags
            // tell them apart.
            trackEffectChange(Track.FILTER_SELECTED);
            view.switchEffect(effect.getSlotType(), effect.getEffectPath());
        }

    }

    @Override
    public void switchFilter(int position) {
        if (position != selectedFilterIndex && initialized) {
            this.selectedFilterIndex = position;
            AREffect effect = assetsRepository.getFilters().get(selectedFilterIndex);
            handleMessage(effect);

            trackEffectChange(Track.FILTER_SELECTED);
            view.switchEffect(effect.getSlotType(), effect.getEffectPath());
        }

    }

    @Override
    public void trackEffectChange(String eventName) {
        Map<String, String> tags = new HashMap<>();
        // The check is > 0, so both -1 and position 0 are left out; with filter 0 and mask 2
        // selected, only a "mask" tag is sent.
        if (selectedEffectIndex > 0) {
            tags.put("action", assetsRepository.getEffects().get(selectedEffectIndex).getEffectName());
        }
        if (selectedFilterIndex > 0) {
            tags.put("filter", assetsRepository.getFilters().get(selectedFilterIndex).getEffectName());
        }
        if (selectedMaskIndex > 0) {
            tags.put("mask", assetsRepository.getMasks().get(selectedMaskIndex).getEffectName());
        }
        Track.event(eventName, tags);
    }

    @Override
    public void setInitialized(boolean value) {
        // Clearing it again makes later switch calls no-ops while keeping the stored indices.
        this.initialized = value;
    }

}
