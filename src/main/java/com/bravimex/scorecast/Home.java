package com.bravimex.scorecast;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tools.SendEmailIntent;
import tools.Send_SMS;
import tools.enc_dec_base64;

public class Home extends Activity
{

	WebView	wvMainPortal;
	String	webUrl;
	Button	btnReload;
	Button	btnEmailCode;
	Button	btnTextCode;

	String[]	window_url;
	String[]	data;
	String		userEmailAddress;
	public static String		sport;
	/**
	 * These are static, so a code parsed on one page outlives page changes and Activity instances,
	 * and the invite reads it from here.
	 */
	public static String		castCode;

	List<String>	URLList		= new ArrayList<String>();
	LinearLayout	llMenuBar;
	Button			btnBack;
	Button			btnToggle;
	Button			btnHome;

	private static final int REQUEST_CONTACT_NUMBER = 123456789;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // to remove title bar

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // lock screen to portrait
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		llMenuBar = findViewById(R.id.llMenuBar);
		btnReload = findViewById(R.id.button);
		btnBack = findViewById(R.id.btnBack);
		btnToggle = findViewById(R.id.btnToggle);
		btnHome = findViewById(R.id.btnHome);
		btnEmailCode = findViewById(R.id.btnEmailCode);
		btnTextCode = findViewById(R.id.btnTextCode);

		// setting toggle button to not pressed
		btnToggle.setTag("0");
		llMenuBar.setVisibility(View.GONE);

		wvMainPortal = findViewById(R.id.wvMainPortal);

		webUrl = "http://casting.example/start_casting/";
		URLList.add(webUrl);

		wvMainPortal.getSettings().setJavaScriptEnabled(true);
		wvMainPortal.getSettings().setAllowFileAccess(true);
		wvMainPortal.getSettings().setDomStorageEnabled(true);
		wvMainPortal.setWebChromeClient(new WebChromeClient());

