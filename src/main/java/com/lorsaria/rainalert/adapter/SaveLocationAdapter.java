/*
 * Lists saved locations as rows of city and address, passing user actions back to one listener. A
 * tap on the row reports onLocationClick, and a tap on the row's delete icon reports
 * onDeleteClick, each with the TblLocation bound to that row. The adapter itself removes nothing,
 * so the list changes only through setLocations or through edits to the list it was given.
 */
package com.lorsaria.rainalert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.database.TblLocation;

import java.util.ArrayList;
import java.util.List;

public class SaveLocationAdapter extends RecyclerView.Adapter<SaveLocationAdapter.SavedLocationViewHolder> {

    private Context context;
    private OnLocationActionListener listener;
    private List<TblLocation> locations = new ArrayList<>();

    public SaveLocationAdapter(Context context, List<TblLocation> locations, OnLocationActionListener listener) {
        this.context = context;
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public SavedLocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View backgroundView = LayoutInflater.from(context).inflate(R.layout.item_save_location, null);
        return new SavedLocationViewHolder(backgroundView);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedLocationViewHolder holder, int position) {

        // The row's item is captured once here, so both click handlers report the object shown
        // when the row was bound, not whatever sits at this index later.
        TblLocation tblLocation = locations.get(position);

        holder.tvCity.setText(tblLocation.getCity());
        holder.tvAddress.setText(tblLocation.getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLocationClick(tblLocation);
            }
        });

        // The delete icon has its own listener, so a tap on it goes to onDeleteClick rather than
        // to the row's listener.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(tblLocation);
            }
        });
    }

    /**
     * Swaps in the new list reference and rebinds every row; the list is stored, not copied.
     */
    public void setLocations(ArrayList<TblLocation> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public class
    SavedLocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCity)
        AppCompatTextView tvCity;
        @BindView(R.id.tvAddress)
        AppCompatTextView tvAddress;
        @BindView(R.id.ivDelete)
        AppCompatImageView ivDelete;

        public SavedLocationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnLocationActionListener {
        void onLocationClick(TblLocation tblLocation);
        void onDeleteClick(TblLocation tblLocation);
    }

}
