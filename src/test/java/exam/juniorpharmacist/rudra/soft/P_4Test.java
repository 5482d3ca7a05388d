/*
 * Checks the quiz activity launched from the manifest's launcher entry, with a fresh launch before
 * each test. The click() helper clicks and then drains the main looper, so UI changes and dialogs
 * exist before the asserts run. The tests walk through start, answering, NEXT, restart, the
 * end-of-test dialog, and exit by button or back. They check texts, counters, option colors,
 * enabled states, a saved preference and the size of the question table.
 */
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
    /**
     * Expected question texts, compared with textView1.
     */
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
        // Without idling, posted updates and dialogs would not yet be visible to the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int color(Button b)
    {
        // Assumes the button's background was set as a ColorDrawable; any other background throws
        // ClassCastException.
        return ((ColorDrawable) b.getBackground()).getColor();
    }

    AlertDialog dialog(String message)
    {
        // Fails unless the latest dialog is still showing and has exactly this message.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(message, shadowOf(d).getMessage().toString());
        return d;
    }

    /**
     * Start screen: START on button6, both counters zero, options disabled.
     */
    void assertStartScreen()
    {
        assertEquals("START", p.button6.getText().toString());
        assertEquals("0", p.textView3.getText().toString());
        assertEquals("0", p.textView5.getText().toString());
        assertFalse(p.button1.isEnabled());
        // The question table on the activity's database must hold five rows.
        assertEquals(5, DatabaseUtils.queryNumEntries(p.db, "GK_Test_Que"));
    }

    @Test
    public void launcherEntryStartsOnTheStartScreen()
    {
        assertStartScreen();
    }

    @Test
    public void startShowsQuestionOneAndSavesItsNumber()
    {
        click(p.button6);
        assertEquals(Q1, p.textView1.getText().toString());
        assertEquals("તાવ અને દુખાવો ઘટાડનાર", p.button1.getText().toString());
        assertEquals("એન્ટિબાયોટિક", p.button2.getText().toString());
        assertEquals("એન્ટિહિસ્ટામાઇન", p.button3.getText().toString());
        assertEquals("મૂત્રવર્ધક", p.button4.getText().toString());
        // Only the suffix is compared; any prefix text is not checked.
        assertTrue(p.textView6.getText().toString().endsWith("1/138"));
        assertEquals("0/1", p.textView8.getText().toString());
        assertEquals("NEXT", p.button6.getText().toString());
        assertTrue(p.button4.isEnabled());
        // Mode 0 is private mode; the saved question number is read back as a string.
        assertEquals("1", p.getSharedPreferences("MySharedDataFile", 0).getString("Qno", null));
    }

    @Test
    public void rightAnswerIsGreenAndCounted()
    {
        click(p.button6);
        click(p.button1);
        assertEquals(Color.GREEN, color(p.button1));
        assertEquals("1", p.textView3.getText().toString());
        assertEquals("1/1", p.textView8.getText().toString());
        assertEquals(View.VISIBLE, p.textView9.getVisibility());
        assertEquals("સાચો જવાબ", p.textView9.getText().toString());
        // Options are disabled after an answer, so each question takes one answer.
        assertFalse(p.button1.isEnabled());
    }

    @Test
    public void wrongAnswerIsRedAndTheRightOptionGreen()
    {
        click(p.button6);
        click(p.button2);
        // The wrong choice B turns red, while the right option A turns green.
        assertEquals(Color.RED, color(p.button2));
        assertEquals(Color.GREEN, color(p.button1));
        assertEquals("1", p.textView5.getText().toString());
        assertEquals("ખોટો જવાબ", p.textView9.getText().toString());

        // Question 2's right option is D, the branch BtnColor reaches last.
        click(p.button6);
        click(p.button1);
        assertEquals(Color.RED, color(p.button1));
        assertEquals(Color.GREEN, color(p.button4));
        // Two wrong answers raise the wrong count to 2.
        assertEquals("2", p.textView5.getText().toString());
    }

    @Test
    public void nextShowsTheNextQuestionOnlyAfterAnAnswer()
    {
        click(p.button6);
        // NEXT before any answer is ignored, so question one stays.
        click(p.button6);
        assertEquals(Q1, p.textView1.getText().toString());

        click(p.button1);
        click(p.button6);
        assertEquals(Q2, p.textView1.getText().toString());

        // An early NEXT on question 2 keeps its row: its right option D is still marked right.
        click(p.button6);
        click(p.button4);
        assertEquals(Q2, p.textView1.getText().toString());
        assertEquals(Color.GREEN, color(p.button4));
        // Two right answers over two questions show 2/2, just as 1/1 shows after question one.
        assertEquals("2/2", p.textView8.getText().toString());
    }

    @Test
    public void restartButtonStartsAgainAtQuestionOneWithNoScore()
    {
        click(p.button6);
        click(p.button1);
        click(p.button6);
        click(p.button1);
        // Restart mid-quiz clears both counters and returns to question one with its 0/1 count.
        click(p.button5);
        assertEquals(Q1, p.textView1.getText().toString());
        assertEquals("0", p.textView3.getText().toString());
        assertEquals("0", p.textView5.getText().toString());
        assertEquals("0/1", p.textView8.getText().toString());

        // Options are enabled again, and moving on reaches question two, so the position was reset
        // as well.
        click(p.button1);
        assertEquals(Color.GREEN, color(p.button1));
        click(p.button6);
        assertEquals(Q2, p.textView1.getText().toString());
    }

    @Test
    public void yesAfterTheLastQuestionRestartsTheTest() throws Exception
    {
        click(p.button6);
        // Five answer-and-NEXT pairs cover the five rows; the fifth NEXT, after the last question,
        // brings up the restart dialog.
        for (int i = 0; i < 5; i++)
        {
            click(p.button1);
            click(p.button6);
        }
        // No leaves the last question answered once: no option can be chosen again.
        click(dialog("Are you Sure Restart Test?").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(p.button1.isEnabled());
        // NEXT on the answered last question opens the same dialog again.
        click(p.button6);
        click(dialog("Are you Sure Restart Test?").getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(p.isFinishing());
        // Yes finishes this activity and starts another, which is built here and must show the
        // start screen.
        p = (P_4) Launch.start(shadowOf(p).getNextStartedActivity());
        assertStartScreen();
    }

    @Test
    public void exitButtonAndBackAskFirstAndNoKeepsTheQuiz()
    {
        click(p.button6);
        // The exit button asks before leaving.
        click(p.button7);
        click(dialog("Sure you want Save And Exit?").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Back sends a down and up pair, then idles so the dialog exists before it is looked up.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog("Sure you want Save And Exit?").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // After No, the activity stays open on the same question.
        assertFalse(p.isFinishing());
        assertEquals(Q1, p.textView1.getText().toString());
    }
}
