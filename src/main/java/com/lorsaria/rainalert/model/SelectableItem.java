/*
 * Pairs a name with a selected flag; both fields are public and can also be set through the
 * setters.
 */
package com.lorsaria.rainalert.model;

public class SelectableItem
{
    public String name;
    public boolean selected;

    public SelectableItem() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
