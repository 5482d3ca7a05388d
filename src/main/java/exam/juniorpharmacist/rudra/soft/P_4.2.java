package exam.juniorpharmacist.rudra.soft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class P_4 extends Activity implements View.OnClickListener {

	TextView textView1, textView3, textView5, textView8, textView9;
	Button button1, button2, button3, button4, button5, button6;
	int minteger = 0;

	SQLiteDatabase db;
	Cursor cur;

	String savedData;// Use for Load Data
	String myFile = "MySharedDataFile";// Use for Save Data

	AlertDialog.Builder builder;

	/**
	 * Points the cursor at the first row whose GK_Que_No matches minteger. SetText and BtnColor
	 * read that row, so call this first.
	 */
	public void nxtmtd() {
		cur = db.rawQuery("SELECT * FROM GK_Test_Que WHERE GK_Que_No='" + minteger + "'", null);
		cur.moveToFirst();
	}

	public void SetText() {
		// Columns 1 to 5 hold the question and the four options. Column 6, read in BtnColor, holds
		// the answer text.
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
		// with minteger 7 textView8 shows "5/7".
		int A = Integer.parseInt("" + textView3.getText()) + 1;
		textView3.setText("" + A);
		textView8.setText(textView3.getText() + "/" + minteger);
		textView9.setVisibility(View.VISIBLE);
		textView9.setTextColor(Color.GREEN);
		textView9.setText("સાચો જવાબ");
	}

	public void WrongAnsTxt() {
		// textView5 counts wrong answers and must also hold a plain integer.
		int A = Integer.parseInt("" + textView5.getText()) + 1;
		textView5.setText("" + A);
		textView9.setVisibility(View.VISIBLE);
		textView9.setText("ખોટો જવાબ");
		textView9.setTextColor(Color.WHITE);
	}

	public void BtnColor() {
		// Refreshes the button texts from the current row before comparing them with column 6.
		SetText();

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
					// Reached when none of the first three options match, whether or not the
					// fourth does.
					button4.setBackgroundColor(Color.GREEN);
				}
			}
		}

	}

	/*******************
	 * Exit Method Start
	 ******************/

	public void exitmtd() {

		// builder must already be assigned; onKeyDown creates a fresh one before each call.
		builder.setTitle("General Knowledge Test");
		builder.setMessage("Sure you want Save And Exit?");
		builder.setIcon(R.drawable.ic_launcher);

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Runs before System.exit ends the process, so it is the last step before closing.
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

	}

	/**********************
	 * Save Data Method End
	 ***********************/

	/*********************
	 * Get Data From Share Preference Start
	 ***********************/

	public void GetData() {
		// Mode 0 is private to this app. GetData reads the value stored under "Qno".
		SharedPreferences sharedPreferences = getSharedPreferences(myFile, 0);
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
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Reset();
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

		// Checking the repeat count shows only one dialog while Back is held down.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			builder = new AlertDialog.Builder(this);
			exitmtd();
			builder.show();
		}
		return super.onKeyDown(keyCode, event);
	}

}
