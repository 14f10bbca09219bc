/*
 * Shows a list of countries as rows, each with a name and either a selected or an unselected
 * marker, and at most one stored position is drawn as selected. Tapping a row only reports its
 * position to the subclass through onCountrySelected. The marker moves only when
 * setSelectedPosition is later called, which rebinds every row. The list reference passed in is
 * kept and read on every bind.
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
import com.lorsaria.rainalert.model.SelectableItem;

import java.util.ArrayList;

public abstract class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.BackgroundColorViewHolder> {

    private Context context;
    private int selectedPosition;
    private ArrayList<SelectableItem> countries = new ArrayList<>();

    public CountryAdapter(Context context, int selectedPosition, ArrayList<SelectableItem> countries) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.countries = countries;
    }

    @Override
    public BackgroundColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View backgroundView = LayoutInflater.from(context).inflate(R.layout.item_country, null);
        return new BackgroundColorViewHolder(backgroundView);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundColorViewHolder holder, int position) {
        // Both markers are set in each branch because holders are reused, so a holder that last
        // showed the selected row would otherwise keep its selected marker. A position of -1 or
        // one past the end marks no row.
        if (selectedPosition == position) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.ivUnSelect.setVisibility(View.GONE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
            holder.ivUnSelect.setVisibility(View.VISIBLE);
        }
        holder.tvCountryName.setText(countries.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCountrySelected(position);
            }
        });
    }

    public abstract void onCountrySelected(int position);

    /**
     * Rebinds all rows, not just the two that changed. For example, moving from 2 to 5 flips row 2
     * to unselected and row 5 to selected in one pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class
    BackgroundColorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSelect)
        AppCompatImageView ivSelect;
        @BindView(R.id.ivUnSelect)
        AppCompatImageView ivUnSelect;
        @BindView(R.id.tvCountryName)
        AppCompatTextView tvCountryName;

        public BackgroundColorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
