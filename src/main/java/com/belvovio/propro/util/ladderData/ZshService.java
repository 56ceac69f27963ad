package com.belvovio.propro.util.ladderData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text of the lift QR codes that the lift readers scan, fields joined by "|": "ZSH", the pass type (1 a
 * resident's floors, 2 staff, every floor), the user id, the start time in seconds, the minutes it stays valid,
 * whether the lift goes straight to the floor (1) or not (0), then the floors: "sn:floor,floor" per lift, lifts
 * joined by ";" (a staff pass has "*").
 */
public class ZshService {

    /**
     * A resident's pass. floors is the lift list of the ladder authorization,
     * [{"sn":…, "name":…, "floors":"[{\"floor\":…}]"}]; text that is no such list is put in as it is.
     */
    public static String openLift(int userId, int time, int validTime, int isDirect, String floors) {
        StringBuilder lifts = new StringBuilder();
        try {
            JSONArray array = new JSONArray(floors);
            for (int i = 0; i < array.length(); i++) {
                JSONObject lift = array.getJSONObject(i);
                JSONArray floorList = new JSONArray(lift.getString("floors"));
                lifts.append(i > 0 ? ";" : "").append(lift.getString("sn")).append(":");
                for (int j = 0; j < floorList.length(); j++) {
                    lifts.append(j > 0 ? "," : "").append(floorList.getJSONObject(j).getString("floor"));
                }
            }
        } catch (JSONException e) {
            lifts = new StringBuilder(floors);
        }
        return pass(1, userId, time, validTime, isDirect, lifts.toString());
    }

    /** A staff pass, good for every floor of every lift. */
    public static String openLiftStaff(int userId, int time, int validTime, int isDirect) {
        return pass(2, userId, time, validTime, isDirect, "*");
    }

    private static String pass(int type, int userId, int time, int validTime, int isDirect, String floors) {
        return "ZSH|" + type + "|" + userId + "|" + time + "|" + validTime + "|" + isDirect + "|" + floors;
    }
}
