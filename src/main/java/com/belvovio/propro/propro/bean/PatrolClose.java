/*
 * Immutable value built only by the constructor; it exposes nick name, the two times and result,
 * while id and status are kept but have no getter.
 */
package com.belvovio.propro.propro.bean;

/**
 * One closed patrol round; result is the round's whole JSON, handed to PatrolMapActivity.
 */
public class PatrolClose {

    private String id;
    private String nick_name;
    private String create_time;
    private String final_time;
    private String status;
    private String result;

    /**
     * All six arguments are Strings in the order id, nick_name, create_time, final_time, status,
     * result, so swapped arguments compile silently.
     */
    public PatrolClose(String id, String nick_name, String create_time, String final_time, String status, String result) {
        this.id = id;
        this.nick_name = nick_name;
        this.create_time = create_time;
        this.final_time = final_time;
        this.status = status;
        this.result = result;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFinal_time() {
        return final_time;
    }

    public String getResult() {
        return result;
    }
}
