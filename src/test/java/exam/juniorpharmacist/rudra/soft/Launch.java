/*
 * Drives the app's launcher activity under Robolectric from a whitespace-separated list of taps,
 * printing a text snapshot of fixed views after the start and after each tap. run() launches the
 * activity, then handles each tap in one of three ways: a back key pair, a click on the latest
 * dialog's Yes or No button, or a click on a view looked up by id name. It then drains the main
 * looper and, if the current activity started another, builds that one and carries on there. The
 * screen field is shared by view() and show(), so both follow the activity that navigation last
 * reached.
 */
package exam.juniorpharmacist.rudra.soft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: P_4 from the manifest's launcher entry, then each tap of -Dtaps in order (a view id
 * button1-button7, back, yes or no), printing the screen after the start and after each tap.
 * As on a device, a tap on a disabled view does nothing.
 * Not a test: run it alone with mvn -q test -Dtest=Launch -DforkCount=0 -Dtaps="...".
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    /**
     * Print order of the snapshot; show() casts each of these views to TextView, so every name
     * must resolve to a text-bearing view on the current screen.
     */
    static final String[] VIEWS = {"textView6", "textView3", "textView5", "textView8", "textView1",
            "button1", "button2", "button3", "button4", "textView9", "button5", "button6", "button7"};

    /**
     * Replaced whenever a tap starts another activity.
     */
    Activity screen;

    /**
     * Needs an explicit component in the intent; setup() takes the activity through create, start
     * and resume, so it is ready for clicks.
     */
    static Activity start(Intent intent) throws Exception
    {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Built from the manifest's launcher entry; start() relies on it naming a component.
     */
    static Intent launcherIntent()
    {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void run() throws Exception
    {
        screen = start(launcherIntent());
        show("start");
        // For example, "button6 button1 yes" gives three taps; an unset or blank property gives a
        // single empty string, which the check below skips.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+"))
        {
            if (tap.isEmpty())
                continue;
            // Read before the tap, so yes or no acts on the most recent dialog and needs one to
            // have been created earlier.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (tap.equals("back"))
            {
                // Back is handled on key up after a tracked key down, so both events are sent.
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            else if (tap.equals("yes") || tap.equals("no"))
                dialog.getButton(tap.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            else if (view(tap).isEnabled())
                view(tap).performClick();
            // Runs posted work, such as dialogs and handlers, so the next-started intent and the
            // snapshot reflect the whole effect of the tap.
            shadowOf(Looper.getMainLooper()).idle();
            // Each call consumes the recorded intent, so one launch is followed once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null)
                screen = start(next);
            show(tap);
        }
    }

    View view(String name)
    {
        // getIdentifier gives 0 for an unknown name, and findViewById then finds no view.
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    void show(String step)
    {
        System.out.println("== after " + step);
        for (String name : VIEWS)
        {
            View v = view(name);
            String mark = "";
            // Only the four option buttons are marked; a background that is not a ColorDrawable,
            // or a color other than pure green or red, gets no mark.
            if (name.matches("button[1-4]") && v.getBackground() instanceof ColorDrawable)
            {
                int color = ((ColorDrawable) v.getBackground()).getColor();
                mark = color == Color.GREEN ? "  [green]" : color == Color.RED ? "  [red]" : "";
            }
            System.out.println(name + ": " + ((TextView) v).getText() + mark);
        }
        // button1 is read on behalf of all four options.
        System.out.println("options enabled: " + view("button1").isEnabled());
        System.out.println("result message visible: " + (view("textView9").getVisibility() == View.VISIBLE));
        System.out.println("finishing: " + screen.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog stays reported after dismissal, so it is printed only while showing.
        if (dialog != null && dialog.isShowing())
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage() + " [Yes] [No]");
    }
}
