/*
 * Builds a plain-text share intent holding a game invite whose body embeds the sport and cast code
 * read from Home's static fields. It then opens an app chooser, returning true once the chooser
 * starts or false after a toast when nothing can handle it.
 */
package tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.bravimex.scorecast.Home;

public class SendEmailIntent {

	public static boolean sendEmail(Activity context){
		
		Log.i("Send email", "");

		String[] TO = {""};
		String[] CC = {""};
		
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		// setType clears the mailto data set above, so any app accepting text/plain can match, not
		// only mail apps.
		emailIntent.setType("text/plain");

		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_CC, CC);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SportsCast Game Invite");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to watch a game with SportsCast. You can download SportsCast in the Google Play App Store or click on the link http://casting.example/start_casting/watch_casts/"+Home.sport+".html?CAST_VAR=bnVsbA==&CAST_VAR="+Home.sport+"&CAST_VAR="+Home.castCode+" or copy and paste it into your web browser. If you cannot click on the link and cannot copy and paste the link then visit http://casting.example/start_casting/enter_cast_code.html and enter in your cast code to begin watching this game. Your cast code for this game is " + Home.castCode + ".");

		boolean worked = false;
		try {
			// True means only that the picker opened, not that a message was sent.
			context.startActivity(Intent.createChooser(emailIntent, "Send Cast..."));

			worked = true;

		} catch (ActivityNotFoundException ex) {

			Toast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT).show();

		}

		return worked;
	}

}
