package me.dorbenix.dorbenix.models;

/**
 * One entry of the home screen's tab row.
 */
public class HomeTextItem {

    private String text;

    public HomeTextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
