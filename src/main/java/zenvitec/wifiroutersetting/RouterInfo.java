/*
 * Immutable value object: four strings set once by the constructor and read back through getters,
 * with no checks on null or empty values.
 */
package zenvitec.wifiroutersetting;

/**
 * One router of the routersData array: its name and three details (default address, user name
 * and password).
 */
public class RouterInfo {

    private final String name, firstDetail, secondDetail, thirdDetail;

    public RouterInfo(String name, String firstDetail, String secondDetail, String thirdDetail) {
        this.name = name;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.thirdDetail = thirdDetail;
    }

    public String getName() {
        return name;
    }

    public String getFirstDetail() {
        return firstDetail;
    }

    public String getSecondDetail() {
        return secondDetail;
    }

    public String getThirdDetail() {
        return thirdDetail;
    }
}
