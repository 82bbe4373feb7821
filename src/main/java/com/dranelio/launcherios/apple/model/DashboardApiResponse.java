/*
 * Gson wrapper for the top-level "dashboard" array; getDashboard returns null when that key is
 * absent.
 */
package com.dranelio.launcherios.apple.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardApiResponse {

    @SerializedName("dashboard")
    @Expose
    private List<Dashboard> dashboard = null;

    public List<Dashboard> getDashboard() {
        return dashboard;
    }
}
