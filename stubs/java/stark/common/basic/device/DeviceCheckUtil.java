// Stand-in for the maker's framework class (not served): stark.common.basic.device.DeviceCheckUtil.
package stark.common.basic.device;

/**
 * Device check before ads. Here every device counts as a real user's.
 */
public class DeviceCheckUtil {

    public static void init() {
    }

    public static boolean isRealUserDevice() {
        return true;
    }
}
