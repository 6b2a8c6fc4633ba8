/*
 * Builds a DrawerMenuItem from a hand-made attribute set and checks that its title view takes its
 * text, colour and typeface style from the menuTitle, menuTitleColor and menuTextStyle attributes.
 */
package me.dorbenix.dorbenix.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.dorbenix.dorbenix.R;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuItemTest {

    @Test
    public void titleTakesItsTextColourAndStyle() {
        TextView title = title("bold");
        assertEquals("Feedback", title.getText().toString());
        // "#FFFF0000" is opaque red in ARGB, the same int as Color.RED.
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        // Each style is checked on a freshly built item, so one item's style cannot carry over to
        // another.
        assertEquals(Typeface.ITALIC, title("italic").getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, title("normal").getTypeface().getStyle());
    }

    private static TextView title(String textStyle) {
        // menuTextStyle is given by name ("bold", "italic", "normal"), the form Robolectric
        // resolves against the attribute's declared values.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.menuTitle, "Feedback")
                .addAttribute(R.attr.menuTitleColor, "#FFFF0000")
                .addAttribute(R.attr.menuTextStyle, textStyle)
                .build();
        DrawerMenuItem item = new DrawerMenuItem(RuntimeEnvironment.getApplication(), attrs);
        // Found inside the item itself, so this works only if the constructor has already inflated
        // the title view.
        return item.findViewById(R.id.menuItemTitleTextView);
    }
}
