/*
 * Callback contract for a home-page screen, extending SignQueryView: general start, success and
 * failure hooks, grid results, sign-in query results, token expiry, and chart data delivered as
 * strings and string lists.
 */
package com.belvovio.propro.propro.w_home_page;

import java.util.ArrayList;

public interface MainHomePageView extends SignQueryView {

    void start();

    void success();

    void failed(String msg);

    void mainNineBoxSuccess(String result);

    void mainNineBoxFailed(String msg);

    void failureToken(String msg);

    void signQuerySuccess(String inLongitude, String inLatitude, String outLongitude);

    void signQueryFailed(String msg);

    void PicData(String data, String picTitle);

    void PicData2(String data, String picTitle);

    void BarData(ArrayList<String> lineY, ArrayList<String> tvPicBotInTitle, ArrayList<String> tvContractBotBikTitle, ArrayList<String> monthList);

    void DiplData(String carPicTopUrl, String carPicTopTitle, String carPicBotScale, String carPicBotUrl, String carPicBotTitle, String colorNumber);
}
