/*
 * Holds SpinnerItems for a Spinner and leaves the drawing of each row to a subclass. getView and
 * getDropDownView inflate the item or drop-down layout, or reuse a recycled view, and pass the
 * position and item to updateView or updateDropDownView. When includeNotSelected is set, one extra
 * position after the real items maps to the shared NOTSELECTED_ITEM, and getCount, getItem and
 * indexOf account for it. Each add, addAll and clear notifies the spinner so it redraws.
 */
package com.calvoto.fyardage.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Spinner adapter over SpinnerItems, each drawn by the subclass into the given item and drop-down
 * layouts. With includeNotSelected, NOTSELECTED_ITEM stands after the items ("nothing chosen").
 */
public abstract class CustomSpinnerAdapter<T extends CustomSpinnerAdapter.SpinnerItem> extends BaseAdapter {

    public interface SpinnerItem {
        String getSpinnerItemName();
    }

    /**
     * A single shared instance, which indexOf compares by identity.
     */
    public static final SpinnerItem NOTSELECTED_ITEM = () -> "";

    private final Context context;
    private final int itemLayout;
    /**
     * Not final because setDropDownViewResource swaps it. Only views inflated afterwards use the
     * new layout; recycled ones keep the old one.
     */
    private int dropDownLayout;
    private final boolean includeNotSelected;
    private final List<SpinnerItem> items = new ArrayList<>();

    public CustomSpinnerAdapter(Context context, int itemLayout, int dropDownLayout, boolean includeNotSelected) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.dropDownLayout = dropDownLayout;
        this.includeNotSelected = includeNotSelected;
    }

    /**
     * Called with recycled views too, so an implementation must set every part of the row.
     */
    public abstract void updateView(int position, View view, SpinnerItem item);

    public abstract void updateDropDownView(int position, View view, SpinnerItem item);

    public void setDropDownViewResource(int dropDownLayout) {
        this.dropDownLayout = dropDownLayout;
    }

    public void add(SpinnerItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(SpinnerItem... newItems) {
        items.addAll(Arrays.asList(newItems));
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends SpinnerItem> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public int indexOf(SpinnerItem item) {
        // With includeNotSelected, NOTSELECTED_ITEM sits at position items.size(), e.g. 3 with
        // three items. Any other item gets its list index, or -1 if it is absent.
        return item == NOTSELECTED_ITEM && includeNotSelected ? items.size() : items.indexOf(item);
    }

    @Override
    public int getCount() {
        // Three items with includeNotSelected give a count of 4.
        return items.size() + (includeNotSelected ? 1 : 0);
    }

    @Override
    public SpinnerItem getItem(int position) {
        // Any position past the real items yields NOTSELECTED_ITEM.
        return position < items.size() ? items.get(position) : NOTSELECTED_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        updateView(position, view, getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(dropDownLayout, parent, false);
        updateDropDownView(position, view, getItem(position));
        return view;
    }
}
