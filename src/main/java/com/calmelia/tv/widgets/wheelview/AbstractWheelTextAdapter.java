package com.calmelia.tv.widgets.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items are texts: each item is inflated from the item layout and its text
 * view (item text resource) shows getItemText; the item at the selected index is shown selected.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    private int itemResource;
    private int itemTextResource;
    private int selectedIndex = -1;
    private final List<DataSetObserver> observers = new ArrayList<>();
    private static final Object TEXT_TAG = new Object();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResource != 0
                    ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                    : new TextView(context);
        }
        TextView text = getTextView(view);
        if (text != null) {
            text.setText(getItemText(index));
        }
        view.setSelected(index == selectedIndex);
        return view;
    }

    private TextView getTextView(View view) {
        View text = itemTextResource != 0 ? view.findViewById(itemTextResource) : null;
        if (text instanceof TextView) {
            return (TextView) text;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            View existing = view.findViewWithTag(TEXT_TAG);
            if (existing instanceof TextView) {
                return (TextView) existing;
            }
            TextView created = new TextView(context);
            created.setTag(TEXT_TAG);
            if (itemTextResource != 0) {
                created.setId(itemTextResource);
            }
            ((ViewGroup) view).addView(created);
            return created;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** Tells the wheels showing this adapter that the items or the selection changed. */
    public void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
