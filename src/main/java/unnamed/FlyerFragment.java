/*
 * Shows the user's saved frequent flyer numbers in a list and lets them add or delete entries
 * against a remote OData service. Creating the view fetches the FlyDetSet entries, and
 * parseFlyersResponse turns each m:properties element into a Flyers row and installs a
 * FlyerAdapter. After the list loads, and again after each successful add or delete, the
 * airline-name set is fetched so the add dialog can suggest and check names. Adds and deletes run
 * as inner background tasks that build their own HTTP requests from the stored credentials, and
 * view updates are posted to the UI thread.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.whatsnew.Flyers;
import com.torvirel.meconnect.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FlyerFragment extends Fragment implements ResponseListener<String>, FlyerAdapter.FlyerListener {

	/**
	 * Inflated in onCreateView; bindViews looks up its views through it, so it must be set first.
	 */
	public View rootView;

	public RecyclerView recyclerView;
	public FlyerAdapter adapter;
	public LinearLayout progressBar;
	public Button addButton;
	public TextView emptyText;

	/**
	 * Rows behind the list: replaced by parseFlyersResponse, shortened by position after a delete,
	 * and extended by parseAddResponse after an add.
	 */
	public ArrayList<Flyers> flyers = new ArrayList<>();

	/**
	 * Row being built by the add dialog. The dialog fills its name and number, and
	 * parseAddResponse overwrites its Key1 with the server's key and appends it to flyers.
	 */
	public Flyers selectedFlyer;

	/**
	 * Airline names from the AirlineDetSet response. Stays null until a response with entries
	 * arrives, and the add dialog refuses to submit while it is null.
	 */
	public ArrayList<String> airlineNames;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.flyer, container, false);

		bindViews();

		// Started as soon as the views exist; loadAirlines is called only from here.
		loadAirlines();

		return rootView;

	}

	public final void bindViews() {
		progressBar = rootView.findViewById(R.id.flyer_progressbar);
		progressBar.setVisibility(View.VISIBLE);

		recyclerView = rootView.findViewById(R.id.flyer_recyclerview);

		// Row changes don't alter the RecyclerView's own size, so layout passes can skip
		// remeasuring it.
		recyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

		recyclerView.setLayoutManager(layoutManager);

		addButton = rootView.findViewById(R.id.flyerAddButton);

		// The dialog reads airlineNames, so suggestions appear only once the airline request has
		// answered.
		addButton.setOnClickListener(v -> showAddDialog());

		emptyText = rootView.findViewById(R.id.flyer_alert_textview);

		// The add button and empty text start visible; the empty branches of parseFlyersResponse
		// set them visible again.
		addButton.setVisibility(View.VISIBLE);

		emptyText.setVisibility(View.VISIBLE);
	}

	// fetches the saved frequent flyer entries
	@TargetApi(24)
	public final void loadAirlines() {
		// Offline, no request is made and only a toast is shown.
		if (NetworkUtils.isOnline(getActivity())) {
			String url = "https://odata-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/FlyDetSet";

			// The tag "1" marks this as the flyer-list request, separate from the airline-name
			// request tagged "2" elsewhere in this class.
			new SecureHttpTask(getActivity(),
					this,
					PreferencesStore.getEncrypted("s_userIdKey"),
					PreferencesStore.getEncrypted("s_passwordKey"),
					url,
					"1").execute();
		}
		else {
			CustomData.showToast(getActivity(), getString(R.string.no_internet_message));
		}
	}

	@Override
	public void deleteFlyer(int position, String key1, String airlineName) {

		// position indexes flyers and is used only if the server answers 204; key1 and airlineName
		// together form the entity key in the DELETE URL.
		new FlyerDeleteTask(getActivity(), key1, airlineName, position).execute();

	}

	/**
	 * Deletes one entry: doInBackground sends the DELETE and returns only the status code as text,
	 * and onPostExecute updates the list on 204. The loading dialog is created in the constructor,
	 * so the context passed in must be able to show a dialog.
	 */
	@SuppressLint("StaticFieldLeak")
	public class FlyerDeleteTask extends BackgroundTask<String, String, String> {

		public Context context;
		public Dialog progressDialog;

		/**
		 * Stays 0 when no response arrives, so onPostExecute then receives "0" and shows the error
		 * toast.
		 */
		public int statusCode;

		public String key1 = "";
		public String airlineName = "";

		public int position;

		public FlyerDeleteTask(Context context, String key1, String airlineName, int position) {
			this.key1 = key1;
			this.context = context;
			this.airlineName = airlineName;
			this.position = position;
			progressDialog = CustomData.showLoadingDialog(context);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... param) {

			String base_64 = "";

			// stored username and password
			String username = PreferencesStore.getEncrypted("s_userIdKey");
			String password = PreferencesStore.getEncrypted("s_passwordKey");

			byte[] data = (username + ":" + password).getBytes();  // retrieving username and password to byte array from string
			// NO_WRAP keeps a trailing newline out of the header value.
			base_64 = Base64.encodeToString(data, Base64.NO_WRAP);

			HttpClient httpClient = new DefaultHttpClient();

			String key1Value = "";
			try
			{
				// The key is URL-encoded as a whole and "+" turned into "%20": key1 "000001" and
				// airline "Air X" give "%28Key1%3D%27000001%27%2CFnam%3D%27Air%20X%27%29".
				key1Value = URLEncoder.encode("(Key1='" + key1 + "',Fnam='" + airlineName + "')", "UTF-8").replace("+", "%20");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

			//HTTP delete
			HttpDelete httpDelete = new HttpDelete("https://odata-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/FlyDetSet" + key1Value);
			// With no stored auth type no Authorization header is sent; the token type sends the
			// token prefix plus the stored token; the basic type sends the Base64 pair built
			// above; any other value also sends none.
			if(!TextUtils.isEmpty(PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY))) {
				if(PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY).equals(AuthConstants.AUTH_TYPE_TOKEN)) {
					httpDelete.addHeader("Authorization", AuthConstants.TOKEN_PREFIX + PreferencesStore.getEncrypted(AuthConstants.TOKEN_KEY));
				}else if(PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY).equals(AuthConstants.AUTH_TYPE_BASIC)) {
					httpDelete.addHeader("Authorization", "Basic " + base_64);
				}
			}
			httpDelete.setHeader("X-Requested-With", "X");

			// make request
			HttpResponse httpResponse = null;

			try
			{
				httpResponse = httpClient.execute(httpDelete);
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			if (httpResponse != null)
			{
				statusCode = httpResponse.getStatusLine().getStatusCode();
			}
			// Shut down in every case, including when execute threw, since the client lives only
			// for this call.
			httpClient.getConnectionManager().shutdown();

			return String.valueOf(statusCode);
		}

		@Override
		public void onPostExecute(String result) {
			progressDialog.dismiss();

			try
			{
				// 204 No Content is the only success status; any other, including the 0 used when
				// no response came, gives the error toast.
				if (Integer.parseInt(result) == 204)
				{
					flyers.remove(position);
					adapter.notifyDataChanged();

					// After a delete the same airline-name request is made as after the list load.
					getActivity().runOnUiThread(() -> {
						if (NetworkUtils.isOnline(getActivity())) {

							String url = "https://odata-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/AirlineDetSet";

							new SecureHttpTask(getActivity(),
									FlyerFragment.this,
									PreferencesStore.getEncrypted("s_userIdKey"),
									PreferencesStore.getEncrypted("s_passwordKey"),
									url,
									"2").execute();
						}
					});
				}
				else
				{
					CustomData.showToast(context, getString(R.string.default_error_message));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@TargetApi(24)
	@Override
	public void onFirstResponse(String result) {
		Log.e("Result", String.valueOf(result));

		// An empty or missing body stops here: nothing is parsed and the airline request is not
		// made.
		if(result == null || result.equals(""))
			return;

		// Only a leading "null" is removed before parsing; field text is left as it is.
		result = result.startsWith("null") ? result.substring(4) : result;

		final Activity activity = getActivity();
		// A detached fragment has no activity; returning skips parsing and the follow-up request,
		// so no views are touched.
		if (activity == null)
			return;
		// Parsed synchronously, so flyers is filled before the airline request is even sent.
		parseFlyersResponse(result);

		activity.runOnUiThread(() -> {
			if(NetworkUtils.isOnline(activity)) {
				String url = "https://odata-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/AirlineDetSet";

				new SecureHttpTask(activity,
						FlyerFragment.this,
						PreferencesStore.getEncrypted("s_userIdKey"),
						PreferencesStore.getEncrypted("s_passwordKey"),
						url,
						"2").execute();
			}
		});


	}

	@Override
	public void onSecondResponse(String result) {
		Log.e("Result", result);

		XmlParser2 parser = new XmlParser2();

		Document document = parser.parse(result);

		// Branches go by substring after parsing: "<entry" means at least one record, "<error" an
		// error document, "<feed" a feed with no entries. The order matters because a feed that
		// has entries also contains "<feed".
		if(result.contains("<entry")) {

			// A fresh list replaces the old one, so names from an earlier response are dropped
			// rather than duplicated.
			airlineNames = new ArrayList<>();

			NodeList nodeList = document.getElementsByTagName("m:properties");

			if(nodeList.getLength() > 0) {
				for(int i = 0 ; i < nodeList.getLength(); i++) {

					Element element = (Element) nodeList.item(i);

					// One name per m:properties element, in document order; this Airtx text is
					// what the dialog suggests and what the typed name must equal exactly.
					airlineNames.add(parser.getElementText(element, "d:Airtx"));
				}
			}
		}
		else if(result.contains("<error")) {
			getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getString(R.string.default_error_message)));
		}
		else if(result.contains("<feed")) {
			getActivity().runOnUiThread(() -> {

			});
		}
		else if(result.equals("")) {
			getActivity().runOnUiThread(() -> {

			});
		}
	}

	@Override
	public void onThirdResponse(String taskId) {

	}

	@Override
	public void onFourthResponse(String taskId) {

	}

	/**
	 * Same substring dispatch as onSecondResponse; for entries it rebuilds flyers and installs a
	 * new adapter on the UI thread.
	 */
	public final void parseFlyersResponse(String response) {
		XmlParser2 parser = new XmlParser2();

		Document document = parser.parse(response);

		if(response.contains("<entry")) {

			// Reset so a reload doesn't append to rows already shown.
			flyers = new ArrayList<>();

			NodeList nodeList = document.getElementsByTagName("m:properties");

			if(nodeList.getLength() > 0) {
				for(int i = 0 ; i < nodeList.getLength(); i++) {

					Element element = (Element) nodeList.item(i);

					// Each m:properties element becomes one Flyers with Key1, Fnam and Fval, the
					// same three fields the add and delete requests use.
					Flyers flyer = new Flyers();

					flyer.setKey1(parser.getElementText(element, "d:Key1"));

					flyer.setFnam(parser.getElementText(element, "d:Fnam"));

					flyer.setFval(parser.getElementText(element, "d:Fval"));

					this.flyers.add(flyer);
				}

				try
				{
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(FlyerFragment.this.flyers.size() > 0) {
								adapter = new FlyerAdapter(getActivity(), FlyerFragment.this.flyers, FlyerFragment.this);

								recyclerView.setAdapter(adapter);
							}
							else {
								recyclerView.setAdapter(null);

								addButton.setVisibility(View.VISIBLE);

								emptyText.setVisibility(View.VISIBLE);

								CustomData.showToast(getActivity(), getString(R.string.no_flyer_data_message));
							}
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

		}
		else if(response.contains("<error")) {
			getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getString(R.string.default_error_message)));
		}
		else if(response.contains("<feed")) {
			// A feed with no entries means nothing is saved: the list is emptied and the add
			// button and empty text are shown.
			getActivity().runOnUiThread(() -> {
				CustomData.showToast(getActivity(), getString(R.string.no_flyer_data_message));

				recyclerView.setAdapter(null);

				addButton.setVisibility(View.VISIBLE);

				emptyText.setVisibility(View.VISIBLE);
			});
		}
		else if(response.equals("")) {
			getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getString(R.string.no_flyer_data_message)));
		}
	}

	/**
	 * Builds the add dialog, fills the airline field's suggestions from airlineNames, and replaces
	 * the positive button's click handler after show() so invalid input keeps the dialog open.
	 */
	public final void showAddDialog() {
		// Build a new Alert Dialog to adding the Flyer details
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppTheme_AlertDialog));

		// get the custom dialog view
		LayoutInflater inflater = getLayoutInflater();

		@SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.custom_airline_dialog, null);

		// set custom view to alert dialog
		builder.setView(dialogView);

		final EditText flyerNameEditText = dialogView.findViewById(R.id.customAirlineDialogTaskText);

		//AutoComplete TextView
		final AutoCompleteTextView airlineNameAutoCompleteTextView = dialogView.findViewById(R.id.customAirlineDialogTaskCategoryAutoCompleteTextView);

		try {
			// If airlineNames is still null, size() throws here and the catch leaves the field
			// without suggestions; the click handler then rejects the submit.
			String[] airlineNamesArray = new String[airlineNames.size()];
			airlineNamesArray = airlineNames.toArray(airlineNamesArray);
			if (airlineNames != null && airlineNamesArray.length > 0) {
				ArrayAdapter<String> airlineNamesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, airlineNamesArray);

				airlineNameAutoCompleteTextView.setAdapter(airlineNamesAdapter);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		//add click listener to positive button which is manually handled
		//so we can prevent dialog from closing if the input is invalid
		builder.setPositiveButton("Submit", (dialogInterface, i) -> {

		});

		builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());

		final AlertDialog alertDialog = builder.create();

		// show alert dialog
		alertDialog.show();

		//handling positive button manually
		//add custom listener after dialog is shown
		//so we can prevent dialog from closing if the input is invalid

		final Button okButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
		// Checks run in order: airlineNames loaded, flyer number non-empty, airline name
		// non-empty, then the name must equal a loaded name exactly, since List.contains uses
		// equals. Each failure marks the field and returns with the dialog still open.
		okButton.setOnClickListener(view -> {

			//validations
			if(airlineNames == null) {
				CustomData.showToast(getActivity(), getString(R.string.default_error_message));
				return;
			}
			else {
				if(flyerNameEditText.getText().toString().length() > 0) {
					if(!TextUtils.isEmpty(airlineNameAutoCompleteTextView.getText().toString()))
					{
						if(!airlineNames.contains(airlineNameAutoCompleteTextView.getText().toString()))
						{
							airlineNameAutoCompleteTextView.setError("Please Select Valid Airline Name");
							airlineNameAutoCompleteTextView.requestFocus();
							return;
						}
					}
					else
					{
						airlineNameAutoCompleteTextView.setError("Select Airline Name");
						airlineNameAutoCompleteTextView.requestFocus();
						return;
					}

				}
				else {
					flyerNameEditText.setError("Enter Frequent Fyler No.");
					flyerNameEditText.requestFocus();
					return;
				}
			}
			//dismiss if everything is ok
			alertDialog.dismiss();

			try
			{
				selectedFlyer = new Flyers();

				// Key1 is set only when an adapter exists: no rows gives "000001", otherwise the
				// row count plus one, so three rows give "4". Without an adapter Key1 stays unset
				// until parseAddResponse fills it.
				if(adapter != null)
				{
					if(adapter.getItemCount() == 0)
					{
						selectedFlyer.setKey1("000001");
					}
					else
					{
						selectedFlyer.setKey1(Integer.toString(adapter.getItemCount() + 1));
					}
				}
				selectedFlyer.setFnam(airlineNameAutoCompleteTextView.getText().toString());
				selectedFlyer.setFval(flyerNameEditText.getText().toString());

				// The 'Z' is literal text, so the time is formatted in UTC.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
				simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

				// Offline, the dialog is already closed and nothing is sent.
				if(NetworkUtils.isOnline(getActivity())) {
					Log.e("Date Format",simpleDateFormat.format(new Date()));
					// The request itself always sends Key1 "000000". The key computed above is
					// replaced on the locally added row by the key the server returns.
					new FlyerAddTask(getActivity(), simpleDateFormat.format(new Date()), airlineNameAutoCompleteTextView.getText().toString(), flyerNameEditText.getText().toString(), "000000").execute();
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
		// Not cancelable, so a back press or an outside tap can't close it; only Cancel or a valid
		// submit does.
		alertDialog.setCancelable(false);
	}

	/**
	 * Creates one entry: posts an Atom entry to FlyDetSet and, on 201 Created, hands the response
	 * body to parseAddResponse. The loading dialog is shown from execution until post-execute.
	 */
	public class FlyerAddTask extends BackgroundTask<String, String, String> {

		public String date = "";
		public String airlineName = "";
		public String flyerNumber = "";
		public String key1 = "";

		public Context context;

		public Dialog progressDialog;

		public int statusCode;

		public FlyerAddTask(Context context, String date, String airlineName, String flyerNumber, String key1) {
			this.date = date;
			this.airlineName = airlineName;
			this.flyerNumber = flyerNumber;
			this.key1 = key1;
			this.context = context;
			progressDialog = CustomData.showLoadingDialog(context);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		public String doInBackground(String... param) {
			String base_64 = "";

			// stored username and password
			String username = PreferencesStore.getEncrypted("s_userIdKey");
			String password = PreferencesStore.getEncrypted("s_passwordKey");

			byte[] data = (username + ":" + password).getBytes();  // retrieving username and password to byte array from string
			base_64 = Base64.encodeToString(data, Base64.NO_WRAP);



			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost("https://odata-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/FlyDetSet");
			if(!TextUtils.isEmpty(PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY))) {
				if(PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY).equals(AuthConstants.AUTH_TYPE_TOKEN)) {
					// HTTP header names are case-insensitive, so this lowercase name works the
					// same as "Authorization" in the basic branch.
					httpPost.addHeader("authorization", AuthConstants.TOKEN_PREFIX + PreferencesStore.getEncrypted(AuthConstants.TOKEN_KEY));
				}else if(PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY).equals(AuthConstants.AUTH_TYPE_BASIC)) {
					httpPost.addHeader("Authorization", "Basic " + base_64);
				}
			}
			httpPost.setHeader("X-Requested-With", "X");
			httpPost.setHeader("Content-type", "application/xml");

			try {
				// The user's text goes through htmlEncode so characters such as &, < or quotes
				// keep the XML well formed, e.g. "A&B" becomes "A&amp;B"; key1 and date are
				// inserted as they are.
				StringEntity stringEntity = new StringEntity("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n\n" +
						"<entry xml:base=\"http://odata-backend.example:8080/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/\" xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">\n\n" +
						"<id>http://odata-backend.example:8080/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/FlyDetSet</id>\n\n" +
						"<title type=\"text\">FlyDetSet</title>\n\n" +
						"<updated>" + date + "</updated>\n\n" +
						"<category term=\"ZHR_TRV_PERSONAL_DET_SRV.FlyDet\" scheme=\"http://schemas.microsoft.com/ado/2007/08/dataservices/scheme\"/>\n\n" +
						"<link href=\"FlyDetSet\" rel=\"self\" title=\"FlyDet\"/>\n\n" +
						"<content type=\"application/xml\">\n\n" + "  <m:properties>\n\n" +
						"   <d:Key1>" + key1 + "</d:Key1>\n\n" +
						"   <d:Fnam>" + TextUtils.htmlEncode(airlineName) + "</d:Fnam>\n\n" +
						"   <d:Fval>" + TextUtils.htmlEncode(flyerNumber) +"</d:Fval>\n\n" +
						"  </m:properties>\n\n" +
						"</content>\n\n" +
						"</entry>", "UTF-8");

				httpPost.setEntity(stringEntity);
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			HttpResponse httpResponse = null;

			try {
				httpResponse = httpClient.execute(httpPost);
			}
			catch (ClientProtocolException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			// Stays null when no response arrived, and statusCode then stays 0, so onPostExecute
			// shows the error toast.
			String result = null;
			try {
				if(httpResponse != null)
					result = EntityUtils.toString(httpResponse.getEntity());
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}

			if(httpResponse != null) {
				statusCode = httpResponse.getStatusLine().getStatusCode();
			}
			return result;
		}

		@Override
		public void onPostExecute(String result) {

			progressDialog.dismiss();

			try {
				// 201 Created is the only success status; anything else ends with the error toast.
				if(statusCode == 201) {
					parseAddResponse(result);
				}
				else {
					CustomData.showToast(context, getString(R.string.default_error_message));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void parseAddResponse(String response) {
		XmlParser2 parser = new XmlParser2();

		org.w3c.dom.Document document = parser.parse(response);

		if(response.contains("<entry")) {

			NodeList nodeList = document.getElementsByTagName("m:properties");

			if(nodeList.getLength() > 0) {
				for(int i = 0 ; i < nodeList.getLength(); i++) {

					org.w3c.dom.Element element = (org.w3c.dom.Element) nodeList.item(i);

					// Shows the stored flyer number from the response as confirmation.
					CustomData.showToast(getActivity(), parser.getElementText(element, "d:Fval"));

					// The server's key replaces the locally computed one and is what a later
					// delete puts in its URL; with several properties elements the last one wins.
					selectedFlyer.setKey1(parser.getElementText(element, "d:Key1"));
				}

				try {
					getActivity().runOnUiThread(new Runnable() {
						@TargetApi(24)
						@Override
						public void run() {

							// Appended on the UI thread before the adapter is rebuilt over flyers,
							// so the new row appears; airline names are then reloaded as after the
							// list load.
							flyers.add(selectedFlyer);

							if(flyers != null) {
								adapter = new FlyerAdapter(getActivity(), flyers, FlyerFragment.this);

								recyclerView.setAdapter(adapter);

								if(NetworkUtils.isOnline(getActivity())) {

									String url = "https://odata-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/AirlineDetSet";

									new SecureHttpTask(getActivity(),
											FlyerFragment.this,
											PreferencesStore.getEncrypted("s_userIdKey"),
											PreferencesStore.getEncrypted("s_passwordKey"),
											url,
											"2").execute();
								}
							}
						}
					});
				}
				catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		else if(response.contains("<error")) {
			getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getString(R.string.default_error_message)));
		}
		else if(response.contains("<feed")) {
			getActivity().runOnUiThread(() -> recyclerView.setAdapter(null));
		}
		else if(response.equals("")) {
			getActivity().runOnUiThread(() -> {

			});
		}
	}
}
