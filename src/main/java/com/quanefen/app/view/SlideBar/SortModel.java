/*
 * A plain holder for one directory row. Only the name and the group letter are set by the
 * constructor; the icon, merchant id and url stay null or 0 until their setters are called.
 */
package com.quanefen.app.view.SlideBar;

/**
 * One row of the A–Z brand directory: the brand's name, its group letter ("A"–"Z", "#", or "0"
 * for the header row), its sign image, its merchant id and its story page url.
 */
public class SortModel {
    private String name;
    private String sortLetters;
    private String iconUrl;
    /**
     * Stays 0 until setBus_user_id is called.
     */
    private int bus_user_id;
    private String bus_user_url;

    public SortModel(String name, String sortLetters) {
        this.name = name;
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getBus_user_id() {
        return bus_user_id;
    }

    public void setBus_user_id(int bus_user_id) {
        this.bus_user_id = bus_user_id;
    }

    public String getBus_user_url() {
        return bus_user_url;
    }

    public void setBus_user_url(String bus_user_url) {
        this.bus_user_url = bus_user_url;
    }
}
