package me.dorbenix.dorbenix.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AREffectTest {

    @Test
    public void noneAndMeHaveNoPathOthersAnAssetPath() {
        assertNull(effect("none").getEffectPath());
        assertNull(effect("me").getEffectPath());
        assertEquals("file:///android_asset/fire", effect("fire").getEffectPath());
    }

    /**
     * Only the name varies between the effects built here.
     */
    private static AREffect effect(String name) {
        return new AREffect(AREffect.SLOT_EFFECTS, name, AREffect.EffectTypeAction, 0, new AREffect.Options());
    }
}
