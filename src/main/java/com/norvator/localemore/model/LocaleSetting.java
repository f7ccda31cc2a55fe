/*
 * Mutable per-locale settings: an index and tag given at construction, plus boolean flags that
 * start false and are changed only through their setters.
 */
package com.norvator.localemore.model;

public class LocaleSetting {

    private int index;

    /**
     * tag部分
     */
    private String tag = "";
    /**
     * 是启用
     */
    private boolean active = false;
    private boolean hidden = false;
    private boolean selected = false;
    private boolean locked = false;

    public LocaleSetting(int index, String tag) {
        setIndex(index);
        setTag(tag);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Concatenating with an empty string always yields a String, so a tag set to null comes back
     * as the text "null" instead of null.
     */
    public String getTag() {
        return "" + tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }



}
