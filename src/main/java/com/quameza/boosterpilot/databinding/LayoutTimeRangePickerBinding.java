/*
 * Binds layout_time_range_picker, whose ConstraintLayout root holds four RecyclerViews for start
 * and end date and hour columns. inflate creates the tree and passes it to bind, which resolves
 * the four lists in a fixed order and constructs the holder only once all four exist. Adapters and
 * layout managers are not set here.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class LayoutTimeRangePickerBinding implements ViewBinding {
    public final RecyclerView endDateRecyclerView;
    public final RecyclerView endHourRecyclerView;
    public final RecyclerView startDateRecyclerView;
    public final RecyclerView startHourRecyclerView;
    private final ConstraintLayout rootView;

    private LayoutTimeRangePickerBinding(ConstraintLayout rootView, RecyclerView endDateRecyclerView, RecyclerView endHourRecyclerView, RecyclerView startDateRecyclerView, RecyclerView startHourRecyclerView) {
        this.rootView = rootView;
        this.endDateRecyclerView = endDateRecyclerView;
        this.endHourRecyclerView = endHourRecyclerView;
        this.startDateRecyclerView = startDateRecyclerView;
        this.startHourRecyclerView = startHourRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutTimeRangePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTimeRangePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When parent is given, it shapes the root's layout parameters even though the inflater
        // itself never attaches; attachToParent true requires a non-null parent because addView is
        // called on it.
        View root = inflater.inflate(R.layout.layout_time_range_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTimeRangePickerBinding bind(View rootView) {
        // Lookup order is endDate, endHour, startDate, startHour. id tracks the current one, so if
        // both start lists were absent the message would name only startDateRecyclerView.
        int id = R.id.endDateRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.endDateRecyclerView);
        if (recyclerView != null) {
            id = R.id.endHourRecyclerView;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.endHourRecyclerView);
            if (recyclerView2 != null) {
                id = R.id.startDateRecyclerView;
                RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.startDateRecyclerView);
                if (recyclerView3 != null) {
                    id = R.id.startHourRecyclerView;
                    RecyclerView recyclerView4 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.startHourRecyclerView);
                    if (recyclerView4 != null) {
                        // Arguments are passed in the same end-then-start order as the lookups and
                        // the constructor's parameters.
                        return new LayoutTimeRangePickerBinding((ConstraintLayout) rootView, recyclerView, recyclerView2, recyclerView3, recyclerView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
