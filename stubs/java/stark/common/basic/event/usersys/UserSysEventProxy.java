// Stand-in for the maker's framework class (not served): stark.common.basic.event.usersys.UserSysEventProxy (VIP/sign-in check).
package stark.common.basic.event.usersys;

/**
 * Whether the user is VIP. There is no user system here: the answer is "not VIP" unless a test
 * sets it.
 */
public class UserSysEventProxy {

    private static final UserSysEventProxy INSTANCE = new UserSysEventProxy();

    private boolean mVip;

    public static UserSysEventProxy getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return mVip;
    }

    /**
     * For tests only.
     */
    public void setVip(boolean vip) {
        mVip = vip;
    }
}
