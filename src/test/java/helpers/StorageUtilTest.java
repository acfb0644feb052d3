package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import models.account.UserProfileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {

    /**
     * Issue 6: the session a log-in stores is seen by every later instance (as after a restart)
     * until the log-out's clearing ends it; the anonymous token stored after that is kept without
     * the logged-in state, the user's name or details.
     */
    @Test
    public void sessionIsKeptUntilTheLogOutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        StorageUtil login = new StorageUtil(context);
        login.storeAuthToken("Ana Novak", "sso=1", "Bearer user-token", "device-1", 0);
        login.storeIsLoggedIn(true);
        login.storeUserDetails(new UserProfileModel());

        StorageUtil restarted = new StorageUtil(context);
        assertTrue(restarted.isLoggedIn());
        assertEquals("Bearer user-token", restarted.loadAuthToken());
        restarted.clearAuthToken();
        restarted.clearUserEmail();
        restarted.clearIdentification();
        restarted.storeAuthToken(null, null, "Bearer anonymous-token", "device-2", 0);

        StorageUtil afterLogOut = new StorageUtil(context);
        assertFalse(afterLogOut.isLoggedIn());
        assertEquals("Bearer anonymous-token", afterLogOut.loadAuthToken());
        assertNull(afterLogOut.loadSingleSignOn());
        assertNull(afterLogOut.loadUserDetails());
        assertEquals("device-2", afterLogOut.loadIdentification());
    }
}
