/*
 * Holds the address, latitude and longitude of the last submitted point.
 */
package com.jalrera.greentech.model;

/**
 * The last submitted point: its address and coordinates, kept as strings in the preferences.
 */
public class LastSubmitedModel {
    private String lastSubmitedAddress;
    /**
     * AddVisitAct reads the latitude and longitude with Double.parseDouble, so they must be
     * decimal number strings; the address is copied into a new visit's last address.
     */
    private String lastSubmitedAddressLat;
    private String lastSubmitedAddressLng;

    public String getLastSubmitedAddress() {
        return lastSubmitedAddress;
    }

    public void setLastSubmitedAddress(String lastSubmitedAddress) {
        this.lastSubmitedAddress = lastSubmitedAddress;
    }

    public String getLastSubmitedAddressLat() {
        return lastSubmitedAddressLat;
    }

    public void setLastSubmitedAddressLat(String lastSubmitedAddressLat) {
        this.lastSubmitedAddressLat = lastSubmitedAddressLat;
    }

    public String getLastSubmitedAddressLng() {
        return lastSubmitedAddressLng;
    }

    public void setLastSubmitedAddressLng(String lastSubmitedAddressLng) {
        this.lastSubmitedAddressLng = lastSubmitedAddressLng;
    }
}
