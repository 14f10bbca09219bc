/*
 * Renders one row per WeatherSummary for the current day: a formatted time, a weather icon, the
 * maximum temperature rounded to a whole number, and a rain category text with a matching drop
 * icon. The time, icon and category all come from helper Utils calls keyed on the summary's time
 * and icon values. Rows have no click handling. setForecasts replaces the list reference and
 * redraws all rows.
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

public class TodayForecastAdapter extends RecyclerView.Adapter<TodayForecastAdapter.WeekForecastViewHolder> {

    private Context context;
    private List<WeatherSummary> forecasts = new ArrayList<>();

    public TodayForecastAdapter(Context context, List<WeatherSummary> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
    }

    @Override
    public WeekForecastViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View backgroundView = LayoutInflater.from(context).inflate(R.layout.item_today_weather, null);
        return new WeekForecastViewHolder(backgroundView);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekForecastViewHolder holder, int position) {

        WeatherSummary weatherSummary = forecasts.get(position);
        holder.tvTime.setText(Utils.formatUnixTime(context, weatherSummary.getTime()));
        holder.ivCloud.setImageResource(Utils.getWeatherIconRes(context, weatherSummary.getIcon()));
        // %.0f rounds to no decimals in the device locale, so a maximum of 21.6 becomes "22",
        // which is then placed into the temperature_with_degree string.
        String temp = String.format(Locale.getDefault(), "%.0f", weatherSummary.getMaxTemperature());
        holder.tvTemp.setText(context.getString(R.string.temperature_with_degree, temp));

        String rain = Utils.getWeatherCategory(context, weatherSummary.getIcon());
        holder.tvRain.setText(rain);
        // The category is compared to "none" ignoring case, so "None" also picks the no-drop icon,
        // while every other category, including an empty one, gets the rain-drop icon. Both
        // branches set an image, so a reused holder never keeps the previous row's drop.
        if (rain.equalsIgnoreCase("none")) {
            holder.ivRainDrop.setImageResource(R.drawable.ic_rain_no_drop);
        } else {
            holder.ivRainDrop.setImageResource(R.drawable.ic_rain_drop);
        }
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
        @BindView(R.id.ivCloud)
        AppCompatImageView ivCloud;
        @BindView(R.id.ivRainDrop)
        AppCompatImageView ivRainDrop;
        @BindView(R.id.tvCel)
        AppCompatTextView tvTemp;
        @BindView(R.id.tvRain)
        AppCompatTextView tvRain;

        public WeekForecastViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
