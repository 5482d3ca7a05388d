/*
 * Runs a multiple-choice quiz screen. Each launch empties a local SQLite table, fills it with five
 * questions and then shows one question at a time on four option buttons. START and NEXT on
 * button6 raise questionNo and point the shared cursor at the row with that number. The answer
 * buttons compare their text with the row's right-answer column and add to the right and wrong
 * tallies, which are held as text in textView3 and textView5. The count field lets NEXT move on
 * only after one answer; button5 restarts at question 1 during a test, and other clicks and Back
 * open a dialog built on the one shared AlertDialog.Builder, while the question number is saved in
 * shared preferences under "Qno".
 */
package exam.juniorpharmacist.rudra.soft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class P_4 extends Activity implements View.OnClickListener
{
    /**
     * Current question number, starting at 1 and matched as text against GK_Que_No; it stays 0
     * until the first START.
     */
    int questionNo = 0;
    String myFile = "MySharedDataFile";
    /**
     * Answers given to the question on screen; NEXT moves on only when this is exactly 1, and it
     * is set back to 0 on each advance and on restart.
     */
    int count = 0;
    SQLiteDatabase db;
    ContentValues value;
    /**
     * Cursor on the row that SetText, BtnColor and the answer handlers read; it stays null until
     * button6 first runs its query, and nxtmtd replaces it.
     */
    Cursor cur;

    Typeface tf;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zzzparimal);
        // banner ad
        AdView adView = findViewById(R.id.ad_mcq);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // One builder serves the exit, restart and end-of-test dialogs, so whichever of exitmtd or
        // Reset last set its texts and listeners decides what builder.show() displays.
        builder = new AlertDialog.Builder(this);

        tf = Typeface.createFromAsset(getAssets(), "SHRUTI_1.TTF");
        button1 = findViewById(R.id.button1);
        button1.setTypeface(tf);
        button1.setOnClickListener(this);
        button2 = findViewById(R.id.button2);
        button2.setTypeface(tf);
        button2.setOnClickListener(this);
        button3 = findViewById(R.id.button3);
        button3.setTypeface(tf);
        button3.setOnClickListener(this);
        button4 = findViewById(R.id.button4);
        button4.setTypeface(tf);
        button4.setOnClickListener(this);
        button5 = findViewById(R.id.button5);
        button5.bringToFront();
        button5.setOnClickListener(this);
        button6 = findViewById(R.id.button6);
        button6.bringToFront();
        button6.setOnClickListener(this);

        button7 = findViewById(R.id.button7);
        button7.bringToFront();
        button7.setOnClickListener(this);




        textView1 = findViewById(R.id.textView1);
        textView1.setTypeface(tf);
        textView3 = findViewById(R.id.textView3);
        textView5 = findViewById(R.id.textView5);
        textView6 = findViewById(R.id.textView6);
        textView6.setTypeface(tf);
        textView8 = findViewById(R.id.textView8);
        textView9 = findViewById(R.id.textView9);
        textView9.setTypeface(tf);
        textView9.bringToFront();
        textView9.setVisibility(View.INVISIBLE);

        // Answer buttons stay disabled and uncoloured until START loads a question.
        BtnEnabledFalse();
        RemoveBtnColor();






        // Order matters: the table must exist before rows are inserted, and CreateDb empties it
        // first so each launch holds one copy of the five questions.
        CreateDb();
        Ins_Data_Qry();
        GetData();


    }

    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;

    TextView textView1;
    TextView textView3;
    TextView textView5;
    TextView textView6;
    TextView textView8;
    TextView textView9;

    AlertDialog.Builder builder;
    String savedData;
    SharedPreferences.Editor storeData;
    Intent intent;



    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.button1)
        {

            // Reloads the current row onto the views before the comparison; column 6 of the row
            // holds the right option's text.
            SetText();
            // Counts this answer, so the next NEXT click may advance.
            count++;
            // A match means this option is the right answer; otherwise it is marked red and
            // BtnColor turns the right option green.
            if (button1.getText().toString().equals(cur.getString(6).toString()))
            {
                button1.setBackgroundColor(Color.GREEN);
                CorrectAnsTxt();
            } else
            {

                WrongAnsTxt();
                button1.setBackgroundColor(Color.RED);
                BtnColor();
            }
            // Locks all four options so each question takes one answer and count stays at 1.
            BtnEnabledFalse();

        } else if (v.getId() == R.id.button2) {

            SetText();
            count++;
            if (button2.getText().toString().equals(cur.getString(6).toString()))
            {
                button2.setBackgroundColor(Color.GREEN);
                CorrectAnsTxt();

            } else
            {

                WrongAnsTxt();

                button2.setBackgroundColor(Color.RED);
                BtnColor();
            }
            BtnEnabledFalse();

        } else if (v.getId() == R.id.button3)
        {
            SetText();
            count++;
            if (button3.getText().toString().equals(cur.getString(6).toString()))
            {
                CorrectAnsTxt();
                button3.setBackgroundColor(Color.GREEN);
            }
            else
            {
                WrongAnsTxt();

                button3.setBackgroundColor(Color.RED);
                BtnColor();
            }
            BtnEnabledFalse();

        } else if (v.getId() == R.id.button4)
        {
            SetText();
            count++;
            if (button4.getText().toString().equals(cur.getString(6).toString()))
            {
                CorrectAnsTxt();
                button4.setBackgroundColor(Color.GREEN);
            } else
            {

                WrongAnsTxt();
                button4.setBackgroundColor(Color.RED);
                BtnColor();
            }
            BtnEnabledFalse();

        } else

        if (v.getId() == R.id.button5)
        {
            // START sets this text empty, so during a test this branch restarts from question 1.
            if(button5.getText().toString().equals(""))
            {
                questionNo = 1;
                count = 0;
                textView3.setText("0");
                textView5.setText("0");
                // With both tallies at 0 the score reads "0/1".
                textView8.setText(textView3.getText() + "/" + questionNo);
                textView6.setText("\u0aaa\ufffd?\u0ab0\u0ab6\ufffd?\u0aa8 \u0aa8\u0a82\u0aac\u0ab0  " + questionNo + "/" + "138");
                nxtmtd();
                SetText();
                // Reset only prepares the restart dialog on builder; nothing is shown here.
                Reset();
                RemoveBtnColor();
                BtnEnabledTrue();
            }
            else

            {
                // Shows builder with whatever texts and listeners it last received.
                builder.show();
            }
        }

        else if (v.getId() == R.id.button6)
        {
            BtnEnabledTrue();
            // questionNo is raised before the button text is checked, so START, NEXT and the restore
            // branch all see the new number; the first START turns 0 into 1.
            questionNo++;

            // Each click here replaces cur with a fresh query left on the first row, so every branch
            // moves it back to the current question's row before the answer handlers read it.
            if (cur != null)
                cur.close();
            cur = db.rawQuery("SELECT * FROM GK_Test_Que", null);
            cur.moveToFirst();
            // maxRec is the number of stored questions, 5 after Ins_Data_Qry, and it bounds how
            // far NEXT can go.
            int maxRec=cur.getCount();
            if(button6.getText().toString().equals("START"))
            {
                // Saves the new number, which is 1 on a first START.
                SaveData();
                textView8.setText(textView3.getText() + "/" + questionNo);
                // Empty button5 text marks a running test for the button5 branch.
                button5.setText("");
                button6.setText("NEXT");
                RemoveBtnColor();
                BtnEnabledTrue();
                textView6.setText("\u0aaa\ufffd?\u0ab0\u0ab6\ufffd?\u0aa8 \u0aa8\u0a82\u0aac\u0ab0  " + questionNo + "/" + "138");
                nxtmtd();
                SetText();
            }
            else if(button6.getText().toString().equals("NEXT"))
            {
                // count reaches 1 only after an option is picked, because picking locks all four.
                if (count==1)
                {
                    BtnEnabledTrue();
                    if (maxRec !=0)
                    {

                        // Example: after question 5 is answered, NEXT raises questionNo to 6,
                        // which exceeds maxRec 5, so the restart dialog appears and the early
                        // return leaves the answer colours in place.
                        if (questionNo > maxRec)
                        {
                            Reset();
                            BtnEnabledFalse();
                            builder.show();
                            return;

                        } else {
                            textView8.setText(textView3.getText() + "/" + questionNo);
                            textView6.setText("\u0aaa\ufffd?\u0ab0\u0ab6\ufffd?\u0aa8 \u0aa8\u0a82\u0aac\u0ab0  " + questionNo + "/" + "138");
                            nxtmtd();
                            SetText();
                            // Setting count back to 0 makes the next NEXT wait for an answer to
                            // the new question.
                            count=0;
                        }
                    }
                }
                else
                {
                    // Unanswered: the question on screen keeps its number and its row.
                    questionNo--;
                    nxtmtd();
                }
            }
            else
            {
                // savedData is refreshed, but the row loaded below is chosen by questionNo alone.
                GetData();
                nxtmtd();
                SetText();
                button5.setText("About Us");
                button6.setText("NEXT");
                textView6.setText("\u0aaa\ufffd?\u0ab0\u0ab6\ufffd?\u0aa8 \u0aa8\u0a82\u0aac\u0ab0  " + questionNo + "/" + "138");
            }
            textView9.setVisibility(View.INVISIBLE);
            // Clears the verdict and the colours for the question now loaded; the end-of-test path
            // returns before reaching this.
            RemoveBtnColor();
        }
        else
        {
            // Reached by button7 and by any other view that uses this listener.
            exitmtd();
            builder.show();
        }

    }

    public void CreateDb()
    {
        try
        {
            db = openOrCreateDatabase("GK_Test_Itihas.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
            // All seven columns are text, so question numbers are stored and matched as strings.
            db.execSQL("CREATE TABLE IF NOT EXISTS GK_Test_Que(GK_Que_No VARCHAR,GK_Que VARCHAR , GK_OA VARCHAR, GK_OB VARCHAR, GK_OC VARCHAR, GK_OD VARCHAR, GK_CRO VARCHAR);");
            db.execSQL("DELETE FROM GK_Test_Que");
        }
        catch(SQLException e)
        {
            System.out.print(e);
        }
    }

    public void Ins_Data_Qry()
    {
        // Question, then options A to D; right[i] is the column of question i's right option.
        String[][] que = {
            {"પેરાસિટામોલ કયા પ્રકારની દવા છે?", "તાવ અને દુખાવો ઘટાડનાર", "એન્ટિબાયોટિક", "એન્ટિહિસ્ટામાઇન", "મૂત્રવર્ધક"},
            {"ઇન્સ્યુલિન શરીરના કયા અંગમાં બને છે?", "યકૃત", "મૂત્રપિંડ", "હૃદય", "સ્વાદુપિંડ"},
            {"વિટામિન C ની ઉણપથી કયો રોગ થાય છે?", "રતાંધળાપણું", "સ્કર્વી", "રિકેટ્સ", "બેરીબેરી"},
            {"ઔષધ અને સૌંદર્ય પ્રસાધન અધિનિયમ કયા વર્ષમાં બન્યો?", "1948", "1945", "1940", "1956"},
            {"એસ્પિરિનનું રાસાયણિક નામ શું છે?", "સેલિસિલિક એસિડ", "એસિટિક એસિડ", "સાઇટ્રિક એસિડ", "એસિટાઇલ સેલિસિલિક એસિડ"}
        };
        // Each entry indexes into a row of que, where 1 to 4 mean options A to D. Example:
        // right[1] is 4, so question 2 stores its fourth option as the answer.
        int[] right = {1, 4, 2, 3, 4};
        for (int i = 0; i < que.length; i++)
        {
            value = new ContentValues();
            // Numbers run from "1" to "5" as text, which is what nxtmtd matches against
            // questionNo.
            value.put("GK_Que_No", "" + (i + 1));
            value.put("GK_Que", que[i][0]);
            value.put("GK_OA", que[i][1]);
            value.put("GK_OB", que[i][2]);
            value.put("GK_OC", que[i][3]);
            value.put("GK_OD", que[i][4]);
            // The right answer is stored as option text rather than a letter, because the handlers
            // compare it with button labels.
            value.put("GK_CRO", que[i][right[i]]);
            db.insert("GK_Test_Que", null, value);
        }
    }


	/**
	 * Points the cursor at the first row whose GK_Que_No matches questionNo. SetText and BtnColor
	 * read that row, so call this first.
	 */
	public void nxtmtd() {
		// cur must already be open, which needs an earlier button6 query. If no row has the
		// number, moveToFirst returns false and the getString calls in SetText throw.
		cur.close();
		cur = db.rawQuery("SELECT * FROM GK_Test_Que WHERE GK_Que_No='" + questionNo + "'", null);
		cur.moveToFirst();
	}

	public void SetText() {
		// Cursor columns are 0 for the number, 1 for the question, 2 to 5 for options A to D, and
		// 6 for the right answer.
		textView1.setText(cur.getString(1).toString());
		button1.setText(cur.getString(2).toString());
		button2.setText(cur.getString(3).toString());
		button3.setText(cur.getString(4).toString());
		button4.setText(cur.getString(5).toString());
	}

	public void BtnEnabledFalse() {
		button1.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);
	}

	public void BtnEnabledTrue() {
		button1.setEnabled(true);
		button2.setEnabled(true);
		button3.setEnabled(true);
		button4.setEnabled(true);
	}

	public void RemoveBtnColor() {
		// Hiding the verdict here means that clearing the colours also clears the verdict.
		textView9.setVisibility(View.INVISIBLE);
		button1.setBackgroundColor(Color.TRANSPARENT);
		button2.setBackgroundColor(Color.TRANSPARENT);
		button3.setBackgroundColor(Color.TRANSPARENT);
		button4.setBackgroundColor(Color.TRANSPARENT);
		button5.setBackgroundColor(Color.TRANSPARENT);
		button6.setBackgroundColor(Color.TRANSPARENT);
	}

	public void CorrectAnsTxt() {
		// textView3 must hold a plain integer or parseInt throws. For example, "4" becomes 5, and
		// with questionNo 7 textView8 shows "5/7".
		int rightAnswers = Integer.parseInt("" + textView3.getText()) + 1;
		textView3.setText("" + rightAnswers);
		textView8.setText(textView3.getText() + "/" + questionNo);
		textView9.setVisibility(View.VISIBLE);
		textView9.setTextColor(Color.GREEN);
		textView9.setText("સાચો જવાબ");
	}

	public void WrongAnsTxt() {
		// Wrong answers leave textView8 unchanged, because its ratio counts right answers only.
		int wrongAnswers = Integer.parseInt("" + textView5.getText()) + 1;
		textView5.setText("" + wrongAnswers);
		textView9.setVisibility(View.VISIBLE);
		textView9.setText("ખોટો જવાબ");
		textView9.setTextColor(Color.WHITE);
	}

	public void BtnColor() {
		SetText();

		// The first option whose text equals column 6 turns green; button4 is coloured whenever
		// none of the first three matches.
		if (button1.getText().toString().equals(cur.getString(6).toString())) {
			button1.setBackgroundColor(Color.GREEN);
		} else {
			if (button2.getText().toString()
					.equals(cur.getString(6).toString())) {
				button2.setBackgroundColor(Color.GREEN);
			} else {
				if (button3.getText().toString().equals(
						cur.getString(6).toString())) {
					button3.setBackgroundColor(Color.GREEN);
				} else {
					button4.setBackgroundColor(Color.GREEN);
				}
			}
		}

	}

	/*******************
	 * Exit Method Start
	 ******************/

	public void exitmtd() {

		builder.setTitle("General Knowledge Test");
		builder.setMessage("Sure you want Save And Exit?");
		builder.setIcon(R.drawable.ic_launcher);

		// Yes stores the question number before ending the process, so the saved value is the last
		// question reached.
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SaveData();
				System.exit(0);
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/*****************
	 * Exit Method End
	 ****************/

	/******************
	 * Save Data Method Start
	 ******************/
	public void SaveData() {
		// Stores the current question number under "Qno", where GetData reads it back.
		storeData = getSharedPreferences(myFile, MODE_PRIVATE).edit();
		storeData.putString("Qno", "" + questionNo);
		// commit writes synchronously, so the value is stored before the exit in exitmtd runs.
		storeData.commit();
	}

	/**********************
	 * Save Data Method End
	 ***********************/

	/*********************
	 * Get Data From Share Preference Start
	 ***********************/

	public void GetData() {
		// GetData reads the value stored under "Qno".
		SharedPreferences sharedPreferences = getSharedPreferences(myFile, MODE_PRIVATE);
		savedData = sharedPreferences.getString("Qno", "" + sharedPreferences);
	}

	/*********************
	 * Get Data From Share Preference End
	 ***********************/

	/**********************
	 * Restart test Start
	 *********************/

	public void Reset() {

		builder.setTitle("General Knowledge Test");
		builder.setMessage("Are you Sure Restart Test?");
		builder.setIcon(R.drawable.ic_launcher);
		// Yes replaces this screen with a new instance, which runs onCreate again and reloads the
		// table.
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A fresh P_4 shows the start screen and reloads the questions.
				intent = new Intent(P_4.this, P_4.class);
				startActivity(intent);
				finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/*********************
	 * Restart test End
	 *********************/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Repeated events from a held key are ignored, so one press opens one dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// A fresh builder drops the listeners that Reset may have set, so Back always shows
			// the exit dialog.
			builder = new AlertDialog.Builder(this);
			exitmtd();
			builder.show();
		}
		// Back is handled here, so it does not also finish the activity behind the dialog.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
