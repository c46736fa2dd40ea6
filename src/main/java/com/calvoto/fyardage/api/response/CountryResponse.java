package com.calvoto.fyardage.api.response;

/**
 * Country entry with its code, names in English, Korean and local form, plus a count and existence
 * flags held as strings.
 */
public class CountryResponse {

    public String countryCode;
    public String countryNameEng;
    public String countryNameKor;
    public String countryNameLocal;
    public String telradexCount;
    public String isExistCity;
    public String isExistState;
    public String stateEng;
}
