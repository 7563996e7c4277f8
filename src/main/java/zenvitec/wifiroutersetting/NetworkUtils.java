/*
 * Holds the base address for the speed test pages and turns an IPv4 int, lowest byte first, into a
 * dotted string.
 */
package zenvitec.wifiroutersetting;

public class NetworkUtils {

    /**
     * Speed test page addresses are built by appending a path to this, so it must end with a
     * slash.
     */
    public static final String baseUrl = "http://routertools.example/apps/router_setup/";

    /**
     * Formats an IPv4 address as WifiManager and DhcpInfo hold it, lowest byte first, as a dotted
     * string.
     */
    public static String format(int address) {
        return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "."
                + (address >>> 24);
    }
}
