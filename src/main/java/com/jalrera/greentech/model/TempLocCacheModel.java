/*
 * Holds one location sample as thirteen strings: user, longitude, latitude, battery strength,
 * mobile network, place text, meeting, start and end points, mock flag, activity, battery
 * temperature and network type. Nothing is parsed or checked. The single constructor sets every
 * field, and each setter replaces one value.
 */
package com.jalrera.greentech.model;

public class TempLocCacheModel {

    /**
     * The null initializers are always overwritten, because the only constructor assigns every
     * field. The capitalized field names differ from the lowercase parameters, so the assignments
     * need no "this.".
     */
    private String UserId = null;
    /**
     * Longitude comes before latitude, both here and in the constructor. For a point at 12.97 N,
     * 77.59 E, the call passes "77.59" as the second argument and "12.97" as the third.
     */
    private String Longitude = null;
    private String Latitude = null;
    private String BatteryStrength = null;
    private String MobileNetwork = null;
    private String Location = null;
    private String MeetingID = null;
    private String StartPoint = null;
    private String EndPoint = null;
    /**
     * Kept as text, so any check on it must compare strings.
     */
    private String MockLocation = null;
    private String UserActivity = null;
    private String BatteryTemp = null;
    private String NetworkType = null;

    /**
     * All thirteen parameters are String, so a swapped pair such as latitude and longitude
     * compiles without error and is stored as given.
     */
    public TempLocCacheModel(String userId, String longitude, String latitude, String batteryStrength, String mobileNetwork, String location, String meetingID, String startPoint, String endPoint, String mockLocation, String userActivity, String batteryTemp, String networkType) {
        UserId = userId;
        Longitude = longitude;
        Latitude = latitude;
        BatteryStrength = batteryStrength;
        MobileNetwork = mobileNetwork;
        Location = location;
        MeetingID = meetingID;
        StartPoint = startPoint;
        EndPoint = endPoint;
        MockLocation = mockLocation;
        UserActivity = userActivity;
        BatteryTemp = batteryTemp;
        NetworkType = networkType;
    }

    public String getBatteryStrength() {
        return BatteryStrength;
    }

    public String getBatteryTemp() {
        return BatteryTemp;
    }

    public String getEndPoint() {
        return EndPoint;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLocation() {
        return Location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMeetingID() {
        return MeetingID;
    }

    public String getMobileNetwork() {
        return MobileNetwork;
    }

    public String getMockLocation() {
        return MockLocation;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public String getStartPoint() {
        return StartPoint;
    }

    public String getUserActivity() {
        return UserActivity;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBatteryStrength(String batteryStrength) {
        BatteryStrength = batteryStrength;
    }

    public void setBatteryTemp(String batteryTemp) {
        BatteryTemp = batteryTemp;
    }

    public void setEndPoint(String endPoint) {
        EndPoint = endPoint;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMeetingID(String meetingID) {
        MeetingID = meetingID;
    }

    public void setMobileNetwork(String mobileNetwork) {
        MobileNetwork = mobileNetwork;
    }

    public void setMockLocation(String mockLocation) {
        MockLocation = mockLocation;
    }

    public void setNetworkType(String networkType) {
        NetworkType = networkType;
    }

    public void setStartPoint(String startPoint) {
        StartPoint = startPoint;
    }

    public void setUserActivity(String userActivity) {
        UserActivity = userActivity;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
