/*
 * Immutable value object for one calendar event: a title, a description, start and end times as
 * long values, an int all-day marker and an int colour. The constructor stores each value exactly
 * as passed, with no checks or conversion, and the getters only read them back.
 */
package com.dranelio.launcherios.apple.widget.W_calendar.item;

public class ItemEvent {

    private final String title;
    private final String description;
    private final long startDate;
    private final long endDate;
    /**
     * The all-day marker is kept as an int as passed in; this class gives its values no meaning of
     * its own.
     */
    private final int allDay;
    private final int color;

    public ItemEvent(String title, String description, long startDate, long endDate, int allDay, int color) {
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.allDay = allDay;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getAllDay() {
        return allDay;
    }

    public int getColor() {
        return color;
    }
}
