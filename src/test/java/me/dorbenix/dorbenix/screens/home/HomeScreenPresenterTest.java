/*
 * Checks the home-screen presenter against RecordingView, which turns each view call into one
 * string in the shared calls list, so a test can assert the exact calls and their order. setUp
 * builds a fresh repository and presenter for each test. A test can change the repository's effect
 * objects before switching, because the presenter is given that same repository instance. Switches
 * only reach the view after setInitialized(true). The tagging test reads what was logged under the
 * "FirebaseAnalytics" tag.
 */
package me.dorbenix.dorbenix.screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;
import me.dorbenix.dorbenix.interactors.AssetsInteractorImpl;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenPresenterTest {

    /**
     * Filled by RecordingView's methods and read by the assertions. JUnit makes a new test
     * instance per test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private AssetsRepositoryImpl repository;
    private HomeScreenPresenter presenter;

    @Before
    public void setUp() {
        repository = new AssetsRepositoryImpl();
        // The same repository is passed in, so the setFace2 and setAction edits made later by a
        // test are on the objects the presenter switches between.
        presenter = new HomeScreenPresenter(new RecordingView(), new AssetsInteractorImpl(), repository);
    }

    @Test
    public void switchesBeforeInitializationAreIgnored() {
        presenter.switchMask(1);
        presenter.switchEffect(1);
        presenter.switchFilter(1);
        // Nothing at all is recorded before initialization, not even a user message.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void secondFaceHintComesBeforeOpenMouthAndGoesIntoTheF2Slot() {
        AREffect fire = repository.getEffects().get(1);
        AREffect rabbit = repository.getMasks().get(1);
        // Gives the rabbit mask a second face. It is expected to arrive through the three-argument
        // switchEffect as "masks_f2 ... 1", after the main mask and before the action's effect.
        rabbit.setFace2(new AREffect(AREffect.SLOT_MASKS, "pig", AREffect.EffectTypeMask, 0, new AREffect.Options()));
        rabbit.setAction(fire);
        // Mask 2 is given only the action, with no second face, so its switch shows which message
        // wins when just the action is set.
        repository.getMasks().get(2).setAction(fire);
        presenter.setInitialized(true);

        presenter.switchMask(1);
        assertEquals(Arrays.asList("message Try with a Friend",
                "switch masks file:///android_asset/rabbit",
                "switch masks_f2 file:///android_asset/pig 1",
                "switch effects file:///android_asset/fire"), calls);

        // Cleared so that calls.get(0) is the first call made by the second switch.
        calls.clear();
        presenter.switchMask(2);
        // The open-mouth hint is expected through showUserMessage ("message ..."), not through
        // showMouthOpenMessage, which would record "mouth".
        assertEquals("message Open your mouth", calls.get(0));
    }

    @Test
    public void onlyPositionsAboveZeroAreTagged() {
        presenter.setInitialized(true);
        // Filter 0 and effect 0 are position 0, so only the mask at position 2 should appear in
        // the event.
        presenter.switchFilter(0);
        presenter.switchEffect(0);
        presenter.switchMask(2);
        // Drops what was logged during the switches, so get(0) is the tracked event.
        ShadowLog.clear();

        presenter.trackEffectChange("Photo Taken");
        // The expected text has an empty content_type and a single mask:pug_anim tag. Neither
        // position-0 choice is tagged.
        assertEquals("photo_taken content_type= mask:pug_anim",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    /**
     * Two switchEffect overloads record differently: the three-argument form appends the face
     * number, which is how the F2 call is told apart in the expectations.
     */
    private class RecordingView implements HomeScreenContract.View {
        @Override public void showMouthOpenMessage() { calls.add("mouth"); }
        @Override public void hideMouthOpenMessage() { calls.add("hide mouth"); }
        @Override public void showUserMessage(String message, int iconResId) { calls.add("message " + message); }
        @Override public void hideUserMessage() { calls.add("hide message"); }
        @Override public void switchEffect(String slot, String path) { calls.add("switch " + slot + " " + path); }
        @Override public void switchEffect(String slot, String path, int face) {
            calls.add("switch " + slot + " " + path + " " + face);
        }
        /**
         * Records only that setup happened, not the lists it was given.
         */
        @Override public void setupView(List<AREffect> filters, List<AREffect> masks, List<AREffect> objects,
                List<HomeTextItem> items) { calls.add("setup"); }
    }
}
