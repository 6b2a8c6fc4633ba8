/*
 * Checks that the home tab adapter keeps its own copy of the items: setList(null) changes nothing,
 * and clearing the caller's list afterwards still leaves two items, the second reading B.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.dorbenix.dorbenix.models.HomeTextItem;
import me.dorbenix.dorbenix.screens.home.adapter.HomeTextRVAdapter;

@RunWith(RobolectricTestRunner.class)
public class GenericRVAdapterTest {

    @Test
    public void aNullListIsIgnoredAndTheItemsAreACopy() {
        List<HomeTextItem> items = new ArrayList<>(Arrays.asList(new HomeTextItem("A"), new HomeTextItem("B")));
        // No click listener is needed, as nothing is clicked.
        HomeTextRVAdapter adapter = new HomeTextRVAdapter(items, null);
        adapter.setList(null);
        items.clear();
        assertEquals(2, adapter.getItemCount());
        assertEquals("B", adapter.getListItem(1).getText());
    }
}
