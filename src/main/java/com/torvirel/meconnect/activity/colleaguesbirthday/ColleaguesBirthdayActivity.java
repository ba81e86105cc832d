/*
 * Shows colleagues' birthdays and lets the user call, text or mail one of them. On create it
 * requests the birthday list with tag "1". parseBirthdayList turns each m:properties entry into
 * the parallel names, personnelNumbers and birthDates lists and builds one row per colleague on
 * the UI thread. Tapping a row highlights it, stores its index in selectedIndex, clears the user
 * ids and requests that colleague's business card with tag "2". The parsed Usrid and UsridLong
 * from that card feed the call, SMS and mail buttons. Every request sends credentials read from
 * encrypted preferences.
 */
package com.torvirel.meconnect.activity.colleaguesbirthday;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.microsoft.intune.mam.client.app.MAMActivity;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

public class ColleaguesBirthdayActivity extends MAMActivity implements View.OnClickListener,ResponseListener<String>{
	/**
	 * Null until the first list response with entries is parsed; each such parse replaces all
	 * three with new lists.
	 */
	public ArrayList<String> names,personnelNumbers,birthDates;
	public TextView titleView;
	public LinearLayout listLayout;
	/**
	 * Indexed like names and rebuilt by showBirthdayList.
	 */
	public TextView[] dateViews,nameViews;
	/**
	 * Display format for birthdays; for example, a parsed date of 15 March is shown as "15 Mar".
	 */
	public SimpleDateFormat dateFormat;
	public ImageView callImage,smsImage,mailImage;
	public LinearLayout[] rowLayouts;
	/**
	 * Index of the highlighted row, or -1 before any row is tapped; the call, SMS and mail actions
	 * all require it to be 0 or more.
	 */
	public int selectedIndex = -1;
	/**
	 * Holds the last intent built for call, SMS or mail; onRequestPermissionsResult builds a fresh
	 * call intent instead of reusing it.
	 */
	public Intent callIntent;
	public PermissionHelper permissionHelper;
	/**
	 * Filled only by parseUserDetails and cleared on each row tap, so until the new card is parsed
	 * the buttons report no number or mail id instead of using the previous colleague's.
	 */
	public String longUserId = "", userId = "";

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.colleague_birthday);
		initViews();
		// Without a network the list cannot be loaded, so the activity closes straight away.
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			// Tag "1" marks the birthday list request.
			fetchData("https://epmobile.example/sap/opu/odata/sap/ZGETBIRTHDAYS_SRV/BirthdayListSet(Uname='',MyFlg='X')/BirthdayListNav".replaceAll(" ", "%20"), "1");
		}else {
			CustomData.showToast(this,getString(R.string.internet_check));
			finish();
		}
	}

	/**
	 * names, personnelNumbers and birthDates are parallel lists filled together in parseBirthdayList,
	 * so index i refers to the same colleague in all three.
	 */
	public final void showBirthdayList() {
		// The arrays are sized to the current list, so their indices match names, personnelNumbers
		// and birthDates.
		rowLayouts = new LinearLayout[names.size()];
		nameViews = new TextView[names.size()];
		dateViews = new TextView[names.size()];
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < names.size(); i++) {
			View rowView = inflater.inflate(R.layout.birthday_row_item, null);
			rowLayouts[i] = new LinearLayout(this);
			rowLayouts[i] = (LinearLayout) rowView.findViewById(R.id.rowLayout);
			// Copied into a final local so that each click listener remembers its own row.
			final int rowIndex = i;
			rowLayouts[i].setOnClickListener(new View.OnClickListener() {
				@TargetApi(Build.VERSION_CODES.N)
				@Override
				public void onClick(View v) {
					findViewById(R.id.detailsLayout).setVisibility(View.VISIBLE);
					// Restores the previous row's background before highlighting the tapped one,
					// so only one row looks selected at a time.
					if (selectedIndex >= 0)
						rowLayouts[selectedIndex].setBackgroundColor(getResources().getColor(R.color.cb_action_bar_bg));
					rowLayouts[rowIndex].setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
					selectedIndex = rowIndex;
					longUserId = "";
					userId = "";
					if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
						// personnelNumbers holds d:Pernr1 values and is used here as the Pernr key.
						// userId and longUserId stay empty until this response is parsed.
						String url = "https://epmobile.example/sap/opu/odata/sap/ZBUSINESSCARD_SRV/".replaceAll(" ", "%20") + "BusinessCardSet(Pernr='" + personnelNumbers.get(selectedIndex) + "',Uname='')";

						// Tag "2" tells this request apart from the list request.
						fetchData(url, "2");
					}else {
						CustomData.showToast(ColleaguesBirthdayActivity.this,getString(R.string.internet_check));
						finish();
					}
				}
			});
			nameViews[i] = new MAMTextView(this);
			nameViews[i] = (TextView) rowView.findViewById(R.id.nameView);
			dateViews[i] = new MAMTextView(this);
			dateViews[i] = (TextView) rowView.findViewById(R.id.dateView);
			bindRow(nameViews[i], dateViews[i], i);
			// Each row view is added below the rows added before it.
			listLayout.addView(rowView);
		}
	}

	@SuppressLint("ResourceAsColor")
	public final void bindRow(TextView nameView,TextView dateView,int index){
		nameView.setText(names.get(index));

		// Only the first 10 characters are parsed. A shorter or missing value is used as it is.
		String rawDate = birthDates.get(index);
		String dateStr = rawDate == null ? "" : (rawDate.length() > 10 ? rawDate.subSequence(0, 10).toString() : rawDate);
		dateStr = dateStr.trim();
		Date date;
		try {
			// If parsing fails, the catch shows the trimmed raw text instead, so a bad date still
			// leaves the row readable.
			date = DateFormats.serverDateFormat.parse(dateStr);
			dateView.setText(dateFormat.format(date));
		} catch (Exception e) {
			dateView.setText(dateStr);
			e.printStackTrace();
		}
	}

	/**
	 * Must run after setContentView, because every lookup here uses the inflated layout; the list
	 * and error layouts start hidden until the list response decides which one to show.
	 */
	public final void initViews(){
	permissionHelper = new PermissionHelper(this);
        titleView = (TextView) findViewById(R.id.titleView);
        findViewById(R.id.backBtnLayout).setBackgroundResource(R.drawable.bt_background_ripple_effect);
        titleView.setText(getString(R.string.colleagues_birthday));
		// Locale.US keeps the month abbreviations in English whatever the device language is.
		dateFormat = new SimpleDateFormat("dd MMM", Locale.US);
        listLayout = (LinearLayout)findViewById(R.id.listLayout);

		callImage = (ImageView) findViewById(R.id.callImage);
		smsImage = (ImageView) findViewById(R.id.smsImage);
		mailImage = (ImageView) findViewById(R.id.mailImage);

		callImage.setOnClickListener(this);
		smsImage.setOnClickListener(this);
		mailImage.setOnClickListener(this);

		findViewById(R.id.birthdayListLayout).setVisibility(View.GONE);
		findViewById(R.id.errorLayout).setVisibility(View.GONE);
	}

	public final void fetchData(String uri,String tag) {
		// The credentials are read from encrypted preferences on every request. The uri goes both
		// to the constructor and to execute.
		new SecureHttpTask(this,this,PreferencesStore.getEncrypted("s_userIdKey"),PreferencesStore.getEncrypted("s_passwordKey"),uri,tag).execute(new String[]{uri});
	}

	@Override
	public void onFirstResponse(String response) {
		// Every response is handed to parseBirthdayList, which picks its branch from the XML
		// markers the text contains.
		if(!response.equals("") || !response.equals(null)){
			parseBirthdayList(response);
		}
	}

	@Override
	public void onSecondResponse(String response) {
		if(response.equals("") && response.equals(null)){
			runOnUiThread(new Runnable() {
				@Override
				public void run(){
					finish();
				}
			});
		}else{
			// parseUserDetails handles the empty and error cases itself.
			parseUserDetails(response);
		}
	}

	/**
	 * Not used by this screen, which makes only the list and business card requests.
	 */
	@Override
	public void onThirdResponse(String type) {

	}

	@Override
	public void onFourthResponse(String type) {

	}

	public final void parseBirthdayList(String result){
		Document document;
		XmlParser2 parser = new XmlParser2();
		document = parser.parseXml(result);

	// Branches are chosen by substring: "<entry" means at least one record, an empty string closes
	// the screen, "<error" reports a failure, and "<feed" without entries shows a no-birthdays
	// toast.
	if(result.contains("<entry")) {
		NodeList names = document.getElementsByTagName("m:properties");
		// The lists are filled before the UI runnable is posted, so showBirthdayList sees complete
		// data.
		this.names = new ArrayList<String>();
		this.personnelNumbers = new ArrayList<String>();
		this.birthDates = new ArrayList<String>();
		for (int k = 0; k < names.getLength(); k++) {
			Element element = (Element) names.item(k);
			this.names.add(parser.getElementValue(element, "d:Ename"));
			this.personnelNumbers.add(parser.getElementValue(element, "d:Pernr1"));
			this.birthDates.add(parser.getElementValue(element, "d:Gbdat"));
		}
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Checked again on the UI thread; entries without m:properties leave the lists
					// empty, and then the error layout is shown instead.
					if (ColleaguesBirthdayActivity.this.names != null && ColleaguesBirthdayActivity.this.names.size() > 0) {
						findViewById(R.id.birthdayListLayout).setVisibility(View.VISIBLE);
						findViewById(R.id.errorLayout).setVisibility(View.GONE);
						showBirthdayList();
					} else {
						findViewById(R.id.birthdayListLayout).setVisibility(View.GONE);
						findViewById(R.id.errorLayout).setVisibility(View.VISIBLE);
					}
				}
			});

		} catch (Exception exp) {
			exp.printStackTrace();
		}


	}else if(result.equals("")){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}else if(result.contains("<error")) {
			CustomData.showToast(getApplicationContext(),getString(R.string.something_went_wrong));
			finish();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CustomData.showToast(getApplicationContext(),getString(R.string.something_went_wrong));
					finish();
				}
			});
	}else if (!result.contains("<entry") && result.contains("<feed")) {
			// The list area is left visible and the detail panel is hidden, so no earlier
			// selection stays on screen.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.birthdayListLayout).setVisibility(View.VISIBLE);
					findViewById(R.id.detailsLayout).setVisibility(View.GONE);
					CustomData.showToast(ColleaguesBirthdayActivity.this,"No Birthdays");
				}
			});
		}
	}

	/**
	 * Fills userId and longUserId from the business card response; if there are several
	 * m:properties elements, the last one wins.
	 */
	public final void parseUserDetails(String result){
		Document document;
		XmlParser2 parser = new XmlParser2();
		document = parser.parseXml(result);

		if (result.contains("<entry")) {
			NodeList details = document.getElementsByTagName("m:properties");

			for (int k = 0; k < details.getLength(); k++) {
				Element element = (Element) details.item(k);
				this.longUserId = parser.getElementValue(element, "d:UsridLong");
				this.userId = parser.getElementValue(element, "d:Usrid");
			}

		} else if (result.equals("")) {
			// An empty response closes the screen, just as it does for the list.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		} else if (result.contains("<error")) {
			// After an error response the ids stay empty, so the buttons show their no-number or
			// no-mail toasts.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CustomData.showToast(getApplicationContext(), getString(R.string.something_went_wrong));
				}
			});
		} else if (!result.contains("<entry") && result.contains("<feed")) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Each action needs a tapped row and a non-blank id; ids are trimmed before use, so a
		// value made only of spaces counts as missing.
		switch (v.getId()) {
			case R.id.callImage:
				Log.e("UserID", this.userId);
				if((this.selectedIndex >= 0) && (this.userId.trim().length() > 0)){
					callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + this.userId.trim()));
					// On Lollipop and later, call permission is checked first; if it is missing,
					// the call waits for onRequestPermissionsResult.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
						if (!permissionHelper.hasCallPermission())
							permissionHelper.requestCallPermission();
						else
							startActivity(callIntent);
					}else {
						startActivity(callIntent);
					}
				}else{
					CustomData.showToast(this,"No phone number");
				}
				return;
			case R.id.mailImage:
				Log.e("UserIdLong", this.longUserId);
				// Mail checks the network first and closes the screen if there is none; call and
				// SMS skip this check.
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					if ((this.selectedIndex >= 0) && (this.longUserId.trim().length() > 0)) {
						callIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", this.longUserId.trim(), null));
						callIntent.putExtra(Intent.EXTRA_SUBJECT, "Birthday Wishes!!!");
						// The selected name is trimmed, so a name with trailing spaces still gives
						// "Hi " followed directly by the name and the comma.
						callIntent.putExtra(Intent.EXTRA_TEXT, "Hi " + this.names.get(selectedIndex).trim() + ", \n\n\t\t Many Many Happy Returns of the Day.");
						startActivity(Intent.createChooser(callIntent, "Sending email..."));
					} else {
						CustomData.showToast(this, "No mail id found");
					}
				}else {
					CustomData.showToast(this,getString(R.string.internet_check));
					finish();
				}
				return;
			case R.id.smsImage:
				if((this.selectedIndex >= 0) && (this.userId.trim().length() > 0)){
					String uri = "smsto:"+this.userId.trim();
					callIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
					// sms_body fills in the message text in messaging apps that read it.
					callIntent.putExtra("sms_body", "Many Many Happy Returns of the Day.");
					callIntent.putExtra("compose_mode", true);
					startActivity(callIntent);
				}else{
					CustomData.showToast(this,"No phone number");
				}

				return;
		}
		// Reached only for a view id that none of the cases above matched.
		CustomData.showToast(this,getString(R.string.something_went_wrong));
		return;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 3 is handled; on a grant the call intent is rebuilt from userId as it
		// is at that moment.
		if (requestCode == 3) {
			if (grantResults.length > 0) {
				boolean callAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
				if (callAccepted) {
					callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + this.userId.trim()));
					startActivity(callIntent);
				} else {
					CustomData.showToast(this,"Permission Denied, You cannot make call.");
				}
			}
		}
	}
}
