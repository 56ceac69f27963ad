/*
 * Callbacks for loading one health check-in record. The high-risk city lookup reports success or
 * failure. The record itself either arrives through success, with every answered field as a
 * string, or fails, and failureToken reports an expired login.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

public interface HealthPunchDetailView {

    void getHighRiskSuccess(String highRiskCity);

    void getHighRiskFailed(String message);

    /**
     * Every value is a string, including yes/no fields such as isAbroad.
     */
    void success(String temperatureToday, String healthySituation, String isCoPersonnel, String coPersonnelName,
                 String isCoResidents, String coResidentsName, String isOverseasPersonnel, String ownOverseasRelationship,
                 String ownOverseasPlace, String ownOverseasTime, String isOverseasResidents, String residentsOverRelationship,
                 String residentsOverPlace, String residentsOverTime, String isAbroad, String identityNumber,
                 String residencePlace, String residenceDetailAddress, String isLeavingCity, String destinationPlace,
                 String destinationDetailAddress, String returnTime, String specificItinerary, String currentPlace,
                 String currentDetailAddress);

    void failed(String message);

    void failureToken(String message);

}
