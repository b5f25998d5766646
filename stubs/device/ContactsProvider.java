// Stand-in for the device's contacts provider: answers a query for phone numbers by _ID from the
// rows that a test puts in.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;

public class ContactsProvider extends ContentProvider {

	private final Map<String, String> numbersById = new HashMap<>();

	public static ContactsProvider register() {
		return Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		numbersById.put(values.getAsString(Phone._ID), values.getAsString(Phone.NUMBER));
		return Uri.withAppendedPath(uri, values.getAsString(Phone._ID));
	}

	/**
	 * Unlike the device's contacts provider, this query ignores the URI, selection and sort order
	 * and looks up only selectionArgs[0].
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		String number = numbersById.get(selectionArgs[0]);
		if (number != null) {
			cursor.addRow(new Object[] { number });
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
