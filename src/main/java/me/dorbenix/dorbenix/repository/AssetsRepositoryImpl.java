package me.dorbenix.dorbenix.repository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class AssetsRepositoryImpl implements AssetsRepository {

    /**
     * These lists are mutable and shared with every caller, so a change made through a getter is
     * seen by all later callers.
     */
    List<AREffect> filters = new ArrayList<>();
    List<AREffect> masks = new ArrayList<>();
    List<AREffect> effects = new ArrayList<>();

    @Inject
    public AssetsRepositoryImpl() {
        final String slotType = AREffect.SLOT_FILTER;
        // List order sets each item's position: here none is 0, back_white 1 and back_blue 5.
        filters.add(new AREffect(slotType, "none", AREffect.EffectTypeFilter, 0, new AREffect.Options()));
        filters.add(new AREffect(slotType, "back_white", AREffect.EffectTypeFilter, R.drawable.back_white, new AREffect.Options()));
        filters.add(new AREffect(slotType, "back_pink", AREffect.EffectTypeFilter, R.drawable.back_pink, new AREffect.Options()));
        filters.add(new AREffect(slotType, "back_cyan", AREffect.EffectTypeFilter, R.drawable.back_cyan, new AREffect.Options()));
        filters.add(new AREffect(slotType, "back_yellow", AREffect.EffectTypeFilter, R.drawable.back_yellow, new AREffect.Options()));
        filters.add(new AREffect(slotType, "back_blue", AREffect.EffectTypeFilter, R.drawable.back_blue, new AREffect.Options()));

        final String slot = AREffect.SLOT_EFFECTS;
        effects.add(new AREffect(slot, "none", AREffect.EffectTypeAction, 0, new AREffect.Options()));
        // Only fire, heart, rainbow and bubble turn on the open-mouth hint. No entry here turns on
        // the slider, so showSlider is false for all of them.
        effects.add(new AREffect(slot, "fire", AREffect.EffectTypeAction, R.drawable.action_fire, new AREffect.Options().setShowOpenMouthHint(true)));
        effects.add(new AREffect(slot, "blizzard", AREffect.EffectTypeAction, R.drawable.action_blizzard, new AREffect.Options()));
        // Names and drawables need not match: rain uses R.drawable.action_rainpro and heart uses
        // R.drawable.action_heartbursteffect.
        effects.add(new AREffect(slot, "rain", AREffect.EffectTypeAction, R.drawable.action_rainpro, new AREffect.Options()));

        effects.add(new AREffect(slot, "heart", AREffect.EffectTypeAction, R.drawable.action_heartbursteffect, new AREffect.Options().setShowOpenMouthHint(true)));
        effects.add(new AREffect(slot, "rainbow", AREffect.EffectTypeAction, R.drawable.action_rainbow, new AREffect.Options().setShowOpenMouthHint(true)));
        effects.add(new AREffect(slot, "bubble", AREffect.EffectTypeAction, R.drawable.action_bubble, new AREffect.Options().setShowOpenMouthHint(true)));

        final String slotTypeMask = AREffect.SLOT_MASKS;
        // Positions run from none at 0 through rabbit at 1 to chicken at 12.
        masks.add(new AREffect(slotTypeMask, "none", AREffect.EffectTypeMask, 0, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "rabbit", AREffect.EffectTypeMask, R.drawable.rabbit, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "pug_anim", AREffect.EffectTypeMask, R.drawable.pug_anim, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "monkey", AREffect.EffectTypeMask, R.drawable.monkey, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "pig", AREffect.EffectTypeMask, R.drawable.pig, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "trump_anim", AREffect.EffectTypeMask, R.drawable.trump_anim, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "kanye_anim", AREffect.EffectTypeMask, R.drawable.kanye_anim, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "panda", AREffect.EffectTypeMask, R.drawable.panda, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "poo", AREffect.EffectTypeMask, R.drawable.poo, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "cat", AREffect.EffectTypeMask, R.drawable.cat, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "alien", AREffect.EffectTypeMask, R.drawable.alien, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "dog", AREffect.EffectTypeMask, R.drawable.dog, new AREffect.Options()));
        masks.add(new AREffect(slotTypeMask, "chicken", AREffect.EffectTypeMask, R.drawable.chicken, new AREffect.Options()));
    }


    @Override
    public List<AREffect> getFilters() {
        return filters;
    }

    @Override
    public List<AREffect> getMasks() {
        return masks;
    }

    @Override
    public List<AREffect> getEffects() {
        return effects;
    }

    @Override
    public List<HomeTextItem> getOptions() {
        // A new fixed-size list is built on each call, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(
                new HomeTextItem("BACKGROUNDS"),
                new HomeTextItem("SUPERMOJI"),
                new HomeTextItem("EFFECTS")
        );
    }
}
