/*
 * Sends a text through the default SmsManager, splitting long messages into parts; it reports true
 * whenever no exception escapes, since no sent or delivery callbacks are passed.
 */
package tools;

import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.util.ArrayList;

public class Send_SMS {
	
	public static boolean sendSMS(String number, String message){
			
		SmsManager sms = SmsManager.getDefault();
		// Messages longer than a single SMS are split into parts
		if(message.length() < SmsMessage.MAX_USER_DATA_SEPTETS)
			sms.sendTextMessage(number, null, message, null, null);
		else{
			ArrayList<String> messagelist = sms.divideMessage(message);
			sms.sendMultipartTextMessage(number, null, messagelist, null, null);
		}
		
		return true;

	
	}

}
