/*
 * Read-only record of id, title and create_time fixed by the constructor; there are no setters,
 * and create_time stays as the given text.
 */
package com.belvovio.propro.community.bean;

public class HealthCalendars {
    private String id;
    private String title;
    private String create_time;

    public HealthCalendars(String id, String title, String create_time) {
        this.id = id;
        this.title = title;
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }
}
