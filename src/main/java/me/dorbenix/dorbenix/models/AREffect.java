/*
 * Describes one selectable AR item: its slot (filters, masks or effects), its asset name, its
 * kind, a thumbnail drawable id and display options. An item can also point to further items
 * through the action, filter and face2 to face4 links. These links are null after construction
 * until set, which lets one object carry a combined selection. getEffectPath turns the name into
 * an asset URL for loading.
 */
package me.dorbenix.dorbenix.models;

public class AREffect {

    /**
     * Slot names pair with the type constants below: the repository uses filters with filter,
     * effects with action and masks with mask.
     */
    public static final String SLOT_FILTER = "filters";
    public static final String SLOT_MASKS = "masks";
    public static final String SLOT_EFFECTS = "effects";
    public static final String EffectTypeAction = "action";
    public static final String EffectTypeFilter = "filter";
    public static final String EffectTypeMask = "mask";
    private int thumbnailResource;
    private String slotType;
    private String effectName;
    private String effectType;
    private Options options;

    private AREffect action;
    private AREffect filter;
    private AREffect face2;
    private AREffect face3;
    private AREffect face4;

    public AREffect getFace2() {
        return face2;
    }

    public void setFace2(AREffect face2) {
        this.face2 = face2;
    }

    public AREffect getFace3() {
        return face3;
    }

    public void setFace3(AREffect face3) {
        this.face3 = face3;
    }

    public AREffect getFace4() {
        return face4;
    }

    public void setFace4(AREffect face4) {
        this.face4 = face4;
    }

    public AREffect(String slotType, String effectName, String effectType, int thumbnailResource, Options options) {
        this.slotType = slotType;
        this.effectName = effectName;
        this.effectType = effectType;
        this.thumbnailResource = thumbnailResource;
        this.options = options;
        this.action = null;
        this.filter = null;
        this.face2 = null;
        this.face3 = null;
        this.face4 = null;
    }

    public String getSlotType() {
        return slotType;
    }

    public String getEffectName() {
        return effectName;
    }

    public String getEffectPath() {
        if (effectName.equals("none") || effectName.equals("me"))
            return null;
        return "file:///android_asset/" + effectName;
    }

    public String getEffectType() {
        return effectType;
    }

    /**
     * A value of 0 is used by the none entries, which have no drawable.
     */
    public int getThumbnailResource() {
        return thumbnailResource;
    }

    public Options getOptions() {
        return options;
    }

    public AREffect getAction() {
        return action;
    }

    public void setAction(AREffect action) {
        this.action = action;
    }

    public AREffect getFilter() {
        return filter;
    }

    public void setFilter(AREffect filter) {
        this.filter = filter;
    }

    /**
     * Both flags start false, and the setters return this so they can be chained, as in new
     * Options().setShowOpenMouthHint(true).
     */
    public static class Options {
        private boolean showOpenMouthHint;
        private boolean showSlider;

        public Options setShowOpenMouthHint(boolean showOpenMouthHint) {
            this.showOpenMouthHint = showOpenMouthHint;
            return this;
        }

        public Options setShowSlider(boolean showSlider) {
            this.showSlider = showSlider;
            return this;
        }

        public boolean isShowOpenMouthHint() {
            return showOpenMouthHint;
        }

        public boolean showSlider() {
            return showSlider;
        }
    }
}
