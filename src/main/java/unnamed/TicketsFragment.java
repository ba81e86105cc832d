package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.foldable.UnfoldableView;
import com.torvirel.meconnect.pojo.whatsnew.Tickets;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Acts as the click listener for both radio buttons and as the response listener for every
 * request. Responses from the current and previous ticket endpoints all arrive in onFirstResponse.
 */
public class TicketsFragment extends Fragment implements View.OnClickListener, ResponseListener<String> {

// declare variables
public View rootView;
	
public ArrayList<Tickets> tickets  = null;
public TicketAdapter ticketsAdapter;
public UnfoldableView unfoldableView;
public TextView emptyView;

public RadioButton previousTicketsButton, currentTicketsButton;
public ListView ticketsList;

public View foldTopView;
public View detailsView;
public SimpleDateFormat apiDateFormat;
public SimpleDateFormat displayDateFormat;


	/*Override the onCreateView method to instantiate the views*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
		/*Getting the RootView from the inflater of its corresponding layout file*/
		rootView = inflater.inflate(R.layout.fragment_tickets, container, false);

		/*Invoke the bindViews method*/
		bindViews();

		// Runs after bindViews because the response handlers use the list and empty view bound
		// there.
		fetchTickets();
		
		return rootView;
	}

	/*Override the onSuccess method of the parsing interface*/
	@Override
	public void onFirstResponse(String result) {

		/*Check for the result string to be not empty*/
		if(result != null&&!result.equals("")){

			// Removes only a leading "null" before parsing; field text is left as it is.
			parseTicketsXml(result.startsWith("null") ? result.substring(4) : result);		

		}
	}

	/*Override the onStart method of the parsing interface*/
	@Override
	public void onSecondResponse(String startMsg) {
	
	}

	/*Override the onCancel method of the parsing interface*/
	@Override
	public void onThirdResponse(String result) {
	
	
	}

	/*Override the onError method of the parsing interface*/
	@Override
	public void onFourthResponse(String errorCode) {
	}

	/*method to bind the views of the fragment*/
	public final void bindViews() {

		emptyView = (TextView) rootView.findViewById(R.id.emptyView);
		
		ticketsList = (ListView) rootView.findViewById(R.id.ticketsList);
		
		currentTicketsButton = (RadioButton) rootView.findViewById(R.id.rb_current_tickets);
		previousTicketsButton = (RadioButton) rootView.findViewById(R.id.rb_previous_tickets);		
		
		currentTicketsButton.setOnClickListener(this);
		previousTicketsButton.setOnClickListener(this);
		
		currentTicketsButton.setChecked(true);
		previousTicketsButton.setChecked(false);

		foldTopView = rootView.findViewById(R.id.fold_parent);
		foldTopView.setClickable(false);
		detailsView = rootView.findViewById(R.id.tl_ticketDetailsParent);
		detailsView.setVisibility(View.INVISIBLE);

        emptyView.setVisibility(View.GONE);

		unfoldableView = (UnfoldableView) rootView.findViewById(R.id.unfoldable_view);
		// Assumes the shading drawable is a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.shading)).getBitmap();
		unfoldableView.setFoldShading(new FoldShadingDrawable(getActivity(), bitmap));
		
		unfoldableView.setOnFoldingListener(new UnfoldableView.OnFoldingListener() {
			@Override
			public void onUnfolded(UnfoldableView unFoldableView) {
				// The header is clickable only while a fold or unfold is in motion. The details
				// view stays visible from the start of unfolding until folding back completes.
				getFoldTopView(TicketsFragment.this).setClickable(false);
			}

			@Override
			public void onUnfolding(UnfoldableView unFoldableView) {
				getFoldTopView(TicketsFragment.this).setClickable(true);
				getDetailsView(TicketsFragment.this).setVisibility(View.VISIBLE);
			}

			@Override
			public void onFoldedBack(UnfoldableView unFoldableView) {
				getFoldTopView(TicketsFragment.this).setClickable(false);
				getDetailsView(TicketsFragment.this).setVisibility(View.INVISIBLE);
			}

			@Override
			public void onFoldingBack(UnfoldableView unFoldableView) {
				getFoldTopView(TicketsFragment.this).setClickable(true);
			}
		});
		
	}

	/*Method to invoke the SecureHttpTask*/
	@TargetApi(Build.VERSION_CODES.N)
	public final void fetchTickets(){
		/*Check for Internet Connection here*/
		if(NetworkUtils.isConnected(getActivity())){

			// Always requests the current-ticket set. Credentials are read from encrypted
			// preferences on every call.
			SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(),TicketsFragment.this, PreferencesStore
					.getEncrypted("s_userIdKey"), PreferencesStore
					.getEncrypted("s_passwordKey"), "https://sap-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/CurrTicketDetSet", "1");
			secureHttpTask.execute(new String[0]);

		}else{

			/*No Internet Connection Available.
			Display Toast and move on*/
			CustomData.showToast(getActivity(),getString(R.string.SERVER_CONNECT_ERROR));
			// Without a connection the whole hosting activity is closed, not only this fragment.
			getActivity().finish();

		}
	}

	
	/*method to bind the ticket details card and handle the operations on it*/
	public void bindTicketCard(View updatedLayoutView, final Tickets ticket) {

		// All lookups go through detailsView, the layout that is unfolded over the tapped row at
		// the end.
		FrameLayout ticketHeaderLayout= (FrameLayout) detailsView.findViewById(R.id.tl_ticketDetailsParent);
		ImageView ticketImage = (ImageView) detailsView.findViewById(R.id.img_ticketType);
		
		TextView ticketDate = (TextView) detailsView.findViewById(R.id.tv_ticketDate);
		TextView fromLocation = (TextView) detailsView.findViewById(R.id.tv_fromLocation);
		TextView toLoaction = (TextView) detailsView.findViewById(R.id.tv_toLocation);
		TextView fromTime = (TextView) detailsView.findViewById(R.id.tv_fromTime);
		TextView toTime = (TextView) detailsView.findViewById(R.id.tv_toTime);		
		TextView flightName = (TextView) detailsView.findViewById(R.id.tv_flightName);
		TextView flightNo = (TextView) detailsView.findViewById(R.id.tv_flightNo);
		TextView pnr = (TextView) detailsView.findViewById(R.id.tv_pnrValue);
		TextView name = (TextView) detailsView.findViewById(R.id.tv_nameValue);
		CardView buttons = (CardView) detailsView.findViewById(R.id.bt_ticketOpen);
		CardView buttonOpen = (CardView) detailsView.findViewById(R.id.bt_ticketDownload);
	
		/*Convert the dates from Server and populate all the tickets data*/
		apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// Reorders yyyy-MM-dd into dd-MM-yyyy. If parsing fails, the trace is only printed and the
		// date field is left blank.
		displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		ticketDate.setText("");
		try {
			
			ticketDate.setText(displayDateFormat.format(apiDateFormat.parse(ticket.getTravelDate())));
			
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		fromLocation.setText(ticket.getFromLocation());
		toLoaction.setText(ticket.getToLocation());
		fromTime.setText(ticket.getDepartureTime());
		toTime.setText(ticket.getArrivalTime());
		flightName.setText(ticket.getFlightName());
		flightNo.setText(ticket.getFlightNo());
		pnr.setText(ticket.getPnr());
		name.setText(ticket.getName());
		ticketImage.setImageResource(ticket.getImgid());
		
		/*fold the details back when the header is clicked*/
		ticketHeaderLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				getUnfoldableView(TicketsFragment.this).foldBack();				
			}
		});

		
		/*Set onclick listeners for the bottom buttons*/
		try{
			
			/*Check for web checkin and ticket url value. hide/unhide the relevant buttons*/
			if(ticket.getWebCheckin().equalsIgnoreCase("X")){
				
				// The button with id bt_ticketOpen is the check-in button. It is shown only when
				// WebCheckin equals "X", ignoring case.
				buttons.setVisibility(View.VISIBLE);
				
			}else{
				buttons.setVisibility(View.GONE);
			}
			
			// The button with id bt_ticketDownload appears for any non-empty TicketUrl. A null
			// field throws in this block, and the empty catch then skips the remaining visibility
			// and listener setup.
			if(!ticket.getTicketUrl().equalsIgnoreCase("")){
				
				buttonOpen.setVisibility(View.VISIBLE);
				
			}else{
				buttonOpen.setVisibility(View.GONE);
			}
			
			buttons.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(getActivity(), MeLinksWebViewActivity.class);
					i.putExtra("link", ticket.getCheckinUrl());
					i.putExtra("sTag", getString(R.string.details));
					getActivity().startActivity(i);

				}
			});
			
			buttonOpen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(getActivity(), MeLinksWebViewActivity.class);
					i.putExtra("link", ticket.getTicketUrl());
					i.putExtra("sTag", getString(R.string.details));
					getActivity().startActivity(i);

				}
			});

		}catch(Exception e){
			
		}
		
		// Runs after all fields are filled, so the card unfolds already populated.
		unfoldableView.unfold(updatedLayoutView, detailsView);

	}
	
	/*Parse the Tickets info from the server*/
	public final void parseTicketsXml(String result){

			/*XML parse the response*/
			if (getActivity() == null) {
					return;
			}
			XmlParser2 parser=new XmlParser2();
			// The document is parsed first, but the branch checks below test the raw string.
			Document doc = parser.parse(result);

			/*Check if a entry node is available in the entity*/

			if(result.contains("<entry")){

					// A new list replaces the old one only when the response contains "<entry".
					tickets  = new ArrayList<Tickets>();
					/*If so parse the ticket details data into the tickets list*/
					NodeList nl = doc.getElementsByTagName("m:properties");

					// If entries exist but no m:properties element is found, the list stays empty
					// and the screen is not updated.
					if(nl.getLength() > 0)
					{
							for(int i = 0; i < nl.getLength();i++)
							{
									/*Retrieve each node of type m:properties elements*/
									Element e = (Element) nl.item(i);

									/*Populate tickets object with the parsed data from the nodes*/
								Tickets ticket = new Tickets();
									ticket.setUserId(parser.getElementText(e, "d:UserId"));
									ticket.setTripId(parser.getElementText(e, "d:TripId"));
									ticket.setTravelDate(parser.getElementText(e, "d:TravelDate"));
									ticket.setFlightNo(parser.getElementText(e, "d:FlightNo"));
									ticket.setFlightName(parser.getElementText(e, "d:FlightName"));
									
									/*Convert the departure and arrival times*/									
									ticket.setDepartureTime(parser.getElementText(e, "d:DepartureTime").replace("PT", "").replace("H", ":").replace("M", ":").replace("S", ""));
									
									ticket.setFromLocation(parser.getElementText(e, "d:FromLocation"));
									// Turns the duration text into a clock string. For example,
									// "PT09H30M00S" becomes "09:30:00"; departure time is
									// converted the same way.
									ticket.setArrivalTime(parser.getElementText(e, "d:ArrivalTime").replace("PT", "").replace("H", ":").replace("M", ":").replace("S", ""));								
									
									ticket.setToLocation(parser.getElementText(e, "d:ToLocation"));
									ticket.setPnr(parser.getElementText(e, "d:Pnr"));
									ticket.setTerminal(parser.getElementText(e,"d:Terminal"));
									ticket.setStatus(parser.getElementText(e,"d:Status"));
									ticket.setName(parser.getElementText(e,"d:Name"));
									ticket.setWebCheckin(parser.getElementText(e,"d:WebCheckin"));
									ticket.setCheckinUrl(parser.getElementText(e,"d:CheckinUrl"));
									ticket.setTicketUrl(parser.getElementText(e,"d:TicketUrl"));
									

									/*Add each ticket object to the list of tickets*/
									tickets.add(ticket);
		
							}

							try{

									// The list views are touched only inside a runnable posted to
									// the UI thread.
									getActivity().runOnUiThread(new Runnable() {

											@Override
											public void run() {

													/*Only set an adapter when tickets were parsed*/
													if(getTickets(TicketsFragment.this).size() > 0)
													{

															/*Set the adapter's content and values using the tickets as the data set*/
															setTicketsAdapter(TicketsFragment.this, new TicketAdapter(getActivity(), getTickets(TicketsFragment.this), TicketsFragment.this));
															/*Initialize the list of tickets with the adapter*/
															getTicketsList(TicketsFragment.this).setAdapter(getTicketsAdapter(TicketsFragment.this));
							
													}else{
															// Clears the list but does not show the empty view.
															getTicketsList(TicketsFragment.this).setAdapter(null);
														
													}
							
											}

									});

							}catch(Exception e){
									e.printStackTrace();
							}

					}

			} else if (result.contains("<error")){
					// Reached only when there is no "<entry". Shows a toast and leaves the list
					// unchanged.
					getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {

									/*Show Toast for the error*/
									CustomData.showToast(getActivity(), getString(R.string.ERROR_IN_FEATURE));
							
							}
					});

			} else if (!result.contains("<entry") && result.contains("<feed")){
					// A feed with no entries means no tickets: the empty view is shown and the
					// list is cleared.
					getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {

									/*Show the message if no tickets are available*/
									getEmptyView(TicketsFragment.this).setVisibility(View.VISIBLE);
									
									/*empty the listview*/
									getTicketsList(TicketsFragment.this).setAdapter(null);
							
							}
					});

			} 
			else if(result.equals(""))
			{
					// A response that was only "null" is empty after the replacement, and this
					// posts a runnable that does nothing.
					getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
							}
					});
					
			}
	}


	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void onClick(View v) {
		
		int id = v.getId();

		switch (id) {
		
		case R.id.rb_current_tickets:{
			
			currentTicketsButton.setChecked(true);
			previousTicketsButton.setChecked(false);
			
			try {

				if(NetworkUtils.isConnected(getActivity())){
                    // The empty view is hidden before each request, so an earlier "no tickets"
                    // message does not remain over new results.
                    emptyView.setVisibility(View.GONE);
					SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(),TicketsFragment.this, PreferencesStore
							.getEncrypted("s_userIdKey"), PreferencesStore
							.getEncrypted("s_passwordKey"), "https://sap-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/CurrTicketDetSet", "1");
					secureHttpTask.execute(new String[0]);
					
				}else{
					/*Show no internet connection*/
					CustomData.showToast(getActivity(),getString(R.string.SERVER_CONNECT_ERROR));
					
				}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
			break;
		}
		case R.id.rb_previous_tickets:{
			
			currentTicketsButton.setChecked(false);
			previousTicketsButton.setChecked(true);
			
			
			try {

				if(NetworkUtils.isConnected(getActivity())){	
                    emptyView.setVisibility(View.GONE);
					// Previous tickets come from a different endpoint, but the response goes
					// through the same parseTicketsXml.
					SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(),TicketsFragment.this, PreferencesStore
							.getEncrypted("s_userIdKey"), PreferencesStore
							.getEncrypted("s_passwordKey"), "https://sap-gateway.example/sap/opu/odata/sap/ZHR_TRV_PERSONAL_DET_SRV/PrevTicketDet", "1");
					secureHttpTask.execute(new String[0]);
					
				}else{
					/*Show no internet connection*/
					CustomData.showToast(getActivity(),getString(R.string.SERVER_CONNECT_ERROR));
					
				}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
	}
			break;
		}
		
		default:
			// Any other id resets the selection to current tickets through fetchTickets. Offline,
			// that closes the activity instead of only showing a toast.
			currentTicketsButton.setChecked(true);
			previousTicketsButton.setChecked(false);
			try {
				fetchTickets();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		
	}		

	/*getter methods for the fragment. these will be used inside inner classes*/
	public static View getFoldTopView(TicketsFragment tf){
		// Static accessors that take the fragment explicitly, used from the anonymous listener and
		// runnable classes.
		return tf.foldTopView;
	}
	public static View getDetailsView(TicketsFragment tf){
		return tf.detailsView;
	}
	
	public static UnfoldableView getUnfoldableView(TicketsFragment tf){
		return tf.unfoldableView;
	}
	
	/**
	 * Returns the raw list, which is null until a response containing "<entry" has been parsed.
	 */
	public static ArrayList getTickets(TicketsFragment tf){
		return tf.tickets;
	}
	
	public static TicketAdapter getTicketsAdapter(TicketsFragment tf){
		return tf.ticketsAdapter;
	}
	
	public static TicketAdapter setTicketsAdapter(TicketsFragment tf,TicketAdapter y){
		tf.ticketsAdapter = y;
		return y;
	}
		
	public static ListView getTicketsList(TicketsFragment tf){
		return tf.ticketsList;
	}

	public static TextView getEmptyView(TicketsFragment tf){
		return tf.emptyView;
	}

}
