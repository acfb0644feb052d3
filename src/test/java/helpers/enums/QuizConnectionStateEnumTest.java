/*
 * Checks that QuizConnectionStateEnum.getEnum matches state names exactly and answers null for any
 * other case of the name, or for null.
 */
package helpers.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizConnectionStateEnumTest {

    /** The quiz maps the SignalR connection's state names onto its own states, case-sensitively. */
    @Test
    public void connectionStateNamesMapExactly() {
        assertEquals(QuizConnectionStateEnum.CONNECTED, QuizConnectionStateEnum.getEnum("Connected"));
        assertEquals(QuizConnectionStateEnum.RECONNECTING, QuizConnectionStateEnum.getEnum("Reconnecting"));
        // A name that differs only in case gives null, and so does a null name, without throwing.
        assertNull(QuizConnectionStateEnum.getEnum("connected"));
        assertNull(QuizConnectionStateEnum.getEnum(null));
    }
}
