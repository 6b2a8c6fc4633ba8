/*
 * A drawer menu row that inflates the menu_item layout into itself, binds its three child views,
 * and styles them from the MenuItem XML attributes in its constructor. Title text, color, size and
 * style, the icon and the background color all come from those attributes, with defaults where one
 * is absent. Afterwards only the title can be changed, through setMenuItemTitle.
 */
package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dorbenix.dorbenix.R;

public class DrawerMenuItem extends LinearLayout {

    @BindView(R.id.menuItemLayout) protected RelativeLayout menuItemLayout;
    @BindView(R.id.menuItemTitleTextView) protected TextView menuItemTitleTextView;
    @BindView(R.id.menuItemIcon) protected ImageView menuItemIcon;

    public DrawerMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflate with this as root returns this view, so the binding fills this object's own
        // fields; they must be bound before the attributes below are applied to them.
        View view = inflate(context, R.layout.menu_item, this);
        ButterKnife.bind(view);

        // Indices into R.styleable.MenuItem
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
        menuItemTitleTextView.setText(styledAttrs.getString(R.styleable.MenuItem_menuTitle));
        menuItemTitleTextView.setTextColor(styledAttrs.getInt(R.styleable.MenuItem_menuTitleColor, Color.BLACK));
        // Size is read as a plain integer and applied in sp, so an unset value gives 16sp.
        int textSize = styledAttrs.getInt(R.styleable.MenuItem_menuTitleSize, 16);
        menuItemTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // An unset or unrecognized style gives -1, which leaves the inflated typeface untouched.
        int textStyle = getTextStyle(styledAttrs.getString(R.styleable.MenuItem_menuTextStyle));
        if (textStyle != -1) {
            menuItemTitleTextView.setTypeface(menuItemTitleTextView.getTypeface(), textStyle);
        }

        menuItemIcon.setImageDrawable(styledAttrs.getDrawable(R.styleable.MenuItem_menuIcon));

        menuItemLayout.setBackgroundColor(styledAttrs.getInt(R.styleable.MenuItem_menuBackgroundColor,
                Color.WHITE));

        // Releases the TypedArray; it must not be read after this point.
        styledAttrs.recycle();
    }

    /**
     * Maps the menuTextStyle string case-sensitively, so "bold" gives Typeface.BOLD but "Bold",
     * null or any other string gives -1, which the caller treats as no change.
     */
    private int getTextStyle(String textStyle) {
        if (textStyle == null) return -1;
        switch (textStyle) {
            case "bold":
                return Typeface.BOLD;
            case "italic":
                return Typeface.ITALIC;
            case "normal":
                return Typeface.NORMAL;
            default:
                return -1;
        }
    }

    public void setMenuItemTitle(CharSequence text) {
        menuItemTitleTextView.setText(text);
    }
}
