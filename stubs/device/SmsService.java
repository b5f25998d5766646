// Stand-in for the device's SMS service ("isms"), which Robolectric does not register: the
// subscription that SmsManager asks for before it divides a message. Robolectric records the sends.
package device;

import android.os.Binder;
import android.os.IBinder;
import android.telephony.SubscriptionManager;
import com.android.internal.telephony.ISms;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Other calls do nothing here, unlike the device service.
 */
public class SmsService extends ISms.Default {

	public static void register() {
		ShadowServiceManager.addBinderService("isms", ISms.class, new SmsService());
		ShadowServiceManager.setServiceAvailability("isms", true);
	}

	@Override
	public IBinder asBinder() {
		return new Binder();
	}

	@Override
	public int getPreferredSmsSubscription() {
		return SubscriptionManager.getDefaultSubscriptionId();
	}
}
