package exam.juniorpharmacist.rudra.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class P_4Test
{
    static final String Q1 = "પેરાસિટામોલ કયા પ્રકારની દવા છે?";
    static final String Q2 = "ઇન્સ્યુલિન શરીરના કયા અંગમાં બને છે?";

    P_4 p;

    @Before
    public void start() throws Exception
    {
        p = (P_4) Launch.start(Launch.launcherIntent());
    }

    void click(View v)
    {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int color(Button b)
    {
        return ((ColorDrawable) b.getBackground()).getColor();
    }

    AlertDialog dialog(String message)
    {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(message, shadowOf(d).getMessage().toString());
        return d;
    }

    void assertStartScreen()
    {
        assertEquals("START", p.button6.getText().toString());
        assertEquals("0", p.textView3.getText().toString());
        assertEquals("0", p.textView5.getText().toString());
        assertFalse(p.button1.isEnabled());
        assertEquals(5, DatabaseUtils.queryNumEntries(p.db, "GK_Test_Que"));
    }

    @Test
    public void launcherEntryStartsOnTheStartScreen()
    {
        assertStartScreen();
    }
}
