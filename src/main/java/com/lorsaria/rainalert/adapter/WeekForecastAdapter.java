/*
 * Renders one row per WeatherSummary for the week: a time and a day-month date taken from the
 * summary's time, a weather icon, a description message, and a temperature pair of current over
 * minimum. Tapping a row hands that row's WeatherSummary to the OnForecastClickListener given at
 * construction. setForecasts swaps the list reference and redraws every row.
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
import com.lorsaria.rainalert.model.WeatherSummary;
import com.lorsaria.rainalert.helper.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeekForecastAdapter extends RecyclerView.Adapter<WeekForecastAdapter.WeekForecastViewHolder> {

    private Context context;
    private List<WeatherSummary> forecasts = new ArrayList<>();
    private OnForecastClickListener listener;

    public WeekForecastAdapter(Context context, List<WeatherSummary> forecasts, OnForecastClickListener listener) {
        this.context = context;
        this.forecasts = forecasts;
        this.listener = listener;
    }

    @Override
    public WeekForecastViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View backgroundView = LayoutInflater.from(context).inflate(R.layout.item_week_weather, null);
        return new WeekForecastViewHolder(backgroundView);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekForecastViewHolder holder, final int position) {

        // Declared final so the click listener below can capture it. The listener then reports
        // this exact summary even if the list is later replaced.
        final WeatherSummary weatherSummary = forecasts.get(position);
        holder.tvTime.setText(Utils.formatUnixTime(context, weatherSummary.getTime()));
        holder.tvDate.setText(Utils.formatDayMonth(weatherSummary.getTime()));
        holder.ivCloud.setImageResource(Utils.getWeatherIconRes(context, weatherSummary.getIcon()));

        // The pair is built from getTemperature, not getMaxTemperature as in the today rows, and
        // both values are rounded to whole numbers in the device locale.
        String temp = String.format(Locale.getDefault(), "%.0f", weatherSummary.getTemperature());
        String minTemp = String.format(Locale.getDefault(), "%.0f", weatherSummary.getMinTemperature());

        // Each value goes through temperature_with_degree on its own, and the two are joined with
        // " / ". For example, 24.4 and 15.7 give the formatted "24", then " / ", then the
        // formatted "16".
        String tempText = context.getString(R.string.temperature_with_degree, temp).concat(" / ")
                .concat(context.getString(R.string.temperature_with_degree, minTemp));

        holder.tvTemp.setText(tempText);
        holder.tvMessage.setText(weatherSummary.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onForecastClick(weatherSummary);
            }
        });
    }

    public void setForecasts(ArrayList<WeatherSummary> forecasts) {
        this.forecasts = forecasts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    public class
    WeekForecastViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;
        @BindView(R.id.tvDate)
        AppCompatTextView tvDate;
        @BindView(R.id.tvMessage)
        AppCompatTextView tvMessage;
        @BindView(R.id.ivCloud)
        AppCompatImageView ivCloud;
        @BindView(R.id.tvCel)
        AppCompatTextView tvTemp;

        public WeekForecastViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the summary of a tapped week row. It must be non-null whenever rows can be clicked,
     * since onBindViewHolder's handler calls it directly.
     */
    public interface OnForecastClickListener {
        void onForecastClick(WeatherSummary weatherSummary);
    }

}
