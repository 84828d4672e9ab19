package model;

/**
 * One number to look up: the number, the country calling code it is dialled under ("+44"), an
 * optional area code, and the device it is asked from.
 */
public class NumberLocationQuery {
    public String countryCode;
    public String phoneNumber;
    public String areaCode;
    public String deviceId;
}