		// Tracks visited urls and updates the buttons for each page
		wvMainPortal.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// The URL is recorded before processURL runs so that the buttons match the new
				// page. Returning false lets the WebView load it itself.
				webUrl = url;
				URLList.add(webUrl);
				processURL();
				return false;
			}

			@Override
			public void onPageFinished(final WebView view, final String url)
			{
				// This reads webUrl, not url, so the first page relies on webUrl having been set
				// before loadUrl.
				processURL();
			}
		});

		wvMainPortal.loadUrl(webUrl);

		btnReload.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				wvMainPortal.reload();
			}
		});

		btnBack.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The start page always stays in the list. The current entry is popped and the
				// previous one loaded; loadUrl does not go through shouldOverrideUrlLoading, so
				// nothing is pushed again.
				if (URLList.size() > 1)
				{
					URLList.remove(URLList.size() - 1);
					webUrl = URLList.get(URLList.size() - 1);
					wvMainPortal.loadUrl(webUrl);
				}
			}
		});

		btnToggle.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Button button = (Button) v;
				// Tag "0" means the menu bar is hidden and "1" means it is shown.
				if (button.getTag() == "0")
				{
					button.setTag("1");
					button.setBackground(getResources().getDrawable(R.drawable.toggle_down));
					llMenuBar.setVisibility(View.VISIBLE);

				}
				else
				{
					button.setTag("0");
					button.setBackground(getResources().getDrawable(R.drawable.toggle_up));
					llMenuBar.setVisibility(View.GONE);

				}
			}
		});

		btnHome.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Home adds nothing to URLList.
				webUrl = "http://casting.example/start_casting/";
				wvMainPortal.loadUrl(webUrl);
			}
		});

		btnEmailCode.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				SendEmailIntent.sendEmail(Home.this);
			}
		});

		btnTextCode.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				onBrowseForNumbersButtonClicked(v);
			}
		});

	}// end onCreate method

	/**
	 * Buttons are hidden first and shown only on cast_sport and watch_casts pages; the other
	 * branches do nothing.
	 */
	public void processURL()
	{
		// call this first to set them as gone
		hideButtons();

		// processing the different url
		if (webUrl.contains("enter_cast_code.html"))
		{

		}

		if (webUrl.contains("new_continue_cast.html"))
		{

		}

		if (webUrl.contains("choose_opponents.html"))
		{

		}

		if (webUrl.contains("cast_sport/baseball.html"))
		{
			showButtons();
			parseURL();	// needed in order to get castCode for sms
		}

		if (webUrl.contains("cast_sport/football.html"))
		{
			showButtons();
			parseURL();	// needed in order to get castCode for sms
		}

		if (webUrl.contains("cast_sport/soccer.html"))
		{
			showButtons();
			parseURL();	// needed in order to get castCode for sms
		}

		if (webUrl.contains("cast_sport/tennis.html"))
		{
			showButtons();
			parseURL();	// needed in order to get castCode for sms
		}

		if (webUrl.contains("cast_sport/hockey.html"))
		{
			showButtons();
			parseURL();	// needed in order to get castCode for sms
		}

		if (webUrl.contains("cast_sport/basketball.html"))
		{
			showButtons();
			parseURL();	// needed in order to get castCode for sms
		}

		if (webUrl.contains("choose_sport.html"))
		{

		}

		if (webUrl.contains("sign_in.html"))
		{

		}

		if (webUrl.contains("watch_casts/baseball.html"))
		{
			showButtons();
			parseURL();
		}

		if (webUrl.contains("watch_casts/hockey.html"))
		{
			showButtons();
			parseURL();
		}

		if (webUrl.contains("watch_casts/tennis.html"))
		{
			showButtons();
			parseURL();
		}

		if (webUrl.contains("watch_casts/soccer.html"))
		{
			showButtons();
			parseURL();
		}

		if (webUrl.contains("watch_casts/basketball.html"))
		{
			showButtons();
			parseURL();
		}

		if (webUrl.contains("watch_casts/football.html"))
		{
			showButtons();
			parseURL();
		}

		// the invite needs a cast code, so the buttons stay hidden until a page has given one
		if (castCode == null)
		{
			hideButtons();
		}

	}

	// this will parse the url and parse it into a String array
	// to get all the variables out of it
	public void parseURL()
	{
		// split() takes a regular expression, so the question mark is escaped; the child separator
		// has no special characters.
		String parentSeperator = "\\?CAST_VAR=";
		String childSeperator = "&CAST_VAR=";
		window_url = webUrl.split(parentSeperator);
		if (window_url.length < 2)
		{
			return;
		}

		// at this point you can get your http:// portion in
		// window_url[0]

		// this gets all the values from the
		// CAST_VAR=(variable1)&CAST_VAR=(variable2)&CAST_VAR=(variable3...)
		// and parses the url into a string array
		data = window_url[1].split(childSeperator);
		// Three values are needed, in this order: email (base64), sport, cast code. For example,
		// "baseball.html?CAST_VAR=a&CAST_VAR=baseball&CAST_VAR=42" gives data
		// {"a","baseball","42"}, so sport is "baseball" and castCode is "42". On an early return
		// the fields keep their earlier values.
		if (data.length < 3)
		{
			return;
		}
		userEmailAddress = enc_dec_base64.decodeBase64(data[0]);
		castCode = data[2];
		sport = data[1];
	}

	public void showButtons()
	{
		btnEmailCode.setVisibility(View.VISIBLE);
		btnTextCode.setVisibility(View.VISIBLE);
	}

	public void hideButtons()
	{
		btnEmailCode.setVisibility(View.GONE);
		btnTextCode.setVisibility(View.GONE);
	}

	public void onBrowseForNumbersButtonClicked(View v)
	{
		// Picking from phone records makes the returned URI end in a Phone._ID.
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, CommonDataKinds.Phone.CONTENT_URI);
		startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Handle: Select phone number popup was closed
		if (resultCode == RESULT_OK)
		{
			// Handle: Correct request type
			if (data != null && requestCode == REQUEST_CONTACT_NUMBER)
			{
				// Get phone number URI
				Uri uriOfPhoneNumberRecord = data.getData();

				// Extract the record ID from URI
				String idOfPhoneRecord = uriOfPhoneNumberRecord.getLastPathSegment();

				// Prepare a cursor to return the corresponding phone number
				String[] projectionToGetPhoneNumber = new String[] { CommonDataKinds.Phone.NUMBER };
				// The selection is bound to the ID picked from the Phone table.
				String whereClause = CommonDataKinds.Phone._ID + "=?";
				String[] whereClauseParams = new String[] { idOfPhoneRecord };
				Uri phoneNumberQueryUri = CommonDataKinds.Phone.CONTENT_URI;
				Cursor cr = getContentResolver().query(   phoneNumberQueryUri
														, projectionToGetPhoneNumber
														, whereClause
														, whereClauseParams
														, null);
				if (cr != null)
				{
					try
					{
						// If no rows match, no SMS is sent.
						if (cr.getCount() > 0)
						{
							cr.moveToFirst();
							String phoneNum = cr.getString(cr.getColumnIndex(CommonDataKinds.Phone.NUMBER));
							Log.d("TestActivity", String.format("The selected phone number is: %s", phoneNum));
							// The link rebuilds the watch_casts URL in the same three-value order
							// that parseURL reads, so the recipient's page yields the sport at
							// data[1] and the code at data[2].
							Send_SMS.sendSMS(phoneNum, "You have been invited to watch a game with SportsCast. You can "
									+ "download SportsCast in the Google Play App Store or click on the link http://casting.example/start_casting/watch_casts/"
									+ sport + ".html?CAST_VAR=bnVsbA==&CAST_VAR=" + sport + "&CAST_VAR=" + castCode + " or copy and "
									+ "paste it into your web browser. If you cannot click on the link and cannot copy and paste "
									+ "the link then visit http://casting.example/start_casting/enter_cast_code.html"
									+ " and enter in your cast code to begin watching this game. Your cast code for this game is "
									+ castCode + ".");
						}
					}
					finally
					{
						// The cursor is closed even when reading the number throws.
						cr.close();
					}
				}
			}
			else
			{
				Log.w("TestActivity", "WARNING: Corrupted request response");
			}
		}
		else if (resultCode == RESULT_CANCELED)
		{
			Log.i("TestActivity", "Popup canceled by user.");
		}
		else
		{
			Log.w("TestActivity", "WARNING: Unknown resultCode");
		}
	}

}
