/*
 * Robolectric tests for the Home activity, which shows the casting portal in a WebView. Before
 * each test, start() builds a resumed Home, keeps the WebView's shadow and clears the recorded SMS
 * sends. follow() stands in for the user moving to a new page. The tests then check the WebView
 * settings, the visibility of the menu bar and buttons, the values Home takes from cast URLs, and
 * the intents and SMS sends its buttons cause. Home.sport and Home.castCode are static, so they
 * stay set from one followed URL to the next.
 */
package com.bravimex.scorecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import device.ContactsProvider;
import device.SmsService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import tools.Send_SMS;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static final String START = "http://casting.example/start_casting/";
	/**
	 * NO_WRAP keeps Base64 from adding a line break, which would otherwise end up inside the URL.
	 */
	static final String EMAIL = Base64.encodeToString("fan@mail.example".getBytes(), Base64.NO_WRAP);
	static final String CAST_PAGE = START + "cast_sport/soccer.html?CAST_VAR=" + EMAIL + "&CAST_VAR=soccer&CAST_VAR=K7Q2";
	/**
	 * LINK is the watch_casts form of CAST_PAGE, with a fixed first value where the email was; the
	 * invite tests look for it in the sent text.
	 */
	static final String LINK = START + "watch_casts/soccer.html?CAST_VAR=bnVsbA==&CAST_VAR=soccer&CAST_VAR=K7Q2";

	Home home;
	ShadowWebView web;

	@Before
	public void start() {
		// setup() runs create, start and resume, so onCreate has already loaded START by the time
		// the tests run.
		home = Robolectric.buildActivity(Home.class).setup().get();
		web = shadowOf(home.wvMainPortal);
		// Both kinds of send record are cleared so that the null checks in the tests only see
		// sends made by that test.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
	}

	/**
	 * This calls the WebViewClient's two callbacks in the order a real page load would; Home
	 * updates its buttons and values in these callbacks.
	 */
	void follow(String url) {
		web.getWebViewClient().shouldOverrideUrlLoading(home.wvMainPortal, url);
		web.getWebViewClient().onPageFinished(home.wvMainPortal, url);
	}

	@Test
	public void startLoadsPortalWithMenuHidden() {
		WebSettings settings = home.wvMainPortal.getSettings();
		// The test fails unless all three settings are on.
		assertTrue(settings.getJavaScriptEnabled() && settings.getAllowFileAccess() && settings.getDomStorageEnabled());
		assertEquals(START, web.getLastLoadedUrl());
		assertTrue(home.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
		assertEquals(View.GONE, home.llMenuBar.getVisibility());
		assertEquals(View.GONE, home.btnEmailCode.getVisibility());
	}

	@Test
	public void castAndWatchPagesShowButtonsAndGiveValues() {
		follow(CAST_PAGE);
		assertEquals(View.VISIBLE, home.btnEmailCode.getVisibility());
		assertEquals(View.VISIBLE, home.btnTextCode.getVisibility());
		assertEquals("fan@mail.example", home.userEmailAddress);
		assertEquals("soccer", Home.sport);
		assertEquals("K7Q2", Home.castCode);

		follow(START + "watch_casts/hockey.html?CAST_VAR=" + EMAIL + "&CAST_VAR=hockey&CAST_VAR=H9");
		assertEquals(View.VISIBLE, home.btnTextCode.getVisibility());
		assertEquals("hockey", Home.sport);
		assertEquals("H9", Home.castCode);

		// This URL has only two CAST_VAR values, so sport and castCode keep hockey and H9 from the
		// URL above.
		follow(START + "watch_casts/tennis.html?CAST_VAR=" + EMAIL + "&CAST_VAR=tennis");
		assertEquals("hockey", Home.sport);
		assertEquals("H9", Home.castCode);

		// A page that is neither a cast page nor a watch page hides both buttons.
		follow(START + "choose_sport.html");
		assertEquals(View.GONE, home.btnEmailCode.getVisibility());
		assertEquals(View.GONE, home.btnTextCode.getVisibility());
	}

	@Test
	public void reloadButtonReloads() {
		home.btnReload.performClick();
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void backLoadsPreviousUrlAndStopsAtFirstPage() {
		// Pressing back on the first page leaves URLList with its single entry.
		home.btnBack.performClick();
		assertEquals(1, home.URLList.size());
		follow(START + "choose_sport.html");
		follow(CAST_PAGE);
		// After two follows, back loads the page before the current one, not START.
		home.btnBack.performClick();
		assertEquals(START + "choose_sport.html", web.getLastLoadedUrl());
	}

	@Test
	public void homeButtonLoadsStartPage() {
		// loadUrl here skips follow, so the page callbacks do not run before Home is pressed.
		home.wvMainPortal.loadUrl(CAST_PAGE);
		home.btnHome.performClick();
		assertEquals(START, web.getLastLoadedUrl());
	}

	@Test
	public void toggleShowsAndHidesMenuBar() {
		home.btnToggle.performClick();
		assertEquals(View.VISIBLE, home.llMenuBar.getVisibility());
		// The drawable is identified by the resource id it was created from.
		assertEquals(R.drawable.toggle_down, shadowOf(home.btnToggle.getBackground()).getCreatedFromResId());
		home.btnToggle.performClick();
		assertEquals(View.GONE, home.llMenuBar.getVisibility());
		assertEquals(R.drawable.toggle_up, shadowOf(home.btnToggle.getBackground()).getCreatedFromResId());
	}

	@Test
	public void emailButtonOpensChooserWithInvite() {
		follow(CAST_PAGE);
		home.btnEmailCode.performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send Cast...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("SportsCast Game Invite", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The link must be followed by a space, so it is not run together with the next word of
		// the invite.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(LINK + " "));
	}

	@Test
	public void emailWithNoAppShowsToast() {
		// With checkActivities on, startActivity throws when no activity matches the intent, and
		// this is what makes Home show the toast.
		shadowOf(home.getApplication()).checkActivities(true);
		home.btnEmailCode.performClick();
		assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
	}

	// Picks the contact with _ID 7 from the picker that the text button opens, ending it with resultCode.
	void pickContact(int resultCode) {
		// This must run before the send, because SmsManager asks the registered service for a
		// subscription before it splits a message.
		SmsService.register();
		ContentValues row = new ContentValues();
		row.put(Phone._ID, "7");
		row.put(Phone.NUMBER, "555-0100");
		ContactsProvider.register().insert(Phone.CONTENT_URI, row);
		follow(CAST_PAGE);
		home.btnTextCode.performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());
		// The result URI ends in 7, the _ID of the row inserted above, so the provider can return
		// 555-0100.
		shadowOf(home).receiveResult(pick, resultCode, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
	}

	@Test
	public void pickedContactGetsInviteInParts() {
		pickContact(Activity.RESULT_OK);
		ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("555-0100", sent.getDestinationAddress());
		List<String> parts = sent.getParts();
		// More than one part shows the invite was too long for a single SMS.
		assertTrue(parts.size() > 1);
		String invite = String.join("", parts);
		assertTrue(invite.contains(LINK + " ") && invite.endsWith("Your cast code for this game is K7Q2."));
	}

	@Test
	public void cancelledPickerSendsNothing() {
		pickContact(Activity.RESULT_CANCELED);
		// A cancelled picker must send neither a single-part nor a multipart message.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void shortMessageGoesAsOneSms() {
		// This text fits in one SMS, so only the single-part record should be set.
		Send_SMS.sendSMS("555-0100", "Cast code K7Q2");
		assertEquals("Cast code K7Q2", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
	}
}
