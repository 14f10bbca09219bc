package com.lorsaria.rainalert.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class TblLocation implements Serializable
{

    /**
     * This stays 0 until the row is inserted, so the nullif in the INSERT lets SQLite choose the
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private int locationId;

    private double latitude;
    private double longitude;
    private String city;
    private String address;

    private boolean  isSelected;
    private long createTime;

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public int getLocationId() {
        return this.locationId;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getCity() {
        return this.city;
    }

    public String getAddress() {
        return this.address;
    }
}
